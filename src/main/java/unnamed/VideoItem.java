/*
 * Read-only view of one video row: identity, display text, thumbnail, a deleted flag and counts
 * held as BigInteger. It is Serializable, so an item can travel as an Intent extra.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * One video row of a playlist.
 */
public interface VideoItem extends Serializable {
    String getItemId();

    String getVideoId();

    String getThumbnailUrl();

    boolean isDeleted();

    String getTitle();

    String getChannelTitle();

    String getChannelId();

    String getPublishedAt();

    BigInteger getViewCount();

    BigInteger getCommentCount();

    BigInteger getLikeCount();

    String getPrivacy();
}
