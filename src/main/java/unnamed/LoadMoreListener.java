/*
 * Connects endless scrolling in a PlaylistsFragment to its paging. Each load-more event asks the
 * fragment to request a page using its stored auth and page tokens.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;


public class LoadMoreListener extends EndlessScrollListener {

  public final PlaylistsFragment fragment;

  public LoadMoreListener(PlaylistsFragment fragment, LinearLayoutManager layoutManager) {
    super(layoutManager);
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(int page, int totalItemsCount) {
    // The progress bar and loading flag are set only while a page token exists. requestPage is
    // called either way, including with a null page token.
    if (PlaylistsFragment.getPageToken(fragment) != null) {
      PlaylistsFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
      PlaylistsFragment.setLoading(fragment, true);
    }
    PlaylistsFragment.requestPage(fragment, PlaylistsFragment.getAuthToken(fragment), PlaylistsFragment.getPageToken(fragment));
  }

}
