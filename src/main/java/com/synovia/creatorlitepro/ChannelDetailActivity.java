/*
 * Hosts a channel screen whose four status tabs switch between dashboard, video list, playlist and
 * subscription fragments kept in fields of this activity, with one shared ChannelTabClickListener
 * receiving the tab clicks. The access token comes from the launching intent or, failing that,
 * from stored preferences, and is passed to the fragments created here and to the upload screen.
 * Uploading runs as a chain: a storage permission check, a gallery pick under request code 1000,
 * path resolution and a length check, then an upload screen under request code 5000 whose result
 * tells the video list a video was added. Back presses either finish at once or show a vote
 * dialog, depending on a stored flag.
 */
package com.synovia.creatorlitepro;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.synovia.creatorlitepro.tags.TagRankingActivity;
import com.synovia.creatorlitepro.video.VideoUploadActivity;

import java.io.File;
import java.io.IOException;

import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.ChannelTabClickListener;
import unnamed.PlaylistsFragment;
import unnamed.DismissAndFinishListener;
import unnamed.OrderDateListener;
import unnamed.OrderViewListener;
import unnamed.PrefsHelper;
import unnamed.VideoListFragment;
import unnamed.VoteAgreeListener;
import unnamed.VoteCheckListener;
import unnamed.DashboardFragment;
import unnamed.SubscriptionsFragment;

/**
 * Channel detail screen with dashboard, video, playlist and subscriber tabs.
 */
public class ChannelDetailActivity extends BaseActivity implements
        VideoListFragment.VideoListListener, DashboardFragment.DashboardListener {
    /**
     * Set to this activity in onCreate and used for resources, toasts, dialogs and the inflater,
     * so it is null until onCreate has run.
     */
    public Context context;
    /**
     * Taken from the "token" extra, or from PrefsHelper under "access_token" when the extra is
     * null or empty; it goes into fragment arguments and the upload intent.
     */
    public String token;
    /**
     * Changed only through setLongVideoAllowed; while false, a picked video of 15 full minutes or
     * more is refused before the upload screen opens.
     */
    public boolean longVideoAllowed = false;
    public TextView statusSubs;
    /**
     * Assigned in onCreateOptionsMenu, so it stays null until the menu is built; onNewIntent
     * checks for null before hiding it.
     */
    public MenuItem orderItem;
    public LinearLayout statusContainer;
    public MenuItem refreshItem;
    /**
     * Read once in onCreate from a private preferences file named by a string resource; when true,
     * back finishes the screen instead of showing the vote dialog.
     */
    public boolean skipVoteDialog;
    public SubscriptionsFragment subscriptionsFragment;
    /**
     * One instance built with this activity and attached to all four tab views in onCreate.
     */
    public View.OnClickListener tabClickListener = new ChannelTabClickListener(this);

    public TextView statusPlaylist;
    public TextView statusVideo;
    public TextView statusDashboard;

    /**
     * Set on both launch paths in onCreate; showFragment does nothing while it is null.
     */
    public FragmentManager fragmentManager;

    /**
     * Any of these tab fragments may be null or not yet added, which showFragment checks before
     * hiding each one.
     */
    public DashboardFragment dashboardFragment;
    public PlaylistsFragment playlistsFragment;
    public VideoListFragment videoListFragment;

    // Accessors used by the tab click listener
    public static MenuItem getOrderMenuItem(ChannelDetailActivity activity) {
        return activity.orderItem;
    }

    public static MenuItem getRefreshMenuItem(ChannelDetailActivity activity) {
        return activity.refreshItem;
    }

    public static VideoListFragment getListFragment(ChannelDetailActivity activity) {
        return activity.videoListFragment;
    }

    /**
     * Stores the fragment and returns it, so a caller can assign and use it in one expression; the
     * other setters below work the same way.
     */
    public static VideoListFragment setListFragment(ChannelDetailActivity activity, VideoListFragment fragment) {
        activity.videoListFragment = fragment;
        return fragment;
    }

    public static SubscriptionsFragment getSubscriptionsFragment(ChannelDetailActivity activity) {
        return activity.subscriptionsFragment;
    }

    public static SubscriptionsFragment setSubscriptionsFragment(ChannelDetailActivity activity, SubscriptionsFragment fragment) {
        activity.subscriptionsFragment = fragment;
        return fragment;
    }

    public static PlaylistsFragment getPlaylistsFragment(ChannelDetailActivity activity) {
        return activity.playlistsFragment;
    }

    public static PlaylistsFragment setPlaylistsFragment(ChannelDetailActivity activity, PlaylistsFragment fragment) {
        activity.playlistsFragment = fragment;
        return fragment;
    }

    public static DashboardFragment getDashboardFragment(ChannelDetailActivity activity) {
        return activity.dashboardFragment;
    }

    public static DashboardFragment setDashboardFragment(ChannelDetailActivity activity, DashboardFragment fragment) {
        activity.dashboardFragment = fragment;
        return fragment;
    }

    public static FragmentManager getFragmentManager(ChannelDetailActivity activity) {
        return activity.fragmentManager;
    }

    public static FragmentManager setFragmentManager(ChannelDetailActivity activity, FragmentManager fragmentManager) {
        activity.fragmentManager = fragmentManager;
        return fragmentManager;
    }

    public static String getToken(ChannelDetailActivity activity) {
        return activity.token;
    }

    public static boolean isLongVideoAllowed(ChannelDetailActivity activity) {
        return activity.longVideoAllowed;
    }

    /**
     * Static forwarders to the instance methods of the same name, for callers that hold only the
     * activity reference.
     */
    public static void showFragment(ChannelDetailActivity activity, Fragment fragment) {
        activity.showFragment(fragment);
    }

    public static void selectTab(ChannelDetailActivity activity, View view) {
        activity.selectTab(view);
    }

    /**
     * Shows a full-width drop-down under the status bar with two sort choices. The choice the
     * video list currently uses gets a white background, and with no video list neither is marked.
     * Both choice listeners receive this activity and the popup.
     */
    public final void showOrderPopup() {
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.popup_order_layout, null);
        PopupWindow popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView orderDate = (TextView)convertView.findViewById(R.id.order_date);
        final TextView orderView = (TextView)convertView.findViewById(R.id.order_view);

        VideoListFragment fragment = videoListFragment;
        if (fragment != null) {
            if (fragment.isOrderByView()) {
                orderView.setBackgroundColor(context.getResources().getColor(R.color.pure_white));
            } else {
                orderDate.setBackgroundColor(context.getResources().getColor(R.color.pure_white));
            }
        }

        orderDate.setOnClickListener(new OrderDateListener(this, popupWindow));
        orderView.setOnClickListener(new OrderViewListener(this, popupWindow));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The four-argument showAsDropDown with gravity exists only from API 19, so versions below
        // Lollipop use the three-argument form and get no elevation shadow.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(5.0F);
            popupWindow.showAsDropDown(statusContainer, 0, 0, Gravity.TOP);
        } else {
            popupWindow.showAsDropDown(statusContainer, 0, 0);
        }
    }


    /**
     * Builds the vote layout as the dialog's custom title, so that view is the whole dialog with
     * no message body. Listeners are attached after show(); the checkbox and agree listeners get
     * this activity, and the dismiss listener also gets the dialog.
     */
    public final void showVoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialoglayout = inflater.inflate(R.layout.activity_vote_dialog, null);
        Button agree = (Button) dialoglayout.findViewById(R.id.agree);
        CheckBox checkBox = (CheckBox) dialoglayout.findViewById(R.id.checkbox);
        Button dimiss = (Button) dialoglayout.findViewById(R.id.dismiss);
        builder.setCustomTitle(dialoglayout);
        Dialog dialog = builder.create();
        dialog.show();

        // Add listeners to the dialog controls
        checkBox.setOnCheckedChangeListener(new VoteCheckListener(this));
        agree.setOnClickListener(new VoteAgreeListener(this));
        dimiss.setOnClickListener(new DismissAndFinishListener(this, dialog));
    }

    /**
     * Resolves a file or content URI to a file path.
     */
    public String getRealPath(Uri contentUri) {

        // A URI whose path already names an existing file is returned as is. Only other URIs are
        // looked up through the media DATA column, and null is returned when the resolver gives no
        // cursor or no row. The cursor is closed after the read.
        File file = new File(contentUri.getPath());
        if (file.exists()) {
            return file.getAbsolutePath();
        }

        String[] proj = { MediaStore.Video.Media.DATA };
        Cursor cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
        if(cursor!=null) {
            // getColumnIndexOrThrow throws IllegalArgumentException instead of returning null when
            // the provider has no DATA column.
            int column_index = cursor .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            String path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
            cursor.close();
            return path;
        } else
            return null;
    }

    /**
     * Clears all four tabs before marking the given view, so when the view is one of them exactly
     * one tab is highlighted.
     */
    public final void selectTab(View view) {
        statusSubs.setSelected(false);
        statusPlaylist.setSelected(false);
        statusVideo.setSelected(false);
        statusDashboard.setSelected(false);
        view.setSelected(true);
    }

    @Override
    public void setLongVideoAllowed(boolean value) {
        longVideoAllowed = value;
    }

    /**
     * True when the video lasts 15 minutes or more. A file or duration that cannot be read counts
     * as 0, so the video is not refused here.
     */
    public final boolean isVideoTooLong(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long timeInMilliSec = 0;
        try {
            // When setDataSource throws IllegalArgumentException, the duration stays at its
            // initial 0.
            retriever.setDataSource(context, Uri.fromFile(new File(path)));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            timeInMilliSec = Long.parseLong(time);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // Declared to throw since the retriever became closeable.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Whole minutes come from integer division: 899999 ms gives 899 s and 14 min (false),
        // while 900000 ms gives 900 s and 15 min (true), so the limit is 15 full minutes.
        long timeInSecond = timeInMilliSec/1000;
        long timeInMinuted = timeInSecond / 60;
        return (timeInMinuted > 14);
    }

    /**
     * Hides every attached tab fragment and shows the given one in a single animated transaction.
     * Does nothing while fragmentManager is null.
     */
    public final void showFragment(Fragment fragment) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_show_fragment, R.anim.anim_hide_fragment);

            // Hide all other fragments
            if (dashboardFragment != null && dashboardFragment.isAdded()) {
                transaction.hide(dashboardFragment);
            }
            if (videoListFragment != null && videoListFragment.isAdded()) {
                transaction.hide(videoListFragment);
            }
            if (playlistsFragment != null && playlistsFragment.isAdded()) {
                transaction.hide(playlistsFragment);
            }
            if (subscriptionsFragment != null && subscriptionsFragment.isAdded()) {
                transaction.hide(subscriptionsFragment);
            }

            // Show the input fragment
            transaction.show(fragment);
            // commit schedules the transaction on the main thread; it does not apply before this
            // method returns.
            transaction.commit();
        }
    }

    /**
     * Opens the gallery to pick a video to upload.
     */
    @Override
    public void pickVideo() {
        // When permission is missing, isStoragePermissionGranted itself asks for it and returns
        // false; the picker is then opened from onRequestPermissionsResult instead.
        if (isStoragePermissionGranted()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            startActivityForResult(Intent.createChooser(intent, "Select Video"), 1000);
        }
    }

    /**
     * Handles two steps of the upload chain. Code 1000 resolves the picked video, checks its
     * length unless long videos are allowed, and starts the upload screen with the path and token
     * under code 5000. Code 5000 notifies the video list when "upload_video" came back true.
     * Results other than RESULT_OK are ignored, and a pick whose path cannot be resolved is
     * dropped without a message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                Uri uri = intent.getData();
                String path = getRealPath(uri);

                if (path != null) {
                    // The short-circuit skips reading the file's metadata entirely while long
                    // videos are allowed.
                    if (!longVideoAllowed && isVideoTooLong(path)) {
                        Toast.makeText(context, getString(R.string.video_more_than_15min), Toast.LENGTH_LONG).show();
                    } else {
                        Intent pathIntent = new Intent(ChannelDetailActivity.this, VideoUploadActivity.class);
                        pathIntent.putExtra("path", path);
                        pathIntent.putExtra("token", token);
                        startActivityForResult(pathIntent, 5000);
                    }
                }
            }
            // Runs for the upload screen's result; a false or absent "upload_video" extra leaves
            // the list unchanged.
            if (requestCode == 5000) {
                boolean value = intent.getBooleanExtra("upload_video", false);
                if (value) {
                    if (videoListFragment != null) {
                        videoListFragment.onVideoUploaded(value);
                    }
                }
            }
        }

    }

    /**
     * Whether back closes the screen depends only on the preference read in onCreate.
     */
    @Override
    public void onBackPressed() {
        if (skipVoteDialog) {
            finish();
        } else {
            showVoteDialog();
        }
    }

    /**
     * Binds the tab views, loads the vote flag and token, then adds the first fragment: the
     * subscriptions tab when launched from a notification, otherwise the dashboard.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;
        SharedPreferences preferences = getSharedPreferences(context.getString(R.string.pref_show_vote), Context.MODE_PRIVATE);
        skipVoteDialog = preferences.getBoolean(context.getString(R.string.str_show_vote_dialog), false);
        statusContainer = (LinearLayout) findViewById(R.id.container_status_channel);
        statusSubs = (TextView) findViewById(R.id.status_subs);
        statusPlaylist = (TextView) findViewById(R.id.status_playlist);
        statusVideo = (TextView) findViewById(R.id.status_video);
        statusDashboard = (TextView) findViewById(R.id.status_dashboard);

        // Set listener for the click events
        statusPlaylist.setOnClickListener(tabClickListener);
        statusVideo.setOnClickListener(tabClickListener);
        statusDashboard.setOnClickListener(tabClickListener);
        statusSubs.setOnClickListener(tabClickListener);

        // Default select the dashboard tab
        statusDashboard.setSelected(true);

        // The intent extra takes priority; the stored token is used only when the extra is null or
        // empty.
        token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)) {
            token = PrefsHelper.getString("access_token");
        }
        // Logs only whether a token exists, never its value.
        Log.d("trace", "channelDetail token " + (TextUtils.isEmpty(token) ? "missing" : "present"));

        boolean isFromNoti = getIntent().getBooleanExtra("is_from_noti", false);
        // A launch from a notification opens the subscriptions tab directly, and the dashboard
        // fragment is not created on this path.
        if (isFromNoti) {
            // On this path the dashboard stays selected from the step above until selectTab below
            // clears it in favour of the subscriptions tab.
            if (subscriptionsFragment == null) {
                subscriptionsFragment = new SubscriptionsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("token", token);
                subscriptionsFragment.setArguments(bundle);

                if (fragmentManager == null) {
                    fragmentManager = getSupportFragmentManager();
                }

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment_container, subscriptionsFragment);
                transaction.commit();
            }
            // The add transaction was committed first, so it runs before showFragment's hide and
            // show transaction.
            showFragment(subscriptionsFragment);
            selectTab(statusSubs);
        } else {
            // Dashboard tab is default active
            statusDashboard.setSelected(true);

            // Get the fragment manager
            fragmentManager = getSupportFragmentManager();

            // Build the start fragment
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("token", token);
            dashboardFragment = new DashboardFragment();
            // The dashboard gets this activity as its listener, which is why the class implements
            // DashboardListener.
            dashboardFragment.setListener(this);
            dashboardFragment.setArguments(bundle);
            // Only added, not shown explicitly: a newly added fragment is visible by default, and
            // showFragment is not called on this path.
            transaction.add(R.id.fragment_container, dashboardFragment);
            transaction.commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.channel_detail, menu);
        // findItem returns null when the inflated menu has no item with that id.
        orderItem = menu.findItem(R.id.action_order);
        refreshItem = menu.findItem(R.id.action_refresh);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles a notification that arrives while this activity already exists: it hides the order
     * and refresh items and switches to the subscriptions tab, creating and adding that fragment
     * on first use. Intents without the flag change nothing. setIntent is not called, so getIntent
     * still returns the launching intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isFromNoti = intent.getBooleanExtra("is_from_noti", false);
        if (isFromNoti) {
            if (orderItem != null) {
                orderItem.setVisible(false);
            }
            if (refreshItem != null) {
                refreshItem.setVisible(false);
            }
            if (subscriptionsFragment == null) {
                subscriptionsFragment = new SubscriptionsFragment();
                Bundle bundle = new Bundle();
                // Uses the token resolved in onCreate, not one carried by the new intent.
                bundle.putString("token", token);
                subscriptionsFragment.setArguments(bundle);

                if (fragmentManager == null) {
                    fragmentManager = getSupportFragmentManager();
                }

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment_container, subscriptionsFragment);
                transaction.commit();
            }

            // Runs even when the fragment already existed, bringing it forward over whichever tab
            // was showing.
            showFragment(subscriptionsFragment);
            selectTab(statusSubs);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Rate and more-apps both open the store listing for this package.
            case R.id.action_rate:
            case R.id.action_more_app:
                openStore();
                break;
            case R.id.action_logout:
                // Logout clears all default preferences, including the "accountName" the login
                // screen reads, so login starts without a saved account; CLEAR_TOP plus finish
                // removes this screen.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.apply();
                Intent intent = new Intent(ChannelDetailActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.action_order:
                showOrderPopup();
                break;
            case R.id.action_policy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.example/privacy-policy/"));
                startActivity(intent);
                break;
            case R.id.action_refresh:
                // Refresh acts only on the video list and does nothing if that fragment was never
                // created.
                if (videoListFragment != null) {
                    videoListFragment.refresh();
                }
                break;
            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is a store link built from this package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.action_trending:
                intent = new Intent(context, TagRankingActivity.class);
                startActivity(intent);
                break;

            default :
                break;
        }

        // Every branch, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks only the first grant result and does not compare the request code; on a grant it
     * opens the same picker as pickVideo, and otherwise it shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            startActivityForResult(Intent.createChooser(intent, "Select Video"), 1000);
        } else {
            Toast.makeText(context, getString(R.string.need_upload_video_perm), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("trace","ChannelDetailActivity onResume");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The width is pushed only to an added, visible dashboard; a hidden dashboard keeps the
        // last value it was given.
        if (dashboardFragment != null && dashboardFragment.isAdded()) {
            if (dashboardFragment.isVisible()) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int metricWidth = metrics.widthPixels;
                // Takes 85/150 of the screen width, multiplying first so integer division loses
                // less. For example, 1080 px gives 91800 / 150 = 612 px. This is recomputed on
                // every focus change while the dashboard fragment is visible.
                int width = (metricWidth * 85)/150;
                dashboardFragment.setContentWidth(width);
            }
        }
    }

    /**
     * Below Marshmallow there are no runtime permissions, so it returns true. Otherwise it returns
     * true when READ_EXTERNAL_STORAGE is already granted, or requests it under code 1 and returns
     * false, leaving the follow-up to onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG,"Permission is granted");
            return true;
        } else {
            Log.v(TAG,"Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        return false;
    }

    /**
     * Tries the market scheme first and falls back to the web store page when no app handles it.
     * NO_HISTORY keeps the store out of the history stack, and NEW_DOCUMENT with MULTIPLE_TASK
     * opens it in a separate task.
     */
    public final void openStore() {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        AppLog.debug(TAG, "package Name  :" + context.getPackageName());
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
