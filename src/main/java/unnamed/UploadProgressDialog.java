/*
 * Wraps a Dialog around a fixed layout, looking up the title, status and progress views once and
 * keeping them in final fields. Callers fill the title and status and move the ring with
 * setProgressAngle, using startProgress and showCompleted for the 0 and 360 ends. The close button
 * forwards to whatever Callback is currently set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.view.ProgressView;

/**
 * Follows an upload: the video title, a progress ring swept in degrees and a status line. Its
 * close button goes to the callback.
 */
public class UploadProgressDialog extends Dialog implements View.OnClickListener {
    public interface Callback {
        void onCancel();
    }

    public final TextView titleView;
    public final TextView statusView;
    public final ProgressView progressView;
    public Callback callback;

    public UploadProgressDialog(Context context) {
        super(context);
        // Bound here, so the setters work before the first show().
        setContentView(R.layout.dialog_upload_progress);
        // A touch outside the dialog leaves it open. The back key is not blocked here.
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.tv_upload_title);
        statusView = (TextView) findViewById(R.id.tv_upload_status);
        progressView = (ProgressView) findViewById(R.id.progress_view);
        // The dialog is its own click listener, so onClick serves only this close button.
        findViewById(R.id.btn_upload_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the close button does nothing and the dialog stays open.
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    public void setStatus(String status) {
        statusView.setText(status);
    }

    /**
     * The value is in degrees, not a percentage: showCompleted passes 360 for a full ring, so a
     * fraction of 0.45 maps to 162 (0.45 × 360).
     */
    public void setProgressAngle(int degrees) {
        progressView.setProgress(degrees);
    }

    public void startProgress() {
        setProgressAngle(0);
    }

    public void showCompleted() {
        setProgressAngle(360);
        setStatus(getContext().getString(R.string.upload_completed));
    }
}
