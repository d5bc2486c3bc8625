/*
 * Implements Closeable and Flushable with flush and close doing no work; the DiskLruCache field is
 * only held.
 */
package unnamed;

import okhttp3.internal.cache.DiskLruCache;

import java.io.Closeable;
import java.io.Flushable;

public final class SinkWriter implements Closeable, Flushable {

    public DiskLruCache sink;

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
