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
    public void handleError(int streamId, ErrorCode errorCode) {
    }

    @Override
    public boolean handleItems(int sid, List<Header> items) {
        return true;
    }

    @Override
    public boolean handleItemsPaged(int sid, List<Header> items, boolean last) {
        return true;
    }

    @Override
    public boolean readBlock(int sid, BufferedSource source, int blockSize, boolean last) throws IOException {
        source.skip(blockSize);
        return true;
    }
}
