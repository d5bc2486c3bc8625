/*
 * Animation subclass that exposes alpha, scale and translation accessors. Each accessor executes
 * throw null, which raises a NullPointerException, so none of them ever returns or stores a value.
 */
package unnamed;

import android.view.animation.Animation;

public class ViewAnimationState extends Animation {

    public float getAlpha() {
        throw null;
    }

    public void setAlpha(float alpha) {
        throw null;
    }

    public float getScaleX() {
        throw null;
    }

    public void setScaleX(float scaleX) {
        throw null;
    }

    public float getScaleY() {
        throw null;
    }

    public void setScaleY(float scaleY) {
        throw null;
    }

    public float getTranslationX() {
        throw null;
    }

    public void setTranslationX(float translationX) {
        throw null;
    }

    public float getTranslationY() {
        throw null;
    }

}
