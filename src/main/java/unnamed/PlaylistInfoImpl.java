/*
 * Copies the fields the screens need out of an API Playlist once, at construction, so later reads
 * need no API model. The Playlist must carry snippet, contentDetails and status, which are the
 * parts PlaylistsFragment requests; if one is missing, the constructor fails with a
 * NullPointerException. The fields are public and plain, and only title, description and privacy
 * status have setters.
 */
package unnamed;

import com.google.api.services.youtube.model.Playlist;

import java.math.BigInteger;

/**
 * Holds playlist fields read from a YouTube Data API Playlist, or the fixed values of the
 * no-argument constructor.
 */
public class PlaylistInfoImpl implements PlaylistInfo {
    public String highThumbnailUrl;
    public String description;
    public String privacyStatus;
    public String playlistId;
    public String publishedAt;
    public BigInteger viewCount;
    public String thumbnailUrl;
    public String title;
    /**
     * The API constructor fills this with the playlist's item count, not likes, and
     * PlaylistAdapter shows it as the video count.
     */
    public BigInteger likeCount;

    public PlaylistInfoImpl(Playlist playlistItem) {
        this.playlistId = playlistItem.getId();
        this.title = playlistItem.getSnippet().getTitle();
        this.viewCount = new BigInteger("123456");
        // The like count is converted to a BigInteger through its decimal string.
        this.likeCount = new BigInteger(String.valueOf(playlistItem.getContentDetails().getItemCount()));
        // Stored as text, after AppUtils.formatDate has turned the API date into its display form.
        this.publishedAt = AppUtils.formatDate(playlistItem.getSnippet().getPublishedAt().toString(), true);
        // Keeps the raw API value. PlaylistHeaderListener may replace it later through
        // setPrivacyStatus.
        this.privacyStatus = playlistItem.getStatus().getPrivacyStatus();
        // The thumbnail URL comes from the medium thumbnail when present, otherwise from the
        // default one. It stays null when neither exists.
        if (playlistItem.getSnippet().getThumbnails() == null || playlistItem.getSnippet().getThumbnails().getMedium() == null) {
            if (!(playlistItem.getSnippet().getThumbnails() == null || playlistItem.getSnippet().getThumbnails().getDefault() == null)) {
                this.thumbnailUrl = playlistItem.getSnippet().getThumbnails().getDefault().getUrl();
            }
        } else {
            this.thumbnailUrl = playlistItem.getSnippet().getThumbnails().getMedium().getUrl();
        }
        // Prefers the high thumbnail and otherwise reads the default one. It stays null when neither
        // exists.
        this.highThumbnailUrl = (playlistItem.getSnippet().getThumbnails() == null || playlistItem.getSnippet().getThumbnails().getHigh() == null) ? (playlistItem.getSnippet().getThumbnails() == null || playlistItem.getSnippet().getThumbnails().getDefault() == null ? null : playlistItem.getSnippet().getThumbnails().getDefault().getUrl()) : playlistItem.getSnippet().getThumbnails().getHigh().getUrl();
        this.description = playlistItem.getSnippet().getDescription();
    }

    /**
     * highThumbnailUrl is never set here and stays null.
     */
    public PlaylistInfoImpl() {
        // Fills the other fields with fixed sample values that do not come from the API.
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
    public String getHighThumbnailUrl() {
        return this.highThumbnailUrl;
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

    /**
     * Accepts any string, with no check against the API's privacy values.
     */
    @Override
    public void setPrivacyStatus(String privacyStatus) {
        this.privacyStatus = privacyStatus;
    }
}
