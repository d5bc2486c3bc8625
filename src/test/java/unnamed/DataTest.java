/*
 * Robolectric tests of the data layer, run against the server TestEnv starts. They check that
 * playlist items arrive as videos with display values and that an unknown playlist fails. They
 * also check that a video upload reports each state and stores its metadata, that missing files
 * end in upload errors, and that a daily-limit answer is retried once. Each test passes a Rec as
 * the listener and, after TestEnv.idle has let the asynchronous work finish, compares the whole
 * recorded sequence of callback names.
 */
package unnamed;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.synovia.creatorlitepro.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer through the facades, YouTubeManager and the real client library, against the
 * Data API stand-in loaded with src/test/resources/standin-data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * The token signIn returns; every call passes it.
     */
    private String token;
    private final Context context = RuntimeEnvironment.getApplication();
    private final Rec rec = new Rec();

    /** Records every event it hears, in order, and the last result. */
    @SuppressWarnings("rawtypes")
    static class Rec implements VideoItemListener, ThumbnailListener {
        final List<String> events = new ArrayList<>();
        final List<PendingVideoItem> items = new ArrayList<>();
        Object result;
        PageInfo page;

        public void onStart() { events.add("start"); }
        public void onItem(Object item) { events.add("item"); items.add((PendingVideoItem) item); }
        public void onSuccess(Object result, PageInfo pageInfo) { events.add("success"); this.result = result; page = pageInfo; }
        public void onError(Exception e) { events.add("error"); }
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
        // The expected sequence is three items and then one success; all three arrive in a single
        // page, so the page token is null.
        assertEquals(Arrays.asList("start", "item", "item", "item", "success"), rec.events);
        PendingVideoItem pasta = rec.items.get(0);
        assertEquals("15-Minute Tomato Pasta", pasta.getTitle());
        assertEquals("PLI_weeknight_1", pasta.getItemId());
        // Privacy comes back in display form ("Public", "Private") and the upload status as
        // "Processed". The success result is the same list the item callbacks delivered.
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
        // An unknown playlist gives start and then error, with no items and no success.
        assertEquals(Arrays.asList("start", "error"), rec.events);
    }

    @Test
    public void uploadCreatesTheVideoAndReportsEachState() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), new byte[4096]);
        PlayListRepository.uploadVideo(context, token, new VideoUploadParams("Lemon Tart", "Sweet and sharp.",
                new ArrayList<>(Arrays.asList("tart", "lemon")), "unlisted", file.getPath()), rec);
        TestEnv.idle();
        // The expected sequence has no "progress" entry. Afterwards the server holds the privacy
        // and description that were sent.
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
        PlayListRepository.manager().uploadThumbnail(context, token, "lcPasta0001", "/nonexistent.png", rec);
        TestEnv.idle();
        // A missing video file and a missing thumbnail file each report uploadError once, and
        // neither reaches mediaComplete or uploadSuccess.
        assertEquals(2, Collections.frequency(rec.events, "uploadError"));
        assertTrue(!rec.events.contains("mediaComplete"));
        assertTrue(!rec.events.contains("uploadSuccess"));
    }

    @Test
    public void dailyLimitIsRetriedOnceThenReported() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // A second server, on a free port, answers every request with a 403 daily-limit error and
        // counts the calls.
        HttpServer quota = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        quota.createContext("/", exchange -> {
            calls.incrementAndGet();
            byte[] body = "{\"error\": {\"code\": 403, \"message\": \"Daily Limit Exceeded\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(403, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        quota.start();
        System.setProperty("creator.api.root", "http://127.0.0.1:" + quota.getAddress().getPort() + "/");
        // The API root property now points at that server, and the cached manager is cleared so
        // that the next call makes a new one.
        YouTubeManager.instance = null;
        PlayListRepository.loadPlaylistItems(token, rec, "PL_lena_weeknight", "");
        TestEnv.idle();
        quota.stop(0);
        // Two calls means one try plus one retry before the error reaches the listener.
        assertEquals(2, calls.get());
        assertEquals("error", rec.events.get(rec.events.size() - 1));
    }
}
