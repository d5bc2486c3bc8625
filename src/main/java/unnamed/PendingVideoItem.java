/*
 * Flattens a YouTube Data API Video into plain fields. The constructor reads snippet, statistics,
 * status, contentDetails and fileDetails, replacing nulls with empty text, zero counts or an empty
 * tag list, and localises known privacy and upload states through the application context.
 * Playlist code adds the entry id and the unavailable flag afterwards through the setters.
 * getItemId returns that entry id, not the video id, and isDeleted reports the privateVideo flag.
 */
package unnamed;

import android.content.Context;

import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.synovia.creatorlitepro.CreatorApplication;
import com.synovia.creatorlitepro.R;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * A video with the fields the screens show, copied out of a Data API Video so it can travel in
 * Intents and Bundles. Privacy and upload status hold the display text the screens compare with.
 */
public class PendingVideoItem implements VideoItem {
    public String videoId;
    /**
     * The entry's id inside a playlist; ItemRemoveCallback matches removed rows against it through
     * getItemId. It is null unless set.
     */
    public String playlistVideoId;
    /**
     * Text fields start empty so a placeholder item can still be shown.
     */
    public String title = "";
    public String description = "";
    public ArrayList<String> tags = new ArrayList<>();
    public String thumbnailUrl;
    public String channelId;
    public String channelTitle;
    public String publishedAt;
    /**
     * Counts start at zero, both for the placeholder and when the API omits a statistic.
     */
    public BigInteger viewCount = BigInteger.ZERO;
    public BigInteger likeCount = BigInteger.ZERO;
    public BigInteger commentCount = BigInteger.ZERO;
    public String privacyStatus = "";
    public String uploadStatus = "";
    public String license = "";
    public String dimension = "";
    public String definition = "";
    public boolean customThumbnail;
    /**
     * Stays null unless the response carried fileDetails.
     */
    public String fileName;
    /**
     * Set only through setPrivateVideo and reported as isDeleted; the constructor never sets it.
     */
    public boolean privateVideo;

    /**
     * The placeholder for a playlist entry whose video can't be read.
     */
    public PendingVideoItem() {
    }

    /**
     * Snippet, statistics, status and contentDetails are dereferenced without checks, so the
     * response must include all of them; only fileDetails may be absent.
     */
    public PendingVideoItem(Video video) {
        videoId = video.getId();
        title = video.getSnippet().getTitle();
        description = video.getSnippet().getDescription();
        if (video.getSnippet().getTags() != null) {
            tags.addAll(video.getSnippet().getTags());
        }
        thumbnailUrl = thumbnailUrl(video.getSnippet().getThumbnails());
        channelId = video.getSnippet().getChannelId();
        channelTitle = video.getSnippet().getChannelTitle();
        if (video.getSnippet().getPublishedAt() != null) {
            // The timestamp's string form goes to AppUtils.formatDate; the effect of true is
            // decided there.
            publishedAt = AppUtils.formatDate(video.getSnippet().getPublishedAt().toString(), true);
        }
        viewCount = orZero(video.getStatistics().getViewCount());
        likeCount = orZero(video.getStatistics().getLikeCount());
        commentCount = orZero(video.getStatistics().getCommentCount());
        // The application context lets the item be built without an activity.
        Context context = CreatorApplication.getAppContext();
        String privacy = video.getStatus().getPrivacyStatus();
        if ("public".equals(privacy)) {
            privacyStatus = context.getString(R.string.privacy_public);
        } else if ("private".equals(privacy)) {
            privacyStatus = context.getString(R.string.privacy_private);
        } else if ("unlisted".equals(privacy)) {
            privacyStatus = context.getString(R.string.privacy_unlisted);
        } else if (privacy != null) {
            privacyStatus = privacy;
        }
        String upload = video.getStatus().getUploadStatus();
        if ("processed".equals(upload)) {
            uploadStatus = context.getString(R.string.processed);
        } else if ("uploaded".equals(upload)) {
            uploadStatus = context.getString(R.string.uploaded);
        } else if (upload != null) {
            uploadStatus = upload;
        }
        if (video.getStatus().getLicense() != null) {
            license = video.getStatus().getLicense();
        }
        if (video.getContentDetails().getDimension() != null) {
            dimension = video.getContentDetails().getDimension();
        }
        if (video.getContentDetails().getDefinition() != null) {
            definition = video.getContentDetails().getDefinition();
        }
        // Boolean.TRUE.equals turns a missing flag into false instead of failing on unboxing.
        customThumbnail = Boolean.TRUE.equals(video.getContentDetails().getHasCustomThumbnail());
        if (video.getFileDetails() != null) {
            fileName = video.getFileDetails().getFileName();
        }
    }

    /**
     * The medium thumbnail, else the high one, else the default one; null when there is none.
     */
    public static String thumbnailUrl(ThumbnailDetails thumbnails) {
        // The order is medium, then high, then default. Example: with medium missing and high
        // present, the high URL is returned.
        if (thumbnails == null) {
            return null;
        }
        if (thumbnails.getMedium() != null) {
            return thumbnails.getMedium().getUrl();
        }
        if (thumbnails.getHigh() != null) {
            return thumbnails.getHigh().getUrl();
        }
        return thumbnails.getDefault() == null ? null : thumbnails.getDefault().getUrl();
    }

    public static BigInteger orZero(BigInteger value) {
        return value == null ? BigInteger.ZERO : value;
    }

    public void setPlaylistVideoId(String playlistVideoId) {
        this.playlistVideoId = playlistVideoId;
    }

    public void setPrivateVideo(boolean privateVideo) {
        this.privateVideo = privateVideo;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public String getItemId() {
        // The playlist entry id, not the video id, so it is null for items that were not built
        // from a playlist.
        return playlistVideoId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the live list, so changes by the caller alter this item.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getChannelTitle() {
        return channelTitle;
    }

    @Override
    public String getPublishedAt() {
        return publishedAt;
    }

    @Override
    public BigInteger getViewCount() {
        return viewCount;
    }

    @Override
    public BigInteger getLikeCount() {
        return likeCount;
    }

    @Override
    public BigInteger getCommentCount() {
        return commentCount;
    }

    public String getPrivacyStatus() {
        return privacyStatus;
    }

    /**
     * Returns the same localised text as getPrivacyStatus.
     */
    @Override
    public String getPrivacy() {
        return privacyStatus;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public String getLicense() {
        return license;
    }

    public String getDimension() {
        return dimension;
    }

    public String getDefinition() {
        return definition;
    }

    public boolean hasCustomThumbnail() {
        return customThumbnail;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean isDeleted() {
        // Reports the privateVideo flag, so it is true only after setPrivateVideo(true).
        return privateVideo;
    }
}
