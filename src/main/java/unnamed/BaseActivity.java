/*
 * Gives activities a toolbar that becomes their support action bar, one progress dialog reused
 * across calls, and a tag naming the runtime class.
 */
package unnamed;

import android.app.ProgressDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Base of the app's activities: toolbar, a modal progress dialog and a log tag.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Taken from the runtime class, so a subclass named MainActivity gets "MainActivity"; the next
     * three fields hold the same string.
     */
    public String TAG = getClass().getSimpleName();
    public String tag = TAG;
    public String logTag = TAG;
    public String logContext = TAG;
    public ProgressDialog progressDialog;

    public void setSupportToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    /**
     * The dialog is built once and kept. Message and cancelable are set again on every call, so an
     * earlier call's values never carry over.
     */
    public void showProgress(String message, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
