/*
 * Forwards a video update unchanged to the manager from PlayListRepository, passing every argument
 * in the same order. The callback receives the outcome.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Sends a video's edited details; privacy is the API value ("public", "private", "unlisted").
 */
public class VideoApi {

    public static void updateVideo(String accessToken, String videoId, String title, String description,
                                   ArrayList<String> tags, String privacy, RequestCallback callback) {
        PlayListRepository.manager().updateVideo(accessToken, videoId, title, description, tags, privacy, callback);
    }
}
