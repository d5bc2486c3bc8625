/*
 * When run, throws an IllegalStateException naming the transformation by its key. The message
 * reports that the transformation returned its input Bitmap but recycled it.
 */
package unnamed;

import com.squareup.picasso.Transformation;

public final class TransformationRecycleCheck implements Runnable {
    public final Transformation transformation;

    public TransformationRecycleCheck(Transformation transformation) {
        this.transformation = transformation;
    }

    @Override
    public void run() {
        throw new IllegalStateException("Transformation " + transformation.key() +
                " returned input Bitmap but recycled it.");
    }
}
