/*
 * Only changes the visibility of signInButton. Because it touches a view it must run on the main
 * thread; DelayedAutoLogin calls it directly as its fallback.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.LoginActivity;

/**
 * Reveals the sign-in button, hidden while the start screen shows.
 */
public class DelayedSignInPrompt implements Runnable {
    public final LoginActivity activity;

    public DelayedSignInPrompt(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.signInButton.setVisibility(View.VISIBLE);
    }
}
