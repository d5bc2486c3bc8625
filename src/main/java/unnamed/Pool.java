/*
 * Hands out reusable instances and takes them back for later reuse.
 */
package unnamed;

public interface Pool<T> {
    T acquire();

    boolean release(T instance);
}
