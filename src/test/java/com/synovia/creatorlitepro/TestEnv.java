/*
 * Shared setup for the Robolectric tests: one DataApiServer per JVM with its store reloaded from a
 * JSON data file, a signed-in account, and a wait that lets background work settle. start must run
 * before load, server or idle are useful, since server stays null until then and load dereferences
 * it. Tests call start and signIn in setUp, may change the text from data and hand it to load, and
 * then read the store through server. The app is pointed at the server through system properties,
 * not arguments.
 */
package com.synovia.creatorlitepro;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;

import standin.DataApiServer;
import unnamed.YouTubeManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test harness: the Data API stand-in on src/test/resources/standin-data.json and the stand-in
 * account, whose channel is the data file's "mine".
 */
public final class TestEnv {
    public static final String ACCOUNT = "creator@example.com";
    /**
     * Built from ACCOUNT, so changing ACCOUNT changes the token the tests expect to see saved and
     * passed to ChannelDetailActivity.
     */
    public static final String TOKEN = "standin-token:" + ACCOUNT;
    /**
     * Static, so the server outlives a single test class in the same JVM; later start calls only
     * reload its data.
     */
    private static DataApiServer server;

    /**
     * Starts the stand-in (once per JVM), reloads its store from the data file, points the app at it
     * (creator.api.root, creator.suggest.base) and drops YouTubeManager's cached instance.
     */
    public static DataApiServer start() {
        try {
            // The data file is looked up on the classpath, so it must sit under the test resources
            // root; a URI that is not a valid path becomes an IllegalStateException.
            String data = Paths.get(TestEnv.class.getResource("/standin-data.json").toURI()).toString();
            if (server == null) {
                server = DataApiServer.start(data, 0);
            } else {
                server.load(data);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("creator.api.root", server.root());
        System.setProperty("creator.suggest.base", server.root() + "complete/");
        // Cleared after the properties are set so a YouTubeManager cached by an earlier test is
        // not reused.
        YouTubeManager.instance = null;
        return server;
    }

    /**
     * Puts the stand-in account on the device, selects it on CreatorApplication's credential and
     * saves "accountName" and "access_token" in the default preferences. Returns the token.
     */
    public static String signIn() {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager.get(app).addAccountExplicitly(new Account(ACCOUNT, "com.google"), null, null);
        CreatorApplication.setAccountName(ACCOUNT);
        // commit rather than apply writes synchronously, so an activity built right after signIn
        // already reads both values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("accountName", ACCOUNT).putString("access_token", TOKEN).commit();
        return TOKEN;
    }

    /** The data file's text, to change and hand to {@link #load(String)}. */
    public static String data() throws IOException, URISyntaxException {
        return new String(Files.readAllBytes(Paths.get(TestEnv.class.getResource("/standin-data.json").toURI())), StandardCharsets.UTF_8);
    }

    /** Reloads the stand-in's store from the given data, written to a temporary file. */
    public static void load(String data) throws IOException {
        // Each call writes a new temporary file; if start has not run, server is null and this
        // throws NullPointerException.
        File file = File.createTempFile("standin", ".json");
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        server.load(file.getPath());
    }

    /** The running stand-in, to read its store: find/all/value (see DataApiServer). */
    public static DataApiServer server() {
        return server;
    }

    /**
     * Runs the main looper until AsyncTasks, the stand-in's requests and the looper have all been
     * quiet for 200 ms (at most 30 s).
     */
    public static void idle() {
        // The wait watches three sources: the AsyncTask pool (active or queued work), requests the
        // server is still handling, and pending main-looper messages.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 30000;
        // Ten consecutive quiet rounds with a 20 ms sleep each make the 200 ms window; any busy
        // round resets the count to zero. The 30 s deadline ends the loop without failing even if
        // work never settles.
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || (server != null && server.busy() > 0) || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and idle returns early, possibly with work
                // still running.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
