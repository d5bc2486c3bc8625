// Stand-in for okio.Buffer's package-private segment list (head and size), which
// SegmentedByteString reads and appends to.
package unnamed;

public class Buffer {
    public Segment head;
    public long size;
}
