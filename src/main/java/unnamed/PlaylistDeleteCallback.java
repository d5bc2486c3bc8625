/*
 * Handles the reply to a playlist delete started from the playlists tab. It shows a loading view
 * while the request runs and a toast with the error message on failure. On success it removes the
 * matching row from the fragment's shared list.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;

public class PlaylistDeleteCallback implements RequestCallback<String> {

    /**
     * The fragment whose items and adapter this callback changes.
     */
    public final PlaylistsFragment view;

    public PlaylistDeleteCallback(PlaylistsFragment view) {
        this.view = view;
    }

    @Override public void onStart() {
        view.showLoading(view.getString(R.string.loading), false);
    }

    @Override public void onError(Exception response) {
        view.hideLoading();
        // On failure the list is left untouched.
        Toast.makeText(view.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The result is the id of the deleted item; nothing changes if no item matches.
     */
    @Override public void onSuccess(String result, PageInfo info) {
        view.hideLoading();
        // Ids are compared ignoring case, and only the first match is removed.
        for (PlaylistInfo item : PlaylistsFragment.getItems(view)) {
            if (item.getId().equalsIgnoreCase(result)) {
                PlaylistsFragment.getItems(view).remove(item);
                PlaylistsFragment.getAdapter(view).notifyDataSetChanged();
                // Stops right after the removal, so the changed list is not walked further.
                break;
            }
        }
    }
}
