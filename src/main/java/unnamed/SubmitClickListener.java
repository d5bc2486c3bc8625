/*
 * Reads the dialog's text once and, depending on the edited field, copies it to the fragment's
 * view and matching field. For tags it splits the text into a list that is stored and shown. It
 * then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Submit of the dashboard's edit dialog: puts the text into the edited field on screen. Nothing is
 * sent here; updateVideo later reads the title and description views and the tags field.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final VideoDashboardFragment fragment;
    public final VideoDashboardFragment.EditField type;
    public final EditText editText;
    public final Dialog dialog;

    public SubmitClickListener(VideoDashboardFragment fragment, VideoDashboardFragment.EditField type, EditText editText, Dialog dialog) {
        this.fragment = fragment;
        this.type = type;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        // Each case updates both the on-screen view and the fragment field it mirrors, so the two
        // stay equal.
        switch (type) {
            case EDIT_TITLE:
                fragment.videoNameView.setText(text);
                fragment.title = text;
                break;
            case EDIT_DESCRIPTION:
                fragment.contentDesView.setText(text);
                fragment.description = text;
                break;
            case EDIT_TAG:
                // The dialog shows the tags joined by bare commas, so they are split the same way.
                ArrayList<String> tags = new ArrayList<>();
                // For example, "a, b,,  c" gives ["a", "b", "c"]: each piece is trimmed, and empty
                // or blank pieces are dropped.
                for (String tag : text.split(",")) {
                    if (tag.trim().length() > 0) {
                        tags.add(tag.trim());
                    }
                }
                fragment.tags = tags;
                fragment.showTags(tags);
                break;
        }
        // Dismissal comes after the switch, so it happens whichever field was edited.
        dialog.dismiss();
    }
}
