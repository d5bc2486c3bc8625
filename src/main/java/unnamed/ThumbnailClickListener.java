/*
 * Routes clicks by view id and reads the fragment's state through static accessors on
 * VideoDashboardFragment. Saving uploads the chosen thumbnail only when a path is set and the
 * network is available, then shows a progress dialog. Editing opens the image picker only when
 * uploads are allowed. Opening tries the video app first and falls back to its web page. Sharing
 * sends the video's watch address as plain text.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;

/**
 * Dispatches clicks on the save, pick, open and share controls of the video dashboard.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    public final VideoDashboardFragment fragment;

    public ThumbnailClickListener(VideoDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Holds the first intent of whichever branch runs: the app intent in the open branch and
        // the send intent in the share branch.
        Intent onYoutubeIntent;
        switch (view.getId()) {
            case R.id.btn_save_thumb:
                // An empty path means no image has been chosen.
                if (VideoDashboardFragment.getThumbnailPath(this.fragment).equals("")) {
                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.pick_another_thumb), Toast.LENGTH_LONG).show();
                    return;
                } else if (AppUtils.isNetworkAvailable(this.fragment.getContext())) {
                    // The upload starts first. The progress dialog is then created, given the
                    // cancel listener, shown and set to its upload status.
                    ThumbnailUploader.upload(this.fragment.getContext(), VideoDashboardFragment.getToken(this.fragment), VideoDashboardFragment.getThumbnailPath(this.fragment), VideoDashboardFragment.getVideo(this.fragment).getVideoId(), VideoDashboardFragment.getUploadCallback(this.fragment));
                    // The new dialog is stored on the fragment so that the getters on the
                    // following lines return this same instance.
                    VideoDashboardFragment.setProgressDialog(this.fragment, new UploadProgressDialog(this.fragment.getContext()));
                    VideoDashboardFragment.getProgressDialog(this.fragment).setCallback(VideoDashboardFragment.getCancelListener(this.fragment));
                    VideoDashboardFragment.getProgressDialog(this.fragment).show();
                    VideoDashboardFragment.getProgressDialog(this.fragment).startProgress();
                    VideoDashboardFragment.getProgressDialog(this.fragment).setStatus("Upload thumbnail");
                    return;
                } else {
                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.img_edt_thumb:
                // When uploads are not allowed, a long toast explains this and the picker is not
                // opened.
                if (VideoDashboardFragment.canUploadThumbnail(this.fragment)) {
                    VideoDashboardFragment.getImagePicker(this.fragment).onPickThumbnail();
                    return;
                } else {
                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.cannot_upload_thumb), Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.img_goto_ytb:
                // The app-scheme intent is tried first, and webIntent is built ahead of time for
                // the fallback.
                onYoutubeIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + VideoDashboardFragment.getVideo(this.fragment).getVideoId()));
                Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + VideoDashboardFragment.getVideo(this.fragment).getVideoId()));
                try {
                    this.fragment.startActivity(onYoutubeIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    this.fragment.startActivity(webIntent);
                    return;
                }
            case R.id.img_share:
                // A plain-text send intent lets any app that accepts text receive the link.
                onYoutubeIntent = new Intent();
                onYoutubeIntent.setAction("android.intent.action.SEND");
                onYoutubeIntent.putExtra("android.intent.extra.TEXT", "http://www.youtube.com/watch?v=" + VideoDashboardFragment.getVideo(this.fragment).getVideoId());
                onYoutubeIntent.setType("text/plain");
                this.fragment.startActivity(onYoutubeIntent);
                return;
            // Clicks from any other id are ignored.
            default:
                return;
        }
    }
}
