/*
 * Static string reads and writes on the default preferences, so callers need no context.
 */
package unnamed;

import com.synovia.creatorlitepro.CreatorApplication;

/**
 * String values in the default preferences (the same file PreferenceUtils gives), through the
 * application context.
 */
public class PrefsHelper {
    public static String getString(String key) {
        // Returns null for a key that was never written.
        return PreferenceUtils.getDefaultPreferences(CreatorApplication.getAppContext()).getString(key, null);
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static void setValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background. A null value removes
        // the key.
        PreferenceUtils.getDefaultPreferences(CreatorApplication.getAppContext()).edit().putString(key, value).apply();
    }
}
