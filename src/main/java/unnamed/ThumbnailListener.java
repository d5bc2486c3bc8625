package unnamed;

/**
 * States of a thumbnail upload; the same events as a video upload.
 */
public interface ThumbnailListener extends UploadListener {
}
