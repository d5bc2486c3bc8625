/*
 * Reads fields from a platform MediaSession.QueueItem passed as Object. Any other object type
 * fails with ClassCastException.
 */
package unnamed;

import android.media.session.MediaSession;

public class QueueItemCompat {

    public static Object getDescription(Object queueItem) {
        return ((MediaSession.QueueItem) queueItem).getDescription();
    }

    public static long getQueueId(Object queueItem) {
        return ((MediaSession.QueueItem) queueItem).getQueueId();
    }
}
