/*
 * Implemented by the screen that hosts a list; row click handlers such as ItemClickListener call
 * into it.
 */
package unnamed;

/**
 * A tap on a list row.
 */
public interface ItemListener {
    void openVideoDetail(PendingVideoItem video);

    /**
     * A tap on a subscriber row, with that subscriber's channel id.
     */
    void openChannel(String channelId);
}
