/*
 * Forwards a thumbnail upload to the manager from PlayListRepository. The manager takes the video
 * id before the file path, the reverse of this method's parameter order.
 */
package unnamed;

import android.content.Context;

/**
 * Uploads an image file as a video's thumbnail.
 */
public class ThumbnailUploader {

    public static void upload(Context context, String accessToken, String filePath, String videoId, ThumbnailListener listener) {
        PlayListRepository.manager().uploadThumbnail(context, accessToken, videoId, filePath, listener);
    }
}
