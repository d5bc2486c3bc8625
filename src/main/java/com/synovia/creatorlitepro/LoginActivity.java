package com.synovia.creatorlitepro;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.SignInButton;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import unnamed.AppUtils;
import unnamed.RequestCallback;
import unnamed.PermissionsManager;
import unnamed.BaseActivity;
import unnamed.LoginAuthCallback;
import unnamed.DelayedAutoLogin;
import unnamed.DelayedSignInPrompt;
import unnamed.TokenTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public Context context;
    public String selectedAccountName = null;
    public ImageView logoView;
    public LinearLayout textContainer;
    public RelativeLayout rootLayout;
    public boolean signInClicked = false;
    public String token;
    public SignInButton signInButton;
    public RequestCallback tokenCallback = new LoginAuthCallback(this);
    public GoogleAccountCredential credential;

    public static GoogleAccountCredential getAccountCredential(LoginActivity activity) {
        return activity.credential;
    }

    /**
     * Checks whether the device has an active network connection.
     */
    public final boolean isDeviceOnline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public final boolean isPlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(LoginActivity.this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Checks that Google Play Services is available and the device is online
     * before choosing an account. If any of these checks fails, the app
     * prompts the user as appropriate.
     */
    public final void attemptSignIn() {
        // The checks run in order: Play services, then connectivity, then account choice. Only the
        // first failing check acts.
        if (!isPlayServicesAvailable()) {
            acquirePlayServices();
        } else if (!isDeviceOnline()) {
            Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        } else {
            chooseAccount();
        }
    }

    /**
     * Starts the token task if the device is online.
     */
    public final boolean requestToken(RequestCallback callback) {
        // Returns true only when the token task was started. onCreate uses a false return to
        // schedule a delayed retry.
        if (!(AppUtils.isNetworkAvailable(LoginActivity.this))) {
            Toast.makeText(LoginActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            TokenTask yourTask = new TokenTask(this, callback);
            yourTask.execute();
            return true;
        }
        return false;
    }

    /**
     * Display an error dialog showing that Google Play services is missing
     * or out of date.
     *
     * @param connectionStatusCode code describing the presence (or lack of)
     *                             Google Play Services on this device.
     */
    public void showPlayServicesErrorDialog(final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Request code 1002 comes back to onActivityResult, where a non-OK result only shows a
        // message.
        Dialog dialog = apiAvailability.getErrorDialog(LoginActivity.this, connectionStatusCode, 1002);
        dialog.show();
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * </p>
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                if (resultCode != RESULT_OK) {
                    Toast.makeText(context, getString(R.string.playservice_not_vailable), Toast.LENGTH_LONG).show();
                }
                break;
            case 1000:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    // The name is saved before the null check, so a result without an account name
                    // overwrites the saved one with null.
                    selectedAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("accountName", selectedAccountName);
                    editor.commit();
                    // A token is requested only once an account is chosen, and its outcome goes to
                    // tokenCallback.
                    if (selectedAccountName != null) {
                        this.credential.setSelectedAccountName(selectedAccountName);
                        requestToken(this.tokenCallback);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.cannot_select_account), Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 1001:
                // On success the account is saved and the token requested again; tokenCallback
                // then opens the channel screen with it.
                if (resultCode == RESULT_OK) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("accountName", credential.getSelectedAccountName());
                    editor.commit();
                    requestToken(this.tokenCallback);

                } else {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = settings.edit();
                    // Clearing the saved name makes the next launch show the sign-in prompt
                    // instead of requesting a token automatically.
                    editor.putString("accountName", null);
                    editor.commit();
                    Toast.makeText(context, getString(R.string.authorize_fail), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_button:
                signInClicked = true;
                attemptSignIn();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = LoginActivity.this;
        signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setOnClickListener(this);
        logoView = (ImageView) findViewById(R.id.ivLogo);
        textContainer = (LinearLayout) findViewById(R.id.lnrTextContainer);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_main);

        credential = CreatorApplication.getCredential();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String accountName = settings.getString("accountName", null);
        Log.d("trace","accountName : " + accountName);
        // With a saved account, a token is requested at once, and if that cannot start,
        // DelayedAutoLogin runs after 2000 ms. With no saved account, DelayedSignInPrompt runs
        // after the same delay.
        if (accountName != null) {
            credential.setSelectedAccountName(accountName);
            if (!requestToken(tokenCallback)) {
                new Handler().postDelayed(new DelayedAutoLogin(this), 2000L);
            }
        } else {
            new Handler().postDelayed(new DelayedSignInPrompt(this), 2000L);
        }
    }

    /**
     * Check that Google Play services APK is installed and up to date. Will
     * launch an error dialog for the user to update Google Play Services if
     * there is a problem.
     */
    public final void acquirePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Only errors the user can resolve get a dialog. Other failures end the sign-in attempt
        // without any message.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showPlayServicesErrorDialog(connectionStatusCode);
        }
    }

    /**
     * Opens the account picker once the contacts permission is granted;
     * otherwise asks for that permission.
     */
    public final void chooseAccount() {
        // The account picker needs GET_ACCOUNTS. The permission request uses code 1003, and the
        // picker returns with code 1000.
        if (!PermissionsManager.hasPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS})) {
            PermissionsManager.requestPermissions
                    (this, "This app needs to access your Google account (via Contacts).",
                            1003, new String[]{Manifest.permission.GET_ACCOUNTS});
        } else {
            startActivityForResult(
                    credential.newChooseAccountIntent(),
                    1000);
        }
    }
}
