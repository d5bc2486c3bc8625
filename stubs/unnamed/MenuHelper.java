// Stand-in for appcompat's package-private android.support.v7.view.menu.MenuHelper.
package unnamed;

import android.support.v7.view.menu.MenuPresenter;

public interface MenuHelper {
    void setPresenterCallback(MenuPresenter.Callback callback);

    void dismiss();
}
