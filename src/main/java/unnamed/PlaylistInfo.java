/*
 * The contract shared by the playlist list, the detail screen and PlaylistInfoImpl. Only title,
 * description and privacy status can be changed; every other value is fixed once built.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * A playlist as the screens see it; travels in Intents.
 */
public interface PlaylistInfo extends Serializable {
    String getId();

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    BigInteger getViewCount();

    BigInteger getLikeCount();

    String getHighThumbnailUrl();

    String getPublishedAt();

    String getPrivacyStatus();

    void setPrivacyStatus(String privacyStatus);

    String getThumbnailUrl();
}
