/*
 * Empties the edit text of the video dashboard's edit dialog when Clear all is tapped, leaving the
 * dialog open.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Clear all of the dashboard's edit dialog: empties the edit box.
 */
public class ClearAllClickListener implements View.OnClickListener {
    public final VideoDashboardFragment fragment;
    public final EditText editText;

    public ClearAllClickListener(VideoDashboardFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
