/*
 * Maps each MediaHttpUploader state change of a thumbnail upload to one of UploadThumbnailTask's
 * static publish methods. Each call passes the task and a one-element Double array.
 */
package unnamed;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

import java.io.IOException;

/**
 * UploadProgressListener for a thumbnail upload: the same state codes, sent to UploadThumbnailTask.
 */
public class ThumbnailUploadProgressListener implements MediaHttpUploaderProgressListener {

    public final YouTubeManager.UploadThumbnailTask task;

    public ThumbnailUploadProgressListener(YouTubeManager.UploadThumbnailTask task) {
        this.task = task;
    }

    @Override public void progressChanged(MediaHttpUploader uploader) throws IOException {
        switch (uploader.getUploadState()) {
            case INITIATION_STARTED:
                // Each state except MEDIA_IN_PROGRESS sends a fixed value: 1.0 when initiation
                // starts, 2.0 when it completes, 3.0 when the media completes and 4.0 when not
                // started.
                YouTubeManager.UploadThumbnailTask.publishInitiationStarted(task, new Double[]{1.0});
                break;
            case INITIATION_COMPLETE:
                YouTubeManager.UploadThumbnailTask.publishInitiationCompleted(task, new Double[]{2.0});
                break;
            case MEDIA_IN_PROGRESS:
                // getProgress gives the uploaded fraction from 0.0 to 1.0 and can throw
                // IOException, which progressChanged declares and passes on.
                YouTubeManager.UploadThumbnailTask.publishMediaInProgress(task, new Double[]{uploader.getProgress()});
                break;
            case MEDIA_COMPLETE:
                YouTubeManager.UploadThumbnailTask.publishMediaComplete(task, new Double[]{3.0});
                break;
            case NOT_STARTED:
                YouTubeManager.UploadThumbnailTask.publishNotStarted(task, new Double[]{4.0});
                break;
        }
    }
}
