/*
 * Turns each MediaHttpUploader state change into the matching publish call on the upload task and
 * logs the state. Each call passes a one-element Double array. While media is in progress, the
 * array holds the uploader's progress; for every other state it holds a fixed value specific to
 * that state.
 */
package unnamed;

import android.util.Log;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

import java.io.IOException;

public class UploadProgressListener implements MediaHttpUploaderProgressListener {

    public final YouTubeManager.UploadVideoTask task;

    public UploadProgressListener(YouTubeManager.UploadVideoTask task) {
        this.task = task;
    }

    @Override public void progressChanged(MediaHttpUploader uploader) throws IOException {
        switch (uploader.getUploadState()) {
            case INITIATION_STARTED:
                Log.d("appdev","INITIATION_STARTED");
                YouTubeManager.UploadVideoTask.publishInitiationStarted(task, new Double[]{1.0});
                break;
            case INITIATION_COMPLETE:
                Log.d("appdev","INITIATION_COMPLETE");
                YouTubeManager.UploadVideoTask.publishInitiationCompleted(task, new Double[]{2.0});
                break;
            case MEDIA_IN_PROGRESS:
                Log.d("appdev","MEDIA_IN_PROGRESS"+uploader.getProgress());
                // getProgress is the fraction of the upload sent, from 0.0 to 1.0. This range
                // overlaps the fixed values sent for the other states.
                YouTubeManager.UploadVideoTask.publishMediaInProgress(task, new Double[]{uploader.getProgress()});
                System.out.println("Upload percentage: " + uploader.getProgress());
                break;
            case MEDIA_COMPLETE:
                YouTubeManager.UploadVideoTask.publishMediaComplete(task, new Double[]{3.0});
                Log.d("appdev","MEDIA_COMPLETE");
                break;
            case NOT_STARTED:
                YouTubeManager.UploadVideoTask.publishNotStarted(task, new Double[]{4.0});
                Log.d("appdev","NOT_STARTED");
                break;
        }
    }
}
