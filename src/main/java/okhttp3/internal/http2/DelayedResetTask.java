/*
 * Runs as a named task that writes a stream reset for one stream and error code through
 * writeSynReset; if that write throws, it closes the connection with PROTOCOL_ERROR as both error
 * codes.
 */
package okhttp3.internal.http2;

import java.io.IOException;

import unnamed.NamedRunnable;

/**
 * Writes a stream reset on the connection; a failed write fails the connection.
 */
public class DelayedResetTask extends NamedRunnable{
    public final int streamId;
    public final ErrorCode errorCode;
    public final Http2Connection connection;
    public DelayedResetTask(Http2Connection connection, String name, Object[] args, int streamId, ErrorCode errorCode) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override public void execute() {
        try {
            connection.writeSynReset(streamId, errorCode);
        } catch (IOException e) {
            try {
                // Any IOException raised while closing is dropped, so execute never lets a checked
                // exception escape.
                connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR);
            } catch (IOException ignored) {
            }
        }
    }
}
