/*
 * Shows one playlist's videos in a RecyclerView and lets the user edit the playlist's details and
 * send them. onCreate reads the playlist, its id and the access token from the intent, requests
 * the first page through PlayListRepository and builds the adapter. Separate listener and callback
 * objects receive this activity and work through its public fields. bindViews must run before
 * setupRecyclerView, because setupRecyclerView uses recyclerView. Back navigation reports whether
 * an update was sent.
 */
package com.synovia.creatorlitepro.playlist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DialogActionListener;
import unnamed.PlaylistVideoClickListener;
import unnamed.PlaylistHeaderListener;
import unnamed.PlaylistItemsCallback;
import unnamed.ItemRemoveCallback;
import unnamed.PendingVideoItem;
import unnamed.PlayListDialog;
import unnamed.PlayListDialogListener;
import unnamed.PlayListRepository;
import unnamed.PlaylistItemsScrollListener;
import unnamed.PlaylistDetailAdapter;
import unnamed.PlaylistInfo;
import unnamed.RequestCallback;
import unnamed.PlaylistItemDeleteDialog;
import unnamed.UpdateCallback;
import unnamed.VideoItem;
import unnamed.VideoItemListener;

public class PlayListDetailActivity extends BaseActivity {
	public String accessToken, playlistId;
	public PlaylistInfo playlistInfo;

	public PlaylistDetailAdapter adapter;
	public LinearLayoutManager layoutManager;
	public RecyclerView recyclerView;
	public ProgressBar loadMoreBar;

	public List<VideoItem> playlistItems;
	public boolean loading;
	public String nextPageToken;
	public MenuItem updateMenuItem;

	public boolean playlistChanged = false, initialLoad;

	public enum DialogType {DIAGLOG_PL_NAME, DIAGLOG_PL_DES}

	public DialogType dialogType;
	public PlayListDialog dialog;

	public PlaylistDetailAdapter.OnPlaylistActionListener adapterListener = new PlaylistHeaderListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playlist_detail);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// A missing extra leaves the matching field null.
		this.playlistInfo = (PlaylistInfo) getIntent().getSerializableExtra("extra_playlist_info");
		this.playlistId = getIntent().getStringExtra("extra_playlist_id");
		this.accessToken = getIntent().getStringExtra("extra_access_token");

		bindViews();

		playlistItems = new ArrayList<>();
		// An empty token asks for the first page, while loadNextPage treats only null as the end
		// of the list, so the two values must stay distinct.
		nextPageToken = "";
		initialLoad = true;

		loadNextPage(nextPageToken);

		setupRecyclerView(playlistItems, playlistInfo);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.playlist_detail, menu);
		// The update action is kept in a field and starts out hidden.
		this.updateMenuItem = menu.findItem(R.id.action_update);
		updateMenuItem.setVisible(false);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// The height is width × 85 / 150 in integer math, so a screen 1080 pixels wide gives 91800
		// / 150 = 612 pixels. This relies on adapter already having been created in onCreate.
		int height = width * 85 / 150;
		adapter.setThumbHeight(height);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_update) {
			// Sends the title, description and privacy status held in playlistInfo, with an empty
			// string as the fourth value, and the result goes to updateCallback. playlistChanged
			// is set right after sending, without waiting for that result.
			PlayListRepository.updatePlaylist(accessToken, updateCallback, playlistInfo.getId(), 
				playlistInfo.getTitle(), playlistInfo.getDescription(), "", 
				playlistInfo.getPrivacyStatus());
			playlistChanged = true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Always finishes with RESULT_OK and the "playlist_change" flag instead of calling the
		// default back handling.
		Intent result = new Intent();
		result.putExtra("playlist_change", playlistChanged);
		setResult(RESULT_OK, result);
		finish();
	}

	public final void bindViews() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		loadMoreBar = (ProgressBar) findViewById(R.id.pbLoadMore);
	}

	public final void loadNextPage(String pageToken) {
		// A null token means no further page exists, so no request is made.
		if (pageToken == null) {
			AppLog.log(tag, "End of the list");
			return;
		}

		// When offline, only a toast is shown and nothing else changes, so a later call can retry
		// the same page.
		if (!AppUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
			return;
		}

		PlayListRepository.loadPlaylistItems(accessToken, listCallback, playlistId, pageToken);
	}

	public final void createDialog() {
		dialog = new PlayListDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setDialogListener(dialogListener);
	}

	public final void setupRecyclerView(List<VideoItem> items, PlaylistInfo info) {
		// The channel id falls back to "-1" when none has been saved, and both the adapter and the
		// click listener receive it.
		SharedPreferences pref = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
		String channelId = pref.getString("channel_id", "-1");
		adapter = new PlaylistDetailAdapter(playlistItems, info, channelId);
		adapter.setOptionListener(new PlaylistVideoClickListener(this, channelId));
		adapter.setPlaylistListener(adapterListener);

		adapter.setSelectionListener(new PlaylistItemDeleteDialog(this));

		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new PlaylistItemsScrollListener(this, layoutManager));
	}

	public final void showDialog(String value) {
		// The dialog is created on first use. A call made while it is already showing returns
		// early and keeps the current text.
		if (dialog == null) {
			createDialog();
		}
		if (dialog.isShowing()) return;

		// Any other dialogType, including null, gets the description title.
		if (dialogType == DialogType.DIAGLOG_PL_NAME) {
			dialog.setTitleAndButtons(getString(R.string.str_playlist), getString(R.string.cancel), getString(R.string.string_ok));
		} else {
			dialog.setTitleAndButtons(getString(R.string.description), getString(R.string.cancel), getString(R.string.string_ok));
		}
		dialog.setInputText(value);
		dialog.show();
	}

	/**
	 * The listener and callback fields are initialized with the instance, before onCreate runs,
	 * and each holds a reference to this activity.
	 */
	public PlayListDialogListener dialogListener = new DialogActionListener(this);

	/*
		Update playlist lít CallBack Funciton
	 */
	public RequestCallback<String> updateCallback = new UpdateCallback(this);


	public VideoItemListener<PendingVideoItem> listCallback = new PlaylistItemsCallback(this);
	public RequestCallback<String> removeCallback = new ItemRemoveCallback(this);


	public final void openYoutube(String id) {
		// Tries the YouTube app's URI scheme first and opens the web watch page only when no
		// activity can handle that scheme.
		Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
		Intent bwsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
		try {
			startActivity(appIntent);
		} catch (ActivityNotFoundException ex) {
			startActivity(bwsIntent);
		}
	}
}
