/*
 * Gives fragments a single progress dialog, created on first use and reused for every later
 * loading message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/**
 * Base of the channel and video fragments: a modal progress dialog.
 */
public class ChannelFragment extends Fragment {
    public ProgressDialog progressDialog;

    /**
     * The first call must come while the fragment is attached, since the dialog is built from
     * getContext(). The message and cancelable flag are set anew each time.
     */
    public void showLoading(String message, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog is showing (callbacks call it once per item).
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
