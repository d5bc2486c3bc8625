package unnamed;

import android.content.Context;

import com.synovia.creatorlitepro.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer through the facades, YouTubeManager and the real client library, against the
 * Data API stand-in loaded with src/test/resources/standin-data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private String token;
    private final Context context = RuntimeEnvironment.getApplication();
    private final Rec rec = new Rec();

    /** Records every event it hears, in order, and the last result. */
    @SuppressWarnings("rawtypes")
    static class Rec implements VideoItemListener, SearchListener, ThumbnailListener {
        final List<String> events = new ArrayList<>();
        final List<PendingVideoItem> items = new ArrayList<>();
        Object result;
        PageInfo page;

        public void onStart() { events.add("start"); }
        public void onItem(Object item) { onItem((PendingVideoItem) item); }
        public void onItem(PendingVideoItem video) { events.add("item"); items.add(video); }
        public void onSuccess(Object result, PageInfo pageInfo) { events.add("success"); this.result = result; page = pageInfo; }
        public void onError(Exception e) { events.add("error"); }
        public void onComplete(PageInfo pageInfo) { events.add("complete"); page = pageInfo; }
        public void onUploadStart() { events.add("uploadStart"); }
        public void onInitiationStarted() { events.add("initiationStarted"); }
        public void onInitiationCompleted() { events.add("initiationCompleted"); }
        public void onUploadProgress(int percent) { events.add("progress"); }
        public void onMediaComplete() { events.add("mediaComplete"); }
        public void onCannotUpload() { events.add("cannotUpload"); }
        public void onUploadError() { events.add("uploadError"); }
        public void onUploadSuccess() { events.add("uploadSuccess"); }
    }

    @Before
    public void setUp() {
        TestEnv.start();
        token = TestEnv.signIn();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void playlistItemsStreamAsVideosWithDisplayPrivacy() {
        PlayListRepository.loadPlaylistItems(token, rec, "PL_lena_weeknight", "");
        TestEnv.idle();
        assertEquals(Arrays.asList("start", "item", "item", "item", "success"), rec.events);
        PendingVideoItem pasta = rec.items.get(0);
        assertEquals("15-Minute Tomato Pasta", pasta.getTitle());
        assertEquals("PLI_weeknight_1", pasta.getItemId());
        assertEquals("Public", pasta.getPrivacy());
        assertEquals("Processed", pasta.getUploadStatus());
        assertTrue(pasta.getTags().contains("quick dinner"));
        assertEquals("Private", rec.items.get(2).getPrivacyStatus());
        assertEquals(rec.items, rec.result);
        assertNull(rec.page.getPageToken());
    }

    @Test
    public void unknownPlaylistEndsInError() {
        PlayListRepository.loadPlaylistItems(token, rec, "PL_nobody", "");
        TestEnv.idle();
        assertEquals(Arrays.asList("start", "error"), rec.events);
    }

    @Test
    public void myVideosComeNewestFirstOrByViews() {
        VideoRepository.fetchVideos(token, rec, "", true, true);
        TestEnv.idle();
        assertEquals(Arrays.asList("start", "item", "item", "item", "item", "complete"), rec.events);
        assertEquals("lcCurry0004", rec.items.get(0).getVideoId());
        assertEquals("pumpkin_soup.mov", rec.items.get(3).getFileName());

        Rec byViews = new Rec();
        VideoRepository.fetchVideos(token, byViews, "", true, false);
        TestEnv.idle();
        assertEquals("lcPasta0001", byViews.items.get(0).getVideoId());
    }

    @Test
    public void uploadCreatesTheVideoAndReportsEachState() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), new byte[4096]);
        PlayListRepository.uploadVideo(context, token, new VideoUploadParams("Lemon Tart", "Sweet and sharp.",
                new ArrayList<>(Arrays.asList("tart", "lemon")), "unlisted", file.getPath()), rec);
        TestEnv.idle();
        assertEquals(Arrays.asList("uploadStart", "initiationStarted", "initiationCompleted", "mediaComplete", "uploadSuccess"), rec.events);
        String id = null;
        for (com.google.gson.JsonObject v : TestEnv.server().all("videos")) {
            if ("Lemon Tart".equals(v.getAsJsonObject("snippet").get("title").getAsString())) id = v.get("id").getAsString();
        }
        assertEquals("unlisted", TestEnv.server().value("videos", id, "status.privacyStatus"));
        assertEquals("Sweet and sharp.", TestEnv.server().value("videos", id, "snippet.description"));
    }

    @Test
    public void missingUploadFileReportsAnError() {
        PlayListRepository.uploadVideo(context, token, new VideoUploadParams("X", "", new ArrayList<String>(), "public", "/nonexistent.mp4"), rec);
        TestEnv.idle();
        assertTrue(rec.events.contains("uploadError"));
        assertTrue(!rec.events.contains("mediaComplete"));
    }

    @Test
    public void thumbnailUploadReplacesTheThumbnail() throws Exception {
        File png = File.createTempFile("thumb", ".png");
        Files.write(png.toPath(), new byte[2048]);
        ThumbnailUploader.upload(context, token, png.getPath(), "lcPasta0001", rec);
        TestEnv.idle();
        assertEquals(Arrays.asList("uploadStart", "initiationStarted", "initiationCompleted", "mediaComplete", "uploadSuccess"), rec.events);
        assertTrue(TestEnv.server().value("videos", "lcPasta0001", "snippet.thumbnails.default.url").contains("custom"));
    }

    @Test
    public void updateVideoWritesDetailsAndRawPrivacy() {
        VideoApi.updateVideo(token, "lcBread0003", "Easy Bread", "No kneading.", new ArrayList<>(Arrays.asList("bread")), "public", rec);
        TestEnv.idle();
        assertEquals(Arrays.asList("start", "success"), rec.events);
        assertEquals("Easy Bread", TestEnv.server().value("videos", "lcBread0003", "snippet.title"));
        assertEquals("public", TestEnv.server().value("videos", "lcBread0003", "status.privacyStatus"));
    }

    @Test
    public void updatePlaylistWritesTitleAndPrivacy() {
        PlayListRepository.updatePlaylist(token, rec, "PL_lena_ideas", "Next Up", "Coming soon.", "", "private");
        TestEnv.idle();
        assertEquals(Arrays.asList("start", "success"), rec.events);
        assertEquals("Next Up", TestEnv.server().value("playlists", "PL_lena_ideas", "snippet.title"));
        assertEquals("private", TestEnv.server().value("playlists", "PL_lena_ideas", "status.privacyStatus"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void commentThreadsCarryTheirReplies() {
        PlayListRepository.loadComments(token, "lcPasta0001", "", rec);
        TestEnv.idle();
        Comment2 mia = null;
        for (Comment2 c : (List<Comment2>) rec.result) {
            if ("Mia Torres".equals(c.getAuthorName())) mia = c;
        }
        assertEquals("UgxMia0001", mia.getId());
        assertEquals(2, mia.getReplies().size());
        assertEquals(2L, mia.getReplyCount());
        assertEquals("Kenji Sato", mia.getReplies().get(1).getAuthorName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tagLookupsReadSnippets() {
        PlayListRepository.searchByTag("JP", rec);
        TestEnv.idle();
        List<VideoSummary> popular = (List<VideoSummary>) rec.result;
        List<String> titles = new ArrayList<>();
        for (VideoSummary v : popular) titles.add(v.getTitle());
        assertEquals(3, titles.size());
        assertTrue(titles.contains("Tokyo Ramen Tour"));

        Rec one = new Rec();
        PlayListRepository.fetchVideo("lcSoup00002", one);
        TestEnv.idle();
        assertTrue(((VideoSummary) one.result).getTags().contains("pumpkin soup"));
    }
}
