/*
 * Implemented by the owner of a FloatingView; x and y are the clamped top-left window offsets in
 * px.
 */
package unnamed;

/**
 * Told of FloatingView's drags and of its drop on the clear icon.
 */
public interface FloatingViewListener {
    void onFinishFloatingView();

    void onFloatingViewMove(boolean overClearIcon, int x, int y);
}
