package unnamed;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheInterceptor;
import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Passes reads through from the source and copies every byte read into the cache sink. The closed
 * flag makes the abort or the sink close happen at most once.
 */
public class TeeSource implements Source {

    public final BufferedSource source;
    public final CacheRequest exchange;
    public final BufferedSink sink;
    public final CacheInterceptor connection;
    public boolean closed;

    public TeeSource(CacheInterceptor connection, BufferedSource source, CacheRequest exchange, BufferedSink sink) {
        this.connection = connection;
        this.source = source;
        this.exchange = exchange;
        this.sink = sink;
    }

    @Override
    public void close() throws IOException {
        // If the rest cannot be discarded within 100 ms, the cache write is aborted.
        if (!closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
            closed = true;
            exchange.abort();
        }
        // The upstream source is closed in every case.
        source.close();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read;
        try {
            read = source.read(sink, byteCount);
        } catch (IOException e) {
            // A failed read aborts the cache write before rethrowing.
            if (!closed) {
                closed = true;
                exchange.abort();
            }
            throw e;
        }
        if (read == -1) {
            // End of stream closes the cache sink.
            if (!closed) {
                closed = true;
                this.sink.close();
            }
            return -1;
        }

        // The bytes just read sit at the end of the caller's buffer. With size 120 after reading
        // 20, copying starts at offset 100.
        sink.copyTo(this.sink.buffer(), sink.size() - read, read);
        this.sink.emitCompleteSegments();
        return read;
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }
}
