/*
 * A deferred retry of the token request. requestToken returning false means the request could not
 * start, and only then does the sign-in prompt run, inline on the current thread.
 */
package unnamed;

import com.synovia.creatorlitepro.LoginActivity;

/**
 * Retries the saved account's token request; if it still cannot start, offers the sign-in button.
 */
public class DelayedAutoLogin implements Runnable {
    public final LoginActivity activity;

    public DelayedAutoLogin(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the request does start, the result goes to the activity's shared tokenCallback.
        if (!activity.requestToken(activity.tokenCallback)) {
            new DelayedSignInPrompt(activity).run();
        }
    }
}
