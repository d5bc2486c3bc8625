/*
 * A dialog click that only dismisses the dialog: no delete request goes out and the list stays as
 * it was.
 */
package unnamed;

import android.content.DialogInterface;

public class VideoDeleteCancelListener implements DialogInterface.OnClickListener {
    public final VideoListFragment fragment;

    public VideoDeleteCancelListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
