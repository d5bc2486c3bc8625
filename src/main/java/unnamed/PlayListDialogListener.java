/*
 * Two callbacks for the dialog: onConfirm gets the field's text, and onCancel gets nothing.
 */
package unnamed;

/**
 * Receives the result of a PlayListDialog.
 */
public interface PlayListDialogListener {
    void onConfirm(String text);

    void onCancel();
}
