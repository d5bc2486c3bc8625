package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.R;

/**
 * One listener shared by several views in the video edit screen. Both privacy views open the
 * same chooser, and ids not listed are ignored.
 */
public class EditFieldClickListener implements View.OnClickListener {
    public final VideoDashboardFragment fragment;

    public EditFieldClickListener(VideoDashboardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.privacy_label: 
            case R.id.privacy_layout: {
                this.fragment.showPrivacyPopup();
                break;
            }
            case R.id.edit_des: {
                this.fragment.showEditDialog(VideoDashboardFragment.EditField.EDIT_DESCRIPTION);
                break;
            }
            case R.id.edit_tag: {
                this.fragment.showEditDialog(VideoDashboardFragment.EditField.EDIT_TAG);
                break;
            }
            case R.id.btn_edit_name: {
                this.fragment.showEditDialog(VideoDashboardFragment.EditField.EDIT_TITLE);
                break;
            }
        }
    }
}
