/*
 * Source that hands bytes read from a response body to the caller and copies each chunk into a
 * cache sink. Reaching the end of the stream closes the cache sink. A read error, or closing
 * before the end without managing to drain the rest, aborts the CacheRequest instead. The closed
 * flag lets only the first of these outcomes happen.
 */
package unnamed;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheInterceptor;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.http.HttpCodec;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class TeeSource implements Source {

    public final BufferedSource source;
    public final CacheRequest cacheRequest;
    public final BufferedSink sink;
    public final CacheInterceptor cacheInterceptor;
    public boolean closed;

    public TeeSource(CacheInterceptor cacheInterceptor, BufferedSource source, CacheRequest cacheRequest, BufferedSink sink) {
        this.cacheInterceptor = cacheInterceptor;
        this.source = source;
        this.cacheRequest = cacheRequest;
        this.sink = sink;
    }

    @Override
    public void close() throws IOException {
        // An early close first tries to read out the remaining body within the discard timeout.
        // That read reaches end of stream and closes the cache sink. If draining fails, the
        // partial entry is aborted. The network source is closed in every case.
        if (!closed && !Util.discard(this, HttpCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
            closed = true;
            cacheRequest.abort();
        }
        source.close();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read;
        try {
            read = source.read(sink, byteCount);
        } catch (IOException e) {
            if (!closed) {
                closed = true;
                cacheRequest.abort();
            }
            throw e;
        }
        if (read == -1) {
            if (!closed) {
                closed = true;
                this.sink.close();
            }
            return -1;
        }

        // The bytes just read sit at the end of the caller's buffer, so copying from size minus
        // read takes exactly those bytes. For example, if the buffer size is 8192 after reading
        // 2048, offsets 6144 through 8191 are copied.
        sink.copyTo(this.sink.buffer(), sink.size() - read, read);
        this.sink.emitCompleteSegments();
        return read;
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }
}
