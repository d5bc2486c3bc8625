/*
 * Robolectric tests that drive the video screens against the server TestEnv runs. They cover the
 * detail screen's dashboard edits, its thumbnail upload, its comments tab with paging, new
 * comments and replies, the private-video notice, the upload screen and the upload dialog's
 * progress ring. Each test signs in, opens a screen with an intent that carries TestEnv.TOKEN, and
 * drives its views. It then calls TestEnv.idle so queued network and UI work finishes before
 * anything is asserted. Results are checked on the screen and also in the server's stored JSON,
 * through value, find and all.
 */
package com.synovia.creatorlitepro.video;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.TestEnv;
import com.synovia.creatorlitepro.view.ProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.PageInfo;
import unnamed.PendingVideoItem;
import unnamed.VideoDashboardFragment;
import unnamed.SearchListener;
import unnamed.VideoRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Holds every video the search listener receives. JUnit makes a new instance for each test, so
     * the list holds only the videos fetched within the current test.
     */
    private final List<PendingVideoItem> found = new ArrayList<>();
    /**
     * Only onItem does anything; start and completion are ignored because open waits on
     * TestEnv.idle rather than on onComplete.
     */
    private final SearchListener search = new SearchListener() {
        public void onStart() { }
        public void onItem(PendingVideoItem video) { found.add(video); }
        public void onComplete(PageInfo pageInfo) { }
    };

    /**
     * Starts the environment and then signs in. The requests below carry the constant
     * TestEnv.TOKEN and ignore what signIn returns.
     */
    @Before
    public void setUp() {
        TestEnv.start();
        TestEnv.signIn();
    }

    /** The video as the videos tab hands it over, on a detail screen with the dashboard shown. */
    private VideoDetailActivity open(String id, boolean customThumbnail) {
        // Fetches the videos with an empty query; each one lands in found through search.onItem,
        // and the idle call lets the fetch finish before the loop reads the list.
        VideoRepository.fetchVideos(TestEnv.TOKEN, search, "", true, true);
        TestEnv.idle();
        PendingVideoItem video = null;
        // If no fetched video has the id, video stays null and the activity is given a null extra;
        // if several match, the last one wins.
        for (PendingVideoItem v : found) if (v.getVideoId().equals(id)) video = v;
        // customThumbnail travels under the key "custom_thumnail"; only
        // pickedThumbnailUnder2000KbUploads passes true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video", video)
                .putExtra("token", TestEnv.TOKEN).putExtra("custom_thumnail", customThumbnail);
        // setup() takes the activity through create, start and resume, so detailFragment and the
        // menu item exist. The idle after it runs any work the screen queued while starting,
        // before the fields are read.
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TestEnv.idle();
        return activity;
    }

    /**
     * Opens an edit dialog with the given button, types into its R.id.edt_des field and submits
     * it. It relies on that button's dialog being the latest one shown, and nothing is idled, so
     * the assertions that follow expect the edit to apply at once.
     */
    private static void edit(View button, String text) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_des)).setText(text);
        dialog.findViewById(R.id.submmit).performClick();
    }

    /**
     * Clicks a view inside the most recently shown popup window, such as the unlisted or private
     * row of the privacy menu.
     */
    private static void popupClick(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /**
     * The server's stored value for a video at a dotted path such as "snippet.title", read as a
     * string.
     */
    private static String value(String id, String path) {
        return TestEnv.server().value("videos", id, path);
    }

    @Test
    public void dashboardEditsAndUpdatesTheVideo() {
        // Before any edit, the dashboard shows the stored title, privacy in display form
        // ("Public"), and one chip for each of the four tags.
        VideoDetailActivity activity = open("lcPasta0001", false);
        VideoDashboardFragment f = activity.detailFragment;
        assertEquals("15-Minute Tomato Pasta", f.videoNameView.getText().toString());
        assertEquals("Public", f.privacyValue.getText().toString());
        assertEquals(4, f.tagFlowLayout.getChildCount());

        // The app itself refuses an empty title: the toast is video_cannot_empty and the stored
        // title stays unchanged.
        edit(f.editNameButton, "");
        activity.onOptionsItemSelected(activity.updateMenuItem);
        TestEnv.idle();
        assertEquals(activity.getString(R.string.video_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("15-Minute Tomato Pasta", value("lcPasta0001", "snippet.title"));
        // A single space passes the app's empty check, but the test expects the server to refuse
        // it with a 400, since it is blank once trimmed. The toast then starts with that status
        // and videoChanged stays false.
        edit(f.editNameButton, " ");
        activity.onOptionsItemSelected(activity.updateMenuItem);
        TestEnv.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("400"));
        assertFalse(activity.videoChanged);

        // Name, description, tags and privacy are all edited before a single update. The text
        // "pasta, dinner" replaces the four tag chips with two.
        edit(f.editNameButton, "Tomato Pasta");
        edit(f.editDescButton, "Five ingredients.");
        edit(f.editTagButton, "pasta, dinner");
        f.privacyLayout.performClick();
        popupClick(R.id.unlisted_layout);
        assertEquals(2, f.tagFlowLayout.getChildCount());
        // One update writes every edited field. The tag text was split at the comma and trimmed
        // into ["pasta","dinner"], and the popup's unlisted row became "unlisted".
        activity.onOptionsItemSelected(activity.updateMenuItem);
        TestEnv.idle();
        assertEquals("Tomato Pasta", value("lcPasta0001", "snippet.title"));
        assertEquals("Five ingredients.", value("lcPasta0001", "snippet.description"));
        assertEquals("[\"pasta\",\"dinner\"]", TestEnv.server().find("videos", "lcPasta0001").getAsJsonObject("snippet").get("tags").toString());
        assertEquals("unlisted", value("lcPasta0001", "status.privacyStatus"));
        // After a successful update, leaving the screen puts video_change true in the result
        // intent.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("video_change", false));
    }

    @Test
    public void pickedThumbnailUnder2000KbUploads() throws Exception {
        // With read access granted, the thumbnail button is expected to start the picker directly,
        // using request code 2000.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoDetailActivity activity = open("lcPasta0001", true);
        VideoDashboardFragment f = activity.detailFragment;
        f.editThumbButton.performClick();
        assertEquals(2000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // 2001 KB is one kilobyte over the limit: the app shows thumb_over_2Mb and keeps the save
        // button hidden, so no upload can start.
        File big = File.createTempFile("big", ".png");
        Files.write(big.toPath(), new byte[2001 * 1024]);
        activity.onActivityResult(2000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        assertEquals(activity.getString(R.string.thumb_over_2Mb), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, f.saveThumbButton.getVisibility());

        // Exactly 2000 × 1024 bytes is accepted, so the limit is inclusive. The pick result is
        // handed straight to onActivityResult with the same request code.
        File small = File.createTempFile("small", ".png");
        Files.write(small.toPath(), new byte[2000 * 1024]);
        activity.onActivityResult(2000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(small)));
        assertEquals(View.VISIBLE, f.saveThumbButton.getVisibility());
        // Saving uploads the file, and the stored thumbnail URL then contains "custom". The loader
        // reads upload_completed with a full 360° sweep, the save button is hidden again and
        // videoChanged is set.
        f.saveThumbButton.performClick();
        TestEnv.idle();
        assertTrue(value("lcPasta0001", "snippet.thumbnails.default.url").contains("custom"));
        assertEquals(activity.getString(R.string.upload_completed), f.loader.statusView.getText().toString());
        assertEquals(360f, f.loader.progressView.progressSweep, 0f);
        assertEquals(View.GONE, f.saveThumbButton.getVisibility());
        assertTrue(activity.videoChanged);
    }

    @Test
    public void commentsPageAndTakeNewCommentsAndReplies() throws Exception {
        // Adds 20 copies of the third stored thread, each with a new id but the same video and
        // date, then reloads the server, so the video has more threads than one page of 20.
        JsonObject data = new JsonParser().parse(TestEnv.data()).getAsJsonObject();
        JsonArray threads = data.getAsJsonArray("commentThreads");
        for (int i = 0; i < 20; i++) {
            JsonObject copy = threads.get(2).getAsJsonObject().deepCopy();
            copy.addProperty("id", "UgxCopy" + i);
            threads.add(copy);
        }
        TestEnv.load(data.toString());
        // Points the account picture preference at an image path under the server root, so loading
        // it does not leave the test server.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", 0).edit()
                .putString("pref_account_thumb_url", TestEnv.server().root() + "img/lena-88.png").commit();
        VideoDetailActivity activity = open("lcPasta0001", false);
        activity.commentTab.performClick();
        TestEnv.idle();
        VideoCommentFragment f = activity.commentFragment;
        // The first page holds 20 threads.
        assertEquals(20, f.commentAdapter.comments.size());
        // Scrolling far past the end loads the next page, giving 20 + 3 = 23 threads. The last
        // thread listed is the one named here, with its two replies.
        f.commentList.scrollBy(0, 100000);
        TestEnv.idle();
        assertEquals(23, f.commentAdapter.comments.size());
        assertEquals("UgxMia0001", f.commentAdapter.comments.get(22).getId());
        assertEquals(2, f.commentAdapter.comments.get(22).getReplies().size());

        // Row 0 of the list is the add-comment box, so the adapter's comment 0 is shown at row 1.
        // The new thread is expected to come first in the adapter.
        f.commentList.scrollToPosition(0);
        TestEnv.idle();
        View add = f.commentList.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) add.findViewById(R.id.edtReply)).setText("Great recipe");
        add.findViewById(R.id.ivSend).performClick();
        TestEnv.idle();
        String thread = f.commentAdapter.comments.get(0).getId();
        assertEquals("Great recipe", TestEnv.server().value("commentThreads", thread, "snippet.topLevelComment.snippet.textOriginal"));

        // The last child of the first thread's reply section is its reply box. The reply goes to
        // that thread and must appear both in the server's stored replies and as the adapter's
        // first reply.
        LinearLayout replies = f.commentList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lnrReply);
        View input = replies.getChildAt(replies.getChildCount() - 1);
        ((EditText) input.findViewById(R.id.edtReply)).setText("Thanks!");
        input.findViewById(R.id.ivSendReply).performClick();
        TestEnv.idle();
        assertTrue(TestEnv.server().find("commentThreads", thread).get("replies").toString().contains("Thanks!"));
        assertEquals("Thanks!", f.commentAdapter.comments.get(0).getReplies().get(0).getText());
    }

    @Test
    public void privateVideoExplainsInsteadOfComments() {
        // lcCurry0004 is expected to be private: its comments tab shows the explanation and hides
        // the list.
        VideoDetailActivity activity = open("lcCurry0004", false);
        activity.commentTab.performClick();
        TestEnv.idle();
        assertEquals(View.VISIBLE, activity.commentFragment.privateExplainView.getVisibility());
        assertEquals(View.GONE, activity.commentFragment.commentList.getVisibility());
    }

    @Test
    public void uploadCreatesTheVideoAndBackReportsIt() throws Exception {
        // Uploads a 4096-byte temporary file; the screen receives its path and the token by
        // intent.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[4096]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoUploadActivity.class)
                .putExtra("token", TestEnv.TOKEN).putExtra("path", clip.getPath());
        VideoUploadActivity activity = Robolectric.buildActivity(VideoUploadActivity.class, intent).setup().get();
        // With no title, the upload is refused with need_video_name_before_upload and the upload
        // dialog never opens.
        shadowOf(activity).clickMenuItem(R.id.action_upload);
        assertEquals(activity.getString(R.string.need_video_name_before_upload), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.uploadDialog.isShowing());

        activity.edtTitle.setText("Lemon Tart");
        // The counter shows length over limit: "Lemon Tart" is 10 characters out of 100.
        assertEquals("10/100", activity.tvTitleCount.getText().toString());
        // A trailing comma turns the typed text into chips, here "tart" and "lemon". Clicking chip
        // 0 removes "tart", and "sweet," then adds another, so the stored tags are
        // ["lemon","sweet"].
        activity.edtAddTag.setText("tart, lemon,");
        activity.taglist_layout.getChildAt(0).performClick();
        activity.edtAddTag.setText("sweet,");
        activity.privacy_layout.performClick();
        popupClick(R.id.private_layout);
        shadowOf(activity).clickMenuItem(R.id.action_upload);
        TestEnv.idle();
        assertEquals(activity.getString(R.string.upload_completed), activity.uploadDialog.statusView.getText().toString());
        // The server assigns the new video's id, so the test finds the video by its title. If none
        // matched, id stays null and the checks below fail.
        String id = null;
        for (JsonObject v : TestEnv.server().all("videos")) {
            if ("Lemon Tart".equals(v.getAsJsonObject("snippet").get("title").getAsString())) id = v.get("id").getAsString();
        }
        assertEquals("private", value(id, "status.privacyStatus"));
        assertEquals("[\"lemon\",\"sweet\"]", TestEnv.server().find("videos", id).getAsJsonObject("snippet").get("tags").toString());
        // Leaving after an upload puts upload_video true in the result intent.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("upload_video", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadRingStaysCentredAndStacksTextLines() {
        // No token is passed, because this test only lays out and draws the dialog's ring. Native
        // graphics mode makes drawing fill real pixels.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoUploadActivity.class).putExtra("path", "clip.mp4");
        ProgressView ring = Robolectric.buildActivity(VideoUploadActivity.class, intent).setup().get().uploadDialog.progressView;
        // The ring is laid out landscape, then portrait, then landscape again, so the final values
        // must come from the last layout. A circle as wide as the shorter side (300) centred in a
        // width of 400 gives left = (400 - 300) / 2 = 50 and top = 0.
        ring.layout(0, 0, 400, 300);
        ring.layout(0, 0, 300, 400);
        ring.layout(0, 0, 400, 300);
        assertEquals(50, ring.circleLeft);
        assertEquals(0, ring.circleTop);

        ring.setText("Upload\ndone");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // Finds the highest and lowest rows that hold a pure black pixel. If none is found, bottom
        // - top is -300 and the check fails.
        int top = 300, bottom = 0;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 400; x++) {
                if (bitmap.getPixel(x, y) == Color.BLACK) {
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // The black text must span more than one line's height (descent minus ascent). That holds
        // only when "done" is drawn below "Upload" rather than on top of it.
        assertTrue(bottom - top > ring.textPaint.descent() - ring.textPaint.ascent());
    }
}
