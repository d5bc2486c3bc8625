/*
 * Each change of the box writes its state into the private preferences file named by
 * R.string.pref_show_vote, under the key R.string.str_show_vote_dialog. apply commits to memory at
 * once and to disk later.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.synovia.creatorlitepro.ChannelDetailActivity;
import com.synovia.creatorlitepro.R;

/**
 * Stores the vote dialog's "don't show again" box, which ChannelDetailActivity reads as the skip
 * flag.
 */
public class VoteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChannelDetailActivity activity;

    public VoteCheckListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the box stores false, so the box can be turned back off before the dialog
        // closes.
        activity.getSharedPreferences(activity.getString(R.string.pref_show_vote), Context.MODE_PRIVATE).edit()
                .putBoolean(activity.getString(R.string.str_show_vote_dialog), isChecked).apply();
    }
}
