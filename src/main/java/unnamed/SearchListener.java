/*
 * onStart opens the sequence that onItem and onComplete continue.
 */
package unnamed;

/**
 * Follows the "my videos" search: each video found, then the page info (null when the search
 * failed).
 */
public interface SearchListener {
    void onStart();

    void onItem(PendingVideoItem video);

    void onComplete(PageInfo pageInfo);
}
