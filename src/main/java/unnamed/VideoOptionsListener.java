/*
 * The index counts video rows only, with the header already subtracted by VideoItemClickListener.
 */
package unnamed;

/**
 * A tap on a playlist's video row: its list index and video id.
 */
public interface VideoOptionsListener {
    void onItemSelected(int position, String videoId);
}
