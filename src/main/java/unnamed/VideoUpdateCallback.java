package unnamed;

/**
 * Outcome of a video details update (YouTubeManager.updateVideo).
 */
public interface VideoUpdateCallback extends RequestCallback<Void> {
}
