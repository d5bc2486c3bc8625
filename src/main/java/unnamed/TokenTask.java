/*
 * Runs one account token fetch as an AsyncTask. onPreExecute signals the start on the main thread,
 * and doInBackground gets the token from the LoginActivity's account credential. onPostExecute
 * then reports success with the token or an error. A user-recoverable auth failure launches the
 * recovery screen and also ends in an error.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.synovia.creatorlitepro.LoginActivity;

import java.io.IOException;

/**
 * Fetches the account token off the main thread. A null result and an empty result both end in
 * onError.
 */
public class TokenTask extends AsyncTask<Void, Void, String> {
    public final LoginActivity activity;
    public final RequestCallback callback;

    public TokenTask(LoginActivity activity, RequestCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Void... params) {
        // Starts empty so the recoverable-auth branch returns an empty string rather than null.
        String token = "";
        // The IOException catch sets nothing, so only a GoogleAuthException changes this before
        // the log below.
        String exceptionType = "IOException";
        try {
            token = LoginActivity.getAccountCredential(activity).getToken();
            Log.d("rowan", "token received");
            return token;
        } catch (IOException e) {
        } catch (UserRecoverableAuthException e) {
            Log.d("rowan", "UserRecoverableAuthException");
            // The recovery screen is started with request code 1001. The empty token then ends the
            // task in onError.
            activity.startActivityForResult(e.getIntent(), 1001);
            return token;
        } catch (GoogleAuthException e) {
            exceptionType = "GoogleAuthException";
            e.printStackTrace();
        }
        Log.d("rowan",exceptionType);
        return null;

    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        if(s == null || s.equals("")) {
            callback.onError(new Exception("Authen failed"));
        } else {
            callback.onSuccess(s,null);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground begins.
        callback.onStart();
    }
}
