/*
 * Reports a video deletion to the list screen. While the request runs, a loading indicator is
 * shown. A failure hides it and toasts the exception's message. A success hides it and removes the
 * adapter row whose index came back as the result.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;

/**
 * Outcome of a video delete: the result is the adapter position of the deleted row.
 */
public class VideoDeleteCallback implements RequestCallback<Integer> {
    public final VideoListFragment fragment;

    public VideoDeleteCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onStart() {
        fragment.showLoading(fragment.getString(R.string.loading), false);
    }

    @Override public void onError(Exception e) {
        fragment.hideLoading();
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSuccess(Integer position, PageInfo info) {
        fragment.hideLoading();
        // The position is the one the confirm listener sent with the request, not looked up again
        // by id. It must still name the same row when the reply arrives.
        VideoListFragment.getAdapter(fragment).removeItem(position);
    }
}
