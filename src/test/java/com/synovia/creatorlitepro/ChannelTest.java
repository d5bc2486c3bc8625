/*
 * Robolectric tests of the channel screen against the server behind TestEnv. Every test starts
 * with fresh data and a signed-in account, opens ChannelDetailActivity with the test token, and
 * idles so pending requests answer before assertions. Variants come from rewriting the JSON text
 * and reloading it with TestEnv.load before the screen opens or before the next request.
 * Server-side effects are checked with TestEnv.server().find, and dialogs are answered through the
 * latest AlertDialog's positive button.
 */
package com.synovia.creatorlitepro;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;
import com.synovia.creatorlitepro.service.SubscribeCountService;
import com.synovia.creatorlitepro.video.VideoDetailActivity;
import com.synovia.creatorlitepro.video.VideoUploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PendingVideoItem;
import unnamed.PlaylistInfo;
import unnamed.PrefsHelper;
import unnamed.VideoListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * Set by open() or built directly. A second open replaces it, which the vote test uses to get
     * a fresh instance that reads the stored preference.
     */
    private ChannelDetailActivity activity;

    @Before
    public void setUp() {
        // Runs before each test, so data changed by one test never leaks into the next.
        TestEnv.start();
        TestEnv.signIn();
    }

    private void open() {
        // The token extra is the access token the screens pass on; later tests assert it reaches
        // started activities unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class).putExtra("token", TestEnv.TOKEN);
        activity = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        TestEnv.idle();
    }

    private void tab(int id) {
        // Clicks a tab header by view id, then idles so the tab's first request completes.
        activity.findViewById(id).performClick();
        TestEnv.idle();
    }

    private List<String> videoTitles() {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's backing list directly, so the titles follow display order after
        // sorting or removal.
        for (PendingVideoItem v : activity.videoListFragment.adapter.videos) {
            titles.add(v.getTitle());
        }
        return titles;
    }

    /**
     * Clicks the most recent AlertDialog's positive button, then idles so the request it starts
     * completes. The call fails if no AlertDialog was shown.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.idle();
    }

    @Test
    public void dashboardShowsChannelSavesItAndTurnsOnNotifications() {
        open();
        // The subscriber line shows the data's count of 1523 formatted as 1.523.
        assertEquals("Lena Cooks", ((TextView) activity.findViewById(R.id.channel_title)).getText().toString());
        assertEquals("1.523 subscribers", ((TextView) activity.findViewById(R.id.channel_subscribers)).getText().toString());
        assertEquals("UC_lena_cooks_standin01", activity.getSharedPreferences("my_pref", Context.MODE_PRIVATE).getString("channel_id", null));
        assertTrue(activity.longVideoAllowed);

        ((CompoundButton) activity.findViewById(R.id.switch_notify_sub)).setChecked(true);
        // Turning the notification switch on stores 1 in PrefsHelper under notify_new_sub and
        // schedules an alarm.
        assertEquals("1", PrefsHelper.getValue("notify_new_sub"));
        assertTrue(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm() != null);
    }

    @Test
    public void dashboardOfAnAccountWithoutAChannelStopsLoading() throws Exception {
        // Maps the signed-in account to a channel id with no channel in the data. The dashboard
        // finds nothing, yet its progress dialog must be closed.
        TestEnv.load(TestEnv.data().replace("\"creator@example.com\": \"UC_lena_cooks_standin01\"", "\"creator@example.com\": \"UC_none\""));
        open();
        assertFalse(activity.dashboardFragment.progressDialog.isShowing());
    }

    @Test
    public void widgetSwitchRefreshesTheCountThroughItsAlarmAndStopsIt() throws Exception {
        open();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Overlay drawing is reported as allowed before the widget switch is turned on.
        ShadowSettings.setCanDrawOverlays(true);
        CompoundButton widget = activity.findViewById(R.id.switch_sub_widget);
        widget.setChecked(true);
        // The alarm's PendingIntent is unwrapped to the intent it would fire, which must target
        // the same service component the switch started.
        Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(shadowOf(app).getNextStartedService().getComponent(), fired.getComponent());
        // Starts the service by hand with the alarm's intent, as the alarm firing would.
        ServiceController<SubscribeCountService> c = Robolectric.buildService(SubscribeCountService.class, fired).create().startCommand(0, 1);
        TestEnv.idle();
        // The widget shows the raw count 1523, unlike the dashboard's formatted 1.523.
        assertEquals("1523", c.get().subCountView.getText().toString());

        // Raising the count to 1524 and sending a second start command shows that each command
        // fetches again rather than reusing the first value.
        TestEnv.load(TestEnv.data().replace("\"subscriberCount\": \"1523\"", "\"subscriberCount\": \"1524\""));
        c.startCommand(0, 2);
        TestEnv.idle();
        assertEquals("1524", c.get().subCountView.getText().toString());

        // Turning the switch off must cancel every alarm and stop that same service component.
        widget.setChecked(false);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(fired.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
    }

    @Test
    public void videosTabOrdersRefreshesOpensAndDeletes() {
        open();
        // The videos tab shows the order menu item and lists the four videos in their default
        // order.
        tab(R.id.status_video);
        assertTrue(activity.orderItem.isVisible());
        assertEquals("[Chickpea Curry, 15-Minute Tomato Pasta, No-Knead Bread for Beginners, Creamy Pumpkin Soup]", videoTitles().toString());

        // The popup's order_view entry re-sorts the same four titles by views and sets
        // isOrderByView.
        activity.showOrderPopup();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.order_view).performClick();
        TestEnv.idle();
        assertEquals("[15-Minute Tomato Pasta, Creamy Pumpkin Soup, No-Knead Bread for Beginners, Chickpea Curry]", videoTitles().toString());
        assertTrue(activity.videoListFragment.isOrderByView());

        // Refresh must replace the rows rather than append, so the count stays at 4.
        activity.onOptionsItemSelected(activity.refreshItem);
        TestEnv.idle();
        assertEquals(4, videoTitles().size());

        RecyclerView list = activity.findViewById(R.id.list_videos);
        // Row 0 in view order is the pasta video. Tapping it starts VideoDetailActivity for result
        // with that item under video and the token under token.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("lcPasta0001", ((PendingVideoItem) detail.getSerializableExtra("video")).getVideoId());
        assertEquals(TestEnv.TOKEN, detail.getStringExtra("token"));

        // Index 1 in view order is the soup video. Confirming removes that row and the server no
        // longer finds its id.
        activity.videoListFragment.showDeleteConfirm(1, "lcSoup00002");
        confirm();
        assertEquals("[15-Minute Tomato Pasta, No-Knead Bread for Beginners, Chickpea Curry]", videoTitles().toString());
        assertNull(TestEnv.server().find("videos", "lcSoup00002"));

        // A refused delete keeps the row.
        activity.videoListFragment.showDeleteConfirm(0, "lcSoup00002");
        // The id is already gone, so the server answers 404. VideoDeleteCallback.onError toasts
        // that message and never calls removeItem, so 3 rows remain.
        confirm();
        assertEquals(3, videoTitles().size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("404"));
    }

    @Test
    public void videosTabLoadsTheNextPageOnScroll() throws Exception {
        // Adds ten deep copies of the first video with new ids, 14 videos in all, before the
        // screen opens.
        JsonObject data = new JsonParser().parse(TestEnv.data()).getAsJsonObject();
        JsonArray videos = data.getAsJsonArray("videos");
        for (int i = 0; i < 10; i++) {
            JsonObject copy = videos.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "lcCopy" + i);
            videos.add(copy);
        }
        TestEnv.load(data.toString());
        open();
        tab(R.id.status_video);
        // The first page holds 10 of the 14.
        assertEquals(10, videoTitles().size());
        RecyclerView list = activity.findViewById(R.id.list_videos);
        // Scrolling far past the end triggers onLoadMore. With a page token left and the first
        // page loaded, the other 4 are appended for 14.
        list.scrollBy(0, 100000);
        TestEnv.idle();
        assertEquals(14, videoTitles().size());
    }

    @Test
    public void playlistsTabOpensAndDeletes() throws Exception {
        // Gives the Ideas playlist an empty thumbnails object; the tab must still list all three
        // playlists.
        TestEnv.load(TestEnv.data().replace("\"title\": \"Ideas\", \"description\": \"\"}", "\"title\": \"Ideas\", \"description\": \"\", \"thumbnails\": {}}"));
        open();
        tab(R.id.status_playlist);
        List<PlaylistInfo> items = activity.playlistsFragment.items;
        assertEquals(3, items.size());
        RecyclerView list = activity.playlistsFragment.recyclerView;
        // Tapping a playlist starts PlayListDetailActivity for result with its id, its serialized
        // PlaylistInfo and the token as extras.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlayListDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(items.get(0).getId(), intent.getStringExtra("extra_playlist_id"));
        assertEquals(items.get(0).getId(), ((PlaylistInfo) intent.getSerializableExtra("extra_playlist_info")).getId());
        assertEquals(TestEnv.TOKEN, intent.getStringExtra("extra_access_token"));

        // Captured before the delete, since items shrinks and index 1 then names a different
        // playlist.
        String id = items.get(1).getId();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playlist_delete).performClick();
        confirm();
        assertEquals(2, items.size());
        assertNull(TestEnv.server().find("playlists", id));

        // A playlist already gone on the server: the refused delete keeps its row.
        TestEnv.load(TestEnv.data().replace(items.get(0).getId() + "\"", "PL_gone\""));
        // The reload swaps the first playlist's id in the data. The row's id is then unknown to
        // the server, which answers 404. Matching the id with its closing quote limits the replace
        // to whole id strings.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.playlist_delete).performClick();
        confirm();
        assertEquals(2, items.size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("404"));
    }

    @Test
    public void subscribersTabFromANotification() {
        // No token extra here: the is_from_noti flag alone selects the subscriptions tab, which
        // lists four subscribers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class).putExtra("is_from_noti", true);
        activity = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        TestEnv.idle();
        assertTrue(activity.statusSubs.isSelected());
        assertEquals(4, activity.subscriptionsFragment.adapter.items.size());
        assertEquals("Tom Becker", activity.subscriptionsFragment.adapter.items.get(0).getTitle());
    }

    @Test
    public void backShowsTheVoteDialogUntilItIsTurnedOff() {
        open();
        // The first back press shows the vote dialog instead of finishing.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        ((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.checkbox)).setChecked(true);
        // Checking the box stored the preference through VoteCheckListener. A fresh activity reads
        // it and finishes on back with no dialog.
        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedVideoGoesToUploadUnlessItIsTooLong() throws Exception {
        open();
        // With storage read permission granted, pickVideo starts the picker for result with code
        // 1000, the same code fed back below.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.pickVideo();
        assertEquals(1000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Cleared so later assertions see only activities started by the results.
        shadowOf(activity).clearNextStartedActivities();

        File video = File.createTempFile("clip", ".mp4");
        // Registers a duration of 900000 ms, fifteen minutes, for the temp file's URI.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.fromFile(video)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "900000");
        Intent picked = new Intent().setData(Uri.fromFile(video));
        // With long videos disallowed the clip is refused with a toast and nothing starts. Once
        // they are allowed, the same result starts VideoUploadActivity with the file's path.
        activity.longVideoAllowed = false;
        activity.onActivityResult(1000, Activity.RESULT_OK, picked);
        assertEquals(activity.getString(R.string.video_more_than_15min), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.longVideoAllowed = true;
        activity.onActivityResult(1000, Activity.RESULT_OK, picked);
        Intent upload = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), upload.getStringExtra("path"));

        // A video whose duration cannot be read is not refused.
        File bare = File.createTempFile("bare", ".mp4");
        // No metadata is registered for this file, so no duration is read. The upload still starts
        // even with long videos disallowed.
        activity.longVideoAllowed = false;
        activity.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bare)));
        assertEquals(bare.getAbsolutePath(), shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("path"));
    }
}
