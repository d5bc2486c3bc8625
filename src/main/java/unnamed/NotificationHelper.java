package unnamed;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {
    public static class NotificationBuilder extends NotificationCompat.Builder {
        public NotificationBuilder(Context context) {
            super(context);
        }
    }
}
