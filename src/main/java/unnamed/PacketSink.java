package unnamed;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

public interface PacketSink {
    /**
     * One shared instance, created when the interface is initialized.
     */
    PacketSink DEFAULT = new DefaultPacketSink();

    void handleError(int streamId, ErrorCode errorCode);

    boolean handleItems(int sid, List<Header> items);

    boolean handleItemsPaged(int sid, List<Header> items, boolean last);

    boolean readBlock(int sid, BufferedSource source, int blockSize, boolean last) throws IOException;
}
