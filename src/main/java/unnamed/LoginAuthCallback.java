/*
 * Receives LoginActivity's token result. On success the token is stored, ChannelDetailActivity
 * starts with the token in its Intent, and the login screen finishes. On failure the user is left
 * on the login screen with the sign-in button showing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.synovia.creatorlitepro.ChannelDetailActivity;
import com.synovia.creatorlitepro.LoginActivity;
import com.synovia.creatorlitepro.R;

/**
 * Outcome of LoginActivity's token request. The token is saved under "access_token" and the
 * channel screen opens with it; a failure shows the message and the sign-in button again.
 */
public class LoginAuthCallback implements RequestCallback<String> {
    public final LoginActivity activity;

    public LoginAuthCallback(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is shown while the request runs, so the sign-in button keeps whatever state it had.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token, PageInfo pageInfo) {
        // The token is kept on the activity as well as in preferences.
        activity.token = token;
        // commit writes synchronously, so the token is on disk before the next screen starts;
        // apply would return before writing.
        PreferenceUtils.getDefaultPreferences(activity).edit().putString("access_token", token).commit();

        Intent intent = new Intent(activity, ChannelDetailActivity.class);
        // CLEAR_TOP removes activities above an existing ChannelDetailActivity. finish then drops
        // the login screen, so Back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passed under the "token" extra key, which is separate from the "access_token" preference
        // key.
        intent.putExtra("token", token);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(Exception e) {
        // The exception is not shown; the generic authorize_fail text appears instead.
        activity.signInButton.setVisibility(View.VISIBLE);
        Toast.makeText(activity, activity.getString(R.string.authorize_fail), Toast.LENGTH_LONG).show();
    }
}
