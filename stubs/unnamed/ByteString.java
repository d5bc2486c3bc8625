// Stand-in for okio.ByteString, whose byte-array constructor, cached hash and write(Buffer) are
// package-private in okio; SegmentedByteString extends it. The text and case work is handed to
// okio's public ByteString.
package unnamed;

/**
 * Unlike okio, equals and hashCode are not overridden, so equal bytes do not make equal instances,
 * and nothing here sets hash.
 */
public class ByteString {
    public final byte[] data;
    public transient int hash;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        return okio.ByteString.of(data).utf8();
    }

    public String base64() {
        return okio.ByteString.of(data).base64();
    }

    public String hex() {
        return okio.ByteString.of(data).hex();
    }

    public ByteString toAsciiLowercase() {
        return new ByteString(okio.ByteString.of(data).toAsciiLowercase().toByteArray());
    }

    public ByteString toAsciiUppercase() {
        return new ByteString(okio.ByteString.of(data).toAsciiUppercase().toByteArray());
    }

    public ByteString substring(int beginIndex, int endIndex) {
        return new ByteString(okio.ByteString.of(data).substring(beginIndex, endIndex).toByteArray());
    }

    public ByteString reverse() {
        byte[] reversed = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            reversed[i] = data[data.length - 1 - i];
        }
        return new ByteString(reversed);
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        return okio.ByteString.of(data).rangeEquals(offset, other, otherOffset, byteCount);
    }

    /**
     * Appends the bytes to the buffer as one shared segment, without copying.
     */
    public void write(Buffer buffer) {
        // okio copies the bytes into the buffer; this stub links the array itself in instead.
        Segment segment = new Segment(data, 0, data.length, true, false);
        if (buffer.head == null) {
            segment.prev = segment.next = segment;
            buffer.head = segment;
        } else {
            buffer.head.prev.push(segment);
        }
        buffer.size += data.length;
    }

    @Override
    public String toString() {
        return okio.ByteString.of(data).toString();
    }
}
