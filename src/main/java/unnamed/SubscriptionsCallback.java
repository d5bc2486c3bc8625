/*
 * Updates SubscriptionsFragment from one subscriptions request. The shared paging state is the
 * fragment's pageToken and loading flag, and done resets the loading views after both success and
 * error.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of subscribers: the first page replaces the rows, later pages are appended.
 */
public class SubscriptionsCallback implements RequestCallback<List<SubscriberInfo>> {
    public final SubscriptionsFragment fragment;

    public SubscriptionsCallback(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onStart() {
        // During scroll paging the inline progress bar is already visible, so showLoading is
        // skipped.
        if (!fragment.loading) {
            fragment.showLoading(fragment.getString(R.string.loading), false);
        }
    }

    @Override public void onError(Exception e) {
        done();
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSuccess(List<SubscriberInfo> channels, PageInfo info) {
        // pageToken still holds the token used for this request, so an empty token marks the first
        // page.
        if (TextUtils.isEmpty(fragment.pageToken)) {
            fragment.adapter.setItems(new ArrayList<>(channels));
        } else {
            fragment.adapter.addItems(new ArrayList<>(channels));
        }
        // The next token is stored only after the rows are added. A null token here stops both
        // loadSubscriptions and the scroll listener from requesting more.
        fragment.pageToken = info.getPageToken();
        done();
    }

    public final void done() {
        fragment.hideLoading();
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }
}
