// Stand-in for Google Play services sign-in: the base of its authorization failures.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
