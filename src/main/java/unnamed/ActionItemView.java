package unnamed;

import android.view.View;

public class ActionItemView extends ForwardingTouchListener {
    public final SpinnerView spinner;
    public final SpinnerView.DropdownList dropdown;

    public ActionItemView(SpinnerView spinner, View view, SpinnerView.DropdownList dropdown) {
        super(view);
        this.spinner = spinner;
        this.dropdown = dropdown;
    }

    @Override
    public ShowableMenu getPopup() {
        return this.dropdown;
    }

    /**
     * Shows the spinner popup only when hidden, and always returns true so forwarding starts
     * either way.
     */
    @Override
    public boolean onForwardingStarted() {
        if (!this.spinner.popup.isShowing()) {
            this.spinner.popup.show();
        }
        return true;
    }
}
