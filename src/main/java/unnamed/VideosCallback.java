package unnamed;

import com.synovia.creatorlitepro.service.DailyUpdateService;

import java.util.List;

/**
 * The service's comments callback; no request in the app is made with it.
 */
public class VideosCallback implements RequestCallback<List<Comment2>> {
    public final DailyUpdateService service;

    public VideosCallback(DailyUpdateService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<Comment2> comments, PageInfo pageInfo) {
    }

    @Override
    public void onError(Exception e) {
    }
}
