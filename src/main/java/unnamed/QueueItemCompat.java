package unnamed;

import android.media.session.MediaSession;

public class QueueItemCompat {

    /**
     * The Object parameter must be a MediaSession.QueueItem, or the cast throws
     * ClassCastException.
     */
    public static Object getDescription2(Object queueItem) {
        return ((MediaSession.QueueItem) queueItem).getDescription();
    }

    public static long getQueueId2(Object queueItem) {
        return ((MediaSession.QueueItem) queueItem).getQueueId();
    }
}
