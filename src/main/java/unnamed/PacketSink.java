/*
 * Callbacks keyed by stream id for incoming request headers, response headers, body data and
 * stream resets, with a shared DEFAULT instance built once when the interface is loaded.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

public interface PacketSink {
    PacketSink DEFAULT = new DefaultPacketSink();

    void onReset(int streamId, ErrorCode errorCode);

    boolean onRequest(int streamId, List<Header> requestHeaders);

    boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last);

    boolean onData(int streamId, BufferedSource source, int byteCount, boolean last) throws IOException;
}
