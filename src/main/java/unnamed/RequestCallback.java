/*
 * A generic result channel: T is the payload, and pageInfo carries paging data such as the next
 * page token.
 */
package unnamed;

/**
 * Outcome of one YouTubeManager request: onStart before it runs, then onSuccess or onError on the
 * main thread.
 */
public interface RequestCallback<T> {
    void onStart();

    void onSuccess(T result, PageInfo pageInfo);

    void onError(Exception e);
}
