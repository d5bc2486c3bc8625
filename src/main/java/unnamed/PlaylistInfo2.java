package unnamed;

import com.google.api.services.youtube.model.Playlist;

import java.math.BigInteger;

/**
 * Holds playlist fields read from a YouTube Data API Playlist, or the fixed values of the
 * no-argument constructor.
 */
public class PlaylistInfo2 implements PlaylistInfo {
    public String channelName;
    public String description;
    public String privacyStatus;
    public String playlistId;
    public String publishedAt;
    public BigInteger viewCount;
    public String thumbnailUrl;
    public String title;
    public BigInteger likeCount;

    public PlaylistInfo2(Playlist playlistItem) {
        this.playlistId = playlistItem.d();
        this.title = playlistItem.e().f();
        this.viewCount = new BigInteger("123456");
        // The like count is converted to a BigInteger through its decimal string.
        this.likeCount = new BigInteger(String.valueOf(playlistItem.c().c()));
        this.publishedAt = AppUtils.formatDate(playlistItem.e().d().toString(), true);
        this.privacyStatus = playlistItem.f().c();
        // The thumbnail URL comes from e().e().e() when present, otherwise from e().e().c(). It
        // stays null when neither exists.
        if (playlistItem.e().e() == null || playlistItem.e().e().e() == null) {
            if (!(playlistItem.e().e() == null || playlistItem.e().e().c() == null)) {
                this.thumbnailUrl = playlistItem.e().e().c().c();
            }
        } else {
            this.thumbnailUrl = playlistItem.e().e().e().c();
        }
        // Prefers e().e().d() and otherwise reads e().e().c().
        this.channelName = (playlistItem.e().e() == null || playlistItem.e().e().d() == null) ? playlistItem.e().e().c().c() : playlistItem.e().e().d().c();
        this.description = playlistItem.e().c();
    }

    /**
     * channelName is never set here and stays null.
     */
    public PlaylistInfo2() {
        this.playlistId = "PLZJvOjj2aR0GmTegNmjRSyxgw2ace-WhC";
        this.title = "Playlist Name";
        this.viewCount = new BigInteger("123456789");
        this.likeCount = new BigInteger("1234");
        this.publishedAt = "May 9, 1991";
        this.privacyStatus = "Public";
        this.thumbnailUrl = "https://i.ytimg.com/vi/rWznOAwxM1g/hqdefault.jpg?sqp=-oaymwEWCMQBEG5IWvKriqkDCQgBFQAAiEIYAQ==&rs=AOn4CLCSKM9YVris0S4cXWbnooNopvqmOA";
        this.description = "Some description";
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getId() {
        return this.playlistId;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public BigInteger getViewCount() {
        return this.viewCount;
    }

    @Override
    public BigInteger getLikeCount() {
        return this.likeCount;
    }

    @Override
    public String getChannelName() {
        return this.channelName;
    }

    @Override
    public String getPublishedAt() {
        return this.publishedAt;
    }

    @Override
    public String getPrivacyStatus() {
        return this.privacyStatus;
    }

    @Override
    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    @Override
    public void setPrivacyStatus(String privacyStatus) {
        this.privacyStatus = privacyStatus;
    }
}
