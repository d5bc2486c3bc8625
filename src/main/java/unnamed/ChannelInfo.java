/*
 * Takes from a YouTube API Channel the values the dashboard shows, reading each once in the
 * constructor into a final field. The three counts pass through PendingVideoItem.orZero and the
 * avatar URL through PendingVideoItem.thumbnailUrl; the getters only return these fields.
 */
package unnamed;

import com.google.api.services.youtube.model.Channel;

import java.math.BigInteger;

/**
 * The signed-in channel: its id, title, avatar, figures and long-upload status.
 */
public class ChannelInfo {
    public final String id;
    public final String title;
    public final BigInteger viewCount;
    public final BigInteger videoCount;
    public final String longUploadsStatus;
    public final String thumbnailUrl;
    public final BigInteger subscriberCount;

    /**
     * The channel must carry its snippet, statistics and status parts. Each part is dereferenced
     * without a null check, so a missing part throws NullPointerException here.
     */
    public ChannelInfo(Channel channel) {
        id = channel.getId();
        title = channel.getSnippet().getTitle();
        viewCount = PendingVideoItem.orZero(channel.getStatistics().getViewCount());
        videoCount = PendingVideoItem.orZero(channel.getStatistics().getVideoCount());
        longUploadsStatus = channel.getStatus().getLongUploadsStatus();
        thumbnailUrl = PendingVideoItem.thumbnailUrl(channel.getSnippet().getThumbnails());
        subscriberCount = PendingVideoItem.orZero(channel.getStatistics().getSubscriberCount());
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public BigInteger getSubscriberCount() {
        return subscriberCount;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public BigInteger getViewCount() {
        return viewCount;
    }

    public BigInteger getVideoCount() {
        return videoCount;
    }

    public String getLongUploadsStatus() {
        return longUploadsStatus;
    }
}
