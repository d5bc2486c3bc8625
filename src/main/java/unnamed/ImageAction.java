/*
 * Base class for one Picasso image load aimed at a target. It holds the request, the requested
 * size, an error fallback, a cache key and a tag, and it keeps the target only through a weak
 * reference. Subclasses receive the outcome through onBitmapLoaded or onBitmapFailed. The
 * cancelled and complete flags record the action's state for whatever code drives it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageAction<T> {

    /**
     * Weak reference that also carries the action that owns it. When the target is
     * garbage-collected and this reference appears in referenceQueue, the action can be looked up
     * from the reference itself.
     */
    static class ActionRef<M> extends WeakReference<M> {

        public final ImageAction action;
        public ActionRef(ImageAction action, M m, ReferenceQueue<? super M> referenceQueue) {
            super(m, referenceQueue);
            this.action = action;
        }
    }

    /**
     * Queue that collects the references of targets that were garbage-collected.
     */
    public static final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public final Picasso picasso;
    public final Request request;
    public final WeakReference<T> targetRef;
    public final Object tag;
    public final String key;
    public final int targetWidth;
    public final int targetHeight;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final boolean noFade;
    public boolean cancelled;
    public boolean complete;

    public ImageAction(Picasso picasso, T target, Request request, int targetWidth, int targetHeight, int errorResId,
            Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = request;
        // A null target leaves targetRef null, so getTarget returns null, just as it does after a
        // real target has been collected.
        this.targetRef = target == null ? null : new ActionRef<>(this, target, referenceQueue);
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // If no tag is given, the action itself becomes the tag, so getTag never returns null.
        this.tag = tag != null ? tag : this;
    }

    public void cancel() {
        cancelled = true;
    }

    public abstract void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

    public abstract void onBitmapFailed();

    public String getKey() {
        return key;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    /**
     * Priority comes from the request, not from this action.
     */
    public Picasso.Priority getPriority() {
        return request.priority;
    }

    public Request getRequest() {
        return request;
    }

    public Object getTag() {
        return tag;
    }

    public T getTarget() {
        return targetRef == null ? null : targetRef.get();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isComplete() {
        return complete;
    }
}
