package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Forwards each internal call to the matching method or field of its argument.
 */
public final class InternalBridge extends Internal {

    /**
     * Every override only delegates. Behaviour, including on null, is that of the target method.
     */
    @Override public void addLine(Headers.Builder builder, String line) {
        builder.addLine(line);
    }

    @Override public void addHeader(Headers.Builder builder, String name, String value) {
        builder.add(name, value);
    }

    @Override public void apply(ConnectionSpec tlsConfiguration, SSLSocket sslSocket,
                                boolean isFallback){
        tlsConfiguration.apply(sslSocket, isFallback);
    }

    @Override public boolean equalsAddress(Address a, Address b) {
        return a.equalsNonHost(b);
    }

    @Override public Socket deduplicate(
            ConnectionPool pool, Address address, Route route) {
        return pool.deduplicate(address, route);
    }

    /**
     * Reads the builder's field directly, so it returns whatever the builder holds at that moment.
     */
    @Override public int code(Response.Builder responseBuilder) {
        return responseBuilder.code;
    }

    @Override public boolean add(ConnectionPool pool, RealConnection connection) {
        return pool.add(connection);
    }

    @Override public void remove(ConnectionPool pool, RealConnection connection) {
        pool.remove(connection);
    }
    @Override public HttpCodec getCodec(ConnectionPool pool) {
        return pool.codec;
    }

    @Override public RealConnection get(
            ConnectionPool pool, Address address, Route route, StreamAllocation streamAllocation) {
        return pool.get(address, route, streamAllocation);
    }
}
