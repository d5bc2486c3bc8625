/*
 * Copies a YouTube Data API Video's id, snippet title, tags and a thumbnail URL chosen by
 * PendingVideoItem.thumbnailUrl into final fields at construction. The video must carry a snippet
 * or the constructor throws NullPointerException. tags is null when the snippet has none.
 */
package unnamed;

import com.google.api.services.youtube.model.Video;

import java.util.List;

/**
 * The snippet fields of a video that the tag screens show.
 */
public class VideoSummary {
    public final String id;
    public final String title;
    public final String thumbnailUrl;
    public final List<String> tags;

    public VideoSummary(Video video) {
        id = video.getId();
        title = video.getSnippet().getTitle();
        thumbnailUrl = PendingVideoItem.thumbnailUrl(video.getSnippet().getThumbnails());
        tags = video.getSnippet().getTags();
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public List<String> getTags() {
        return tags;
    }
}
