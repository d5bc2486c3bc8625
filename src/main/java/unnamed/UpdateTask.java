/*
 * Runs as the daily service's job. It reads the saved access token and stops the service when
 * there is none; otherwise it restores the account name and starts a subscriptions fetch whose
 * result goes to the service's channelsCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.synovia.creatorlitepro.CreatorApplication;
import com.synovia.creatorlitepro.service.DailyUpdateService;

/**
 * The service's worker: asks for the newest subscriber with the saved account and access token.
 */
public class UpdateTask implements Runnable {
    public final DailyUpdateService service;

    public UpdateTask(DailyUpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String token = PrefsHelper.getString("access_token");
        // TextUtils.isEmpty is true for both null and "", so either case stops the service without
        // a request.
        if (TextUtils.isEmpty(token)) {
            service.stopSelf();
            return;
        }
        // The account name is set before getCredential is read, so that call sees the saved name.
        CreatorApplication.setAccountName(PrefsHelper.getString("accountName"));
        YouTubeManager.getInstance(CreatorApplication.getCredential())
                .fetchSubscriptions(token, "fromDailyUpdateService", service.channelsCallback);
    }
}
