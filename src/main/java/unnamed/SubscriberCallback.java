/*
 * Has no progress or error handling: start and failure are ignored, and only a non-null channel
 * reaches the service's updateUi.
 */
package unnamed;

import com.synovia.creatorlitepro.service.SubscribeCountService;

/**
 * Shows the signed-in channel from fetchChannel in the subscriber-count widget; no channel, no
 * change.
 */
public class SubscriberCallback implements RequestCallback<ChannelInfo> {
    public final SubscribeCountService service;

    public SubscriberCallback(SubscribeCountService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ChannelInfo channel, PageInfo pageInfo) {
        if (channel != null) {
            service.updateUi(channel);
        }
    }

    /**
     * Errors are swallowed, so the widget keeps whatever it showed before.
     */
    @Override
    public void onError(Exception e) {
    }
}
