/*
 * Click listener that dismisses the given dialog and then finishes the ChannelDetailActivity, so
 * one tap both closes the dialog and leaves the screen, in that order.
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.synovia.creatorlitepro.ChannelDetailActivity;

public class DismissAndFinishListener implements View.OnClickListener {

    public final ChannelDetailActivity activity;
    public final Dialog dialog;

    public DismissAndFinishListener(ChannelDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        Log.d("appdev", "click dismiss");
        dialog.dismiss();
        activity.finish();
    }
}
