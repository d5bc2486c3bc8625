/*
 * Robolectric tests for PlayListDetailActivity: loading a playlist's items page by page, editing
 * its title, description and privacy and saving them to the server, and opening or removing
 * videos. open builds the activity from an intent carrying the playlist info, id and token, then
 * idles until the first page arrives; row, popupClick and edit then act on RecyclerView rows,
 * popup menus and the edit dialog. Results are checked both in the adapter's list and in the
 * server's store through TestEnv.server.
 */
package com.synovia.creatorlitepro.playlist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import unnamed.PendingVideoItem;
import unnamed.PlaylistInfoImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailTest {
    /**
     * Set by open; the helpers that use it throw NullPointerException if open was not called
     * first.
     */
    private PlayListDetailActivity activity;

    @Before
    public void setUp() {
        TestEnv.start();
        TestEnv.signIn();
    }

    private void open() {
        // The info object travels as an intent extra, and its playlistId matches the separate
        // playlist id extra.
        PlaylistInfoImpl info = new PlaylistInfoImpl();
        info.playlistId = "PL_lena_weeknight";
        info.title = "Weeknight Dinners";
        info.description = "Fast meals for busy evenings.";
        info.privacyStatus = "public";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayListDetailActivity.class)
                .putExtra("extra_playlist_info", info).putExtra("extra_playlist_id", info.playlistId)
                .putExtra("extra_access_token", TestEnv.TOKEN);
        activity = Robolectric.buildActivity(PlayListDetailActivity.class, intent).setup().get();
        TestEnv.idle();
    }

    /**
     * Position 0 is the header row with the playlist name, description and privacy, and videos
     * start at position 1; id 0 returns the whole row. The row must already be laid out, or
     * findViewHolderForAdapterPosition returns null.
     */
    private View row(int position, int id) {
        View item = activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    private static void popupClick(int id) {
        // Acts on the most recently shown popup window, so it must follow the click that opened
        // that popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        TestEnv.idle();
    }

    /**
     * Opens the edit dialog from a header button, replaces its text and submits; the server is
     * checked only after the update menu item is selected.
     */
    private void edit(int button, String text) {
        row(0, button).performClick();
        activity.dialog.input.setText(text);
        activity.dialog.submit.performClick();
        TestEnv.idle();
    }

    @Test
    public void showsHeaderAndLoadsItemsPageByPage() throws Exception {
        JsonObject data = new JsonParser().parse(TestEnv.data()).getAsJsonObject();
        JsonArray items = data.getAsJsonArray("playlistItems");
        // The playlist starts with 3 items, so adding 22 copies under new ids gives 25: the first
        // page shows 20 and scrolling loads the other 5.
        for (int i = 0; i < 22; i++) {
            JsonObject copy = items.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "PLI_copy" + i);
            items.add(copy);
        }
        TestEnv.load(data.toString());
        open();
        assertEquals("Weeknight Dinners", ((TextView) row(0, R.id.tvPlaylistName)).getText().toString());
        assertEquals(20, activity.adapter.videos.size());
        assertEquals("15-Minute Tomato Pasta", ((TextView) row(1, R.id.tvVideoName)).getText().toString());
        // Scrolling far past the end requests the next page; a null nextPageToken afterwards means
        // no page is left.
        activity.recyclerView.scrollBy(0, 100000);
        TestEnv.idle();
        assertEquals(25, activity.adapter.videos.size());
        assertNull(activity.nextPageToken);
    }

    @Test
    public void editsNameDescriptionAndPrivacyThenUpdates() {
        open();
        edit(R.id.tvEditPlaylistName, "Busy Nights");
        edit(R.id.tvEditDescription, "Dinner in 20 minutes.");
        // Privacy is chosen from a popup window, not a dialog, hence popupClick on private_layout.
        row(0, R.id.tvPrivacy).performClick();
        popupClick(R.id.private_layout);
        assertEquals("Busy Nights", ((TextView) row(0, R.id.tvPlaylistName)).getText().toString());
        assertTrue(activity.updateMenuItem.isVisible());

        // Selecting update sends all three edits; the server store must then hold each under its
        // field path.
        activity.onOptionsItemSelected(activity.updateMenuItem);
        TestEnv.idle();
        assertEquals("Busy Nights", TestEnv.server().value("playlists", "PL_lena_weeknight", "snippet.title"));
        assertEquals("Dinner in 20 minutes.", TestEnv.server().value("playlists", "PL_lena_weeknight", "snippet.description"));
        assertEquals("private", TestEnv.server().value("playlists", "PL_lena_weeknight", "status.privacyStatus"));
        // Going back after an update must leave a result intent with playlist_change set to true.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("playlist_change", false));
    }

    @Test
    public void rowTapOpensTheVideoAndRemoveDropsTheItem() {
        open();
        // Tapping a video row starts an ACTION_VIEW intent on a vnd.youtube URI built from the
        // video id.
        row(1, 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("vnd.youtube:lcPasta0001", view.getDataString());

        row(1, R.id.ivOptions).performClick();
        // Confirming with the positive button removes the item both from the adapter, leaving 2
        // videos, and from the server's playlistItems.
        popupClick(R.id.remove);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.idle();
        assertEquals(2, activity.adapter.videos.size());
        assertEquals("lcSoup00002", activity.adapter.videos.get(0).getVideoId());
        assertNull(TestEnv.server().find("playlistItems", "PLI_weeknight_1"));

        // A deleted video bound into a recycled row: its own item is removed, with no privacy.
        ((PendingVideoItem) activity.adapter.videos.get(1)).setPrivateVideo(true);
        // Adapter position 2 is videos index 1, just marked private; binding it into the holder
        // shown at position 1 checks that the row follows the newly bound item: privacy hidden,
        // and remove deletes that item's entry while the first video stays.
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) activity.adapter).bindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tvPrivacy).getVisibility());
        holder.itemView.findViewById(R.id.ivOptions).performClick();
        popupClick(R.id.remove);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.idle();
        assertNull(TestEnv.server().find("playlistItems", "PLI_weeknight_3"));
        assertEquals("lcSoup00002", activity.adapter.videos.get(0).getVideoId());
    }
}
