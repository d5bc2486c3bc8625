/*
 * Once a first message arrives, keeps a one-second tick going on the given looper, because each
 * handled message schedules the next.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Re-posts a message to itself every second.
public final class PeriodicHandler extends Handler {
    public PeriodicHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        sendMessageDelayed(obtainMessage(), 1000L);
    }
}
