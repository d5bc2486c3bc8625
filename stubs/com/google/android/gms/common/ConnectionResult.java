// Stand-in for Google Play services sign-in: the status codes of its availability check.
package com.google.android.gms.common;

public class ConnectionResult {
    /**
     * Only SUCCESS is defined here; the real class has many more status codes.
     */
    public static final int SUCCESS = 0;
}
