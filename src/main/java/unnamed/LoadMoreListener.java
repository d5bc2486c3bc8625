package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;


public class LoadMoreListener extends EndlessScrollListener {

  public final ChannelVideosView fragment;

  public LoadMoreListener(ChannelVideosView fragment, LinearLayoutManager layoutManager) {
    super(layoutManager);
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(int dx, int dy) {
    // Progress and the loading flag are set only while a page token exists, but requestPage runs
    // on every call, even with a null token.
    if (ChannelVideosView.getPageToken(fragment) != null) {
      ChannelVideosView.getProgressBar(fragment).setVisibility(View.VISIBLE);
      ChannelVideosView.setLoading(fragment, true);
    }
    ChannelVideosView.requestPage(fragment, ChannelVideosView.getAuthToken(fragment), ChannelVideosView.getPageToken(fragment));
  }

}
