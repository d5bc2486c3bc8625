/*
 * Holds one response's paging state. Only the forward token is kept, so callers can page forward
 * and not back.
 */
package unnamed;

/**
 * Paging tokens of one response. getPageToken gives the next page's token, null on the last page.
 */
public class PageInfo {
    public final String nextPageToken;

    /**
     * prevPageToken is accepted and not stored.
     */
    public PageInfo(String prevPageToken, String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public String getPageToken() {
        return nextPageToken;
    }
}
