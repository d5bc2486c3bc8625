/*
 * Lists the channel's subscribers in a RecyclerView, reusing the video-content layout with its
 * upload control hidden. onCreateView requests the first page and the scroll listener requests
 * later ones. SubscriptionsCallback fills the adapter and advances pageToken, and loading tells
 * the callback whether the inline progress bar is already showing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.synovia.creatorlitepro.CreatorApplication;
import com.synovia.creatorlitepro.R;

import java.util.List;

/**
 * The channel's subscribers, paged. An empty pageToken asks for the first page, and a null one
 * means the last page was loaded.
 */
public class SubscriptionsFragment extends ChannelFragment implements ItemListener {
    /**
     * The account token comes from the arguments and is passed unchanged to every
     * fetchSubscriptions call.
     */
    public String token;
    public String pageToken = "";
    public boolean loading;
    public SubscriptionAdapter adapter = new SubscriptionAdapter(this);
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public RequestCallback<List<SubscriberInfo>> subscriptionsCallback = new SubscriptionsCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments with a "token" entry; if no arguments were set, getArguments returns
        // null and this line throws.
        token = getArguments().getString("token");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_content, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        view.findViewById(R.id.upload).setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_videos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SubscriptionsScrollListener(this, layoutManager));
        // This runs on every view creation, so a recreated view loads from the current pageToken
        // rather than from the first page.
        loadSubscriptions(pageToken);
        return view;
    }

    public final void loadSubscriptions(String pageToken) {
        if (pageToken == null) {
            return;
        }
        // When offline, the request is skipped with a toast and no callback runs.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        YouTubeManager.getInstance(CreatorApplication.getCredential()).fetchSubscriptions(token, pageToken, subscriptionsCallback);
    }

    @Override
    public void openVideoDetail(PendingVideoItem video) {
    }

    /**
     * A subscriber row was tapped: opens that channel's page.
     */
    @Override
    public void openChannel(String channelId) {
        // Builds a channel URL from the id and lets the system choose the app that handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + channelId)));
    }
}
