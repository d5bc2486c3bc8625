// Stand-in for Google Play services sign-in: the availability check. The stand-in's services are
// always there, so every check answers SUCCESS and no error can be resolved by the user.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public final boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** A plain dialog naming the status code; nothing can be installed or updated here. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        // requestCode is ignored here, while the real dialog starts its resolution with it.
        return new AlertDialog.Builder(activity)
                .setMessage("Sign-in services unavailable (" + errorCode + ")")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
