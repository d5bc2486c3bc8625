/*
 * A plain Dialog with a title, one text field, and cancel, submit and clear buttons, which reports
 * its outcome to a PlayListDialogListener. The owner sets the listener, the texts and the starting
 * input, then shows it. The views are public, so callers can also reach them directly. Every click
 * lands in the one onClick, which tells the buttons apart.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synovia.creatorlitepro.R;

/**
 * A one-field text editor. The views are bound in the constructor, because the setters are called
 * before the first show().
 */
public class PlayListDialog extends Dialog implements View.OnClickListener {
    public final TextView title, cancel, submit;
    public final EditText input;
    /**
     * May stay null, and then submit and cancel clicks do nothing.
     */
    public PlayListDialogListener listener;

    public PlayListDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_edit_description);
        title = findViewById(R.id.title);
        input = findViewById(R.id.edt_des);
        cancel = findViewById(R.id.cancel);
        submit = findViewById(R.id.submmit);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        findViewById(R.id.clearAll).setOnClickListener(this);
    }

    public void setDialogListener(PlayListDialogListener listener) {
        this.listener = listener;
    }

    public void setTitleAndButtons(String titleText, String cancelText, String okText) {
        title.setText(titleText);
        cancel.setText(cancelText);
        submit.setText(okText);
    }

    /**
     * Fills the field and puts the cursor after the text.
     */
    public void setInputText(String text) {
        input.setText(text);
        input.setSelection(input.getText().length());
    }

    @Override
    public void onClick(View view) {
        // Clearing is checked before the listener, so it works without one. The dialog never
        // dismisses itself here, so closing is left to the listener.
        if (view.getId() == R.id.clearAll) {
            input.setText("");
        } else if (listener != null) {
            if (view == submit) {
                listener.onConfirm(input.getText().toString());
            } else {
                listener.onCancel();
            }
        }
    }
}
