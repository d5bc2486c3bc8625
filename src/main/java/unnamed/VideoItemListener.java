/*
 * Being a RequestCallback, the same object also gets onStart, onError and the final list.
 */
package unnamed;

import java.util.List;

/**
 * Gets each item as soon as it is resolved, then the whole list through onSuccess.
 */
public interface VideoItemListener<T> extends RequestCallback<List<T>> {
    void onItem(T item);
}
