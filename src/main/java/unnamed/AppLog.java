/*
 * Sends both kinds of message to Android's debug log level.
 */
package unnamed;

import android.util.Log;

/**
 * Log wrapper.
 */
public class AppLog {
    /**
     * Writes at Log.d exactly like debug, so the two methods cannot be told apart by log priority.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
