package unnamed;

import java.io.IOException;
import java.util.List;

public interface PacketSink {
    /**
     * One shared instance, created when the interface is initialized.
     */
    PacketSink DEFAULT = new DefaultPacketSink();

    void handleError(int streamId, ErrorCode errorCode);

    boolean handleItems(int sid, List<ResponseItem> items);

    boolean handleItemsPaged(int sid, List<ResponseItem> items, boolean last);

    boolean readBlock(int sid, BufferedSource source, int blockSize, boolean last) throws IOException;
}
