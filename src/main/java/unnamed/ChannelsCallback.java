/*
 * Checks for a new subscriber when DailyUpdateService runs, then stops that service. The list's
 * first element is compared with the saved channel id. On a change the id is saved and, unless
 * nothing had been saved before, a notification opening ChannelDetailActivity names the
 * subscriber.
 */
package unnamed;

import com.synovia.creatorlitepro.ChannelDetailActivity;
import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.service.DailyUpdateService;

import java.util.List;

/**
 * Notifies the newest subscriber once: its channel id is kept under "last_sub_id", and the first
 * check only saves it. The service stops when done or on error.
 */
public class ChannelsCallback implements RequestCallback<List<SubscriberInfo>> {
    public final DailyUpdateService service;

    public ChannelsCallback(DailyUpdateService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<SubscriberInfo> subscribers, PageInfo pageInfo) {
        if (subscribers != null && !subscribers.isEmpty()) {
            // The first element is taken as the newest, so the request must list subscribers
            // newest first.
            SubscriberInfo newest = subscribers.get(0);
            String lastSubId = PrefsHelper.getValue("last_sub_id");
            // Example: with "A" saved, a newest of "B" saves "B" and notifies, and a second run
            // with "B" does nothing. A null saved value never equals an id, so the first run saves
            // too.
            if (!newest.getChannelId().equals(lastSubId)) {
                PrefsHelper.setValue("last_sub_id", newest.getChannelId());
                // Null means there was no earlier check, so the first id is saved silently instead
                // of announcing an old subscriber.
                if (lastSubId != null) {
                    AppUtils.showNotification(service, 0, service.getString(R.string.new_subscriber),
                            service.getString(R.string.new_subscriber_text, newest.getTitle()),
                            R.drawable.ic_launcher, ChannelDetailActivity.class, null);
                }
            }
        }
        // Runs on every success path, an empty list included, so the service ends after one check.
        service.stopSelf();
    }

    @Override
    public void onError(Exception e) {
        service.stopSelf();
    }
}
