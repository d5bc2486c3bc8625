/*
 * Implements PacketSink so that no pushed stream is kept. Every header and data callback returns
 * true for any stream id. Resets are ignored because this class keeps no per-stream state to clean
 * up.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

/**
 * Refuses every pushed stream: headers are declined and pushed data is skipped.
 */
public class DefaultPacketSink implements PacketSink {

    @Override
    public void onReset(int streamId, ErrorCode errorCode) {
    }

    @Override
    public boolean onRequest(int streamId, List<Header> requestHeaders) {
        // True is returned whatever the stream id or header list, so a push is declined before any
        // response arrives.
        return true;
    }

    @Override
    public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last) {
        return true;
    }

    @Override
    public boolean onData(int streamId, BufferedSource source, int byteCount, boolean last) throws IOException {
        // The pushed bytes must still be consumed so the shared frame stream stays aligned.
        // Skipping byteCount discards exactly this frame's payload.
        source.skip(byteCount);
        return true;
    }
}
