package unnamed;

/**
 * An action picked in a video's options popup; itemId is the playlist item id.
 */
public interface VideoOptionsListener {
    void onItemSelected(int position, String itemId);
}
