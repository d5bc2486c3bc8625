package unnamed;

import android.util.Log;
import android.view.View;

import com.synovia.creatorlitepro.R;

public class VideoLoadCallback implements SearchListener {

    public final VideoListFragment view;

    public VideoLoadCallback(VideoListFragment view) {
        this.view = view;
    }

    @Override public void onStart() {
        // pageLoaded stays false while a request runs; only onComplete sets it back to true.
        VideoListFragment.setPageLoaded(view, false);
        // When isLoading is true the inline progress bar is shown instead of the loading dialog.
        // onComplete hides the same one.
        if (VideoListFragment.isLoading(view)) {
            VideoListFragment.getProgressBar(view).setVisibility(View.VISIBLE);
        } else {
            view.showLoading(view.getString(R.string.loading), false);
        }
    }

    @Override public void onItem(PendingVideoItem video) {
        view.hideLoading();
        VideoListFragment.getAdapter(view).addVideo(video);
    }

    @Override public void onComplete(PageInfo info) {
        Log.d("appdev", "load video success");
        // A null page info keeps the previous page token.
        if (info != null) {
            VideoListFragment.setPageToken(view, info.getPageToken());
        }
        VideoListFragment.setPageLoaded(view, true);
        if (VideoListFragment.isLoading(view)) {
            VideoListFragment.getProgressBar(view).setVisibility(View.GONE);
        } else {
            view.hideLoading();
        }
    }
}
