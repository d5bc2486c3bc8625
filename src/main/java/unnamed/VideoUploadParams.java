/*
 * Holds one upload's metadata and source path in final fields, set once in the constructor and
 * read through getters. Fields are stored as given, with no check for null or empty values. The
 * tags list is kept by reference, so later changes to the caller's list show through getTags.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What a video upload sends: the details and the local file. privacyStatus is the API value.
 */
public class VideoUploadParams {
    public final String title;
    public final String description;
    /**
     * Declared as ArrayList, so callers must pass that concrete type rather than any List.
     */
    public final ArrayList<String> tags;
    public final String privacyStatus;
    public final String filePath;

    public VideoUploadParams(String title, String description, ArrayList<String> tags, String privacyStatus, String filePath) {
        this.title = title;
        this.description = description;
        this.tags = tags;
        this.privacyStatus = privacyStatus;
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getPrivacyStatus() {
        return privacyStatus;
    }

    public String getFilePath() {
        return filePath;
    }
}
