/*
 * Popup choice handler on ChannelDetailActivity. It calls setAllVideos(true) on the list fragment
 * when one exists, then dismisses popupWindow whether or not a fragment was found.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.synovia.creatorlitepro.ChannelDetailActivity;

/**
 * Order popup choice: the video list is ordered by date.
 */
public class OrderDateListener implements View.OnClickListener {
    public final ChannelDetailActivity activity;
    public final PopupWindow popupWindow;

    public OrderDateListener(ChannelDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // getListFragment is looked up twice. When it returns null the choice is ignored and the
        // popup still closes.
        if (ChannelDetailActivity.getListFragment(activity) != null) {
            ChannelDetailActivity.getListFragment(activity).setAllVideos(true);
        }
        popupWindow.dismiss();
    }
}
