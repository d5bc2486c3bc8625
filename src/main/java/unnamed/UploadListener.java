/*
 * Declares one callback for each upload state. Only onUploadProgress carries a value, an int
 * percent.
 */
package unnamed;

/**
 * States of a video upload, as YouTubeManager.UploadVideoTask reports them.
 */
public interface UploadListener {
    void onUploadStart();

    void onInitiationStarted();

    void onInitiationCompleted();

    void onUploadProgress(int percent);

    void onMediaComplete();

    void onCannotUpload();

    void onUploadError();

    void onUploadSuccess();
}
