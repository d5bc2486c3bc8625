/*
 * Click handler whose only work is ChannelDetailActivity.openStore. The clicked view is not
 * consulted, so it can sit on any button.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.ChannelDetailActivity;

/**
 * The vote dialog's agree button: opens the store page.
 */
public class VoteAgreeListener implements View.OnClickListener {
    public final ChannelDetailActivity activity;

    public VoteAgreeListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openStore();
    }
}
