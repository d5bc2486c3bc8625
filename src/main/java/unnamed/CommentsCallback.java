/*
 * Receives comment results for DailyUpdateService and takes no action on start, success or error.
 */
package unnamed;

import com.synovia.creatorlitepro.service.DailyUpdateService;

import java.util.List;

/**
 * The service's comments callback; no request in the app is made with it.
 */
public class CommentsCallback implements RequestCallback<List<CommentInfo>> {
    public final DailyUpdateService service;

    public CommentsCallback(DailyUpdateService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<CommentInfo> comments, PageInfo pageInfo) {
    }

    @Override
    public void onError(Exception e) {
    }
}
