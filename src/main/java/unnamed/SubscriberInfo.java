/*
 * Copies the subscriber's channel id and title from the snippet and picks a thumbnail URL through
 * PendingVideoItem.thumbnailUrl. All three are kept in final fields behind getters.
 */
package unnamed;

import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionSubscriberSnippet;

/**
 * One subscriber of my channel, from the subscriber snippet of a subscription.
 */
public class SubscriberInfo {
    public final String channelId;
    public final String title;
    public final String thumbnailUrl;

    public SubscriberInfo(Subscription subscription) {
        // Requires the subscription to carry a subscriber snippet; a null snippet throws
        // NullPointerException on the next line.
        SubscriptionSubscriberSnippet subscriber = subscription.getSubscriberSnippet();
        channelId = subscriber.getChannelId();
        title = subscriber.getTitle();
        thumbnailUrl = PendingVideoItem.thumbnailUrl(subscriber.getThumbnails());
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
