/*
 * Feeds the results of PlaylistsFragment.loadPlaylists back into the fragment's public fields, its
 * list and its adapter. done clears both loading views and the loading flag, after success or
 * error.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;

import java.util.List;

/**
 * One page of playlists, appended to the list. A channel without playlists arrives as an
 * "Empty result" error.
 */
public class PlaylistsCallback implements RequestCallback<List<PlaylistInfoImpl>> {
    public final PlaylistsFragment fragment;

    public PlaylistsCallback(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onStart() {
        // When loading is already true, the modal loading view is not shown. Only a request
        // started with the flag clear, such as the first one, shows it.
        if (!fragment.loading) {
            fragment.showLoading(fragment.getString(R.string.loading), false);
        }
    }

    @Override public void onError(Exception e) {
        // pageToken is kept on error, so the next load asks for the same page again.
        done();
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSuccess(List<PlaylistInfoImpl> playlists, PageInfo info) {
        // After the last page this token is null, and from then on loadPlaylists returns at once.
        fragment.pageToken = info.getPageToken();
        fragment.items.addAll(playlists);
        fragment.adapter.notifyDataSetChanged();
        done();
    }

    public final void done() {
        fragment.hideLoading();
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }
}
