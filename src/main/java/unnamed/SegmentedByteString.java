package unnamed;

import java.util.Arrays;

/**
 * An immutable byte string composed of segments of byte arrays. Each segment keeps its offset
 * in the binary data and the position where its bytes start in its array.
 */
public final class SegmentedByteString extends ByteString{
    public final transient int[] directory;
    public final transient byte[][] segments;

    /**
     * Construct a new {@code SegmentedByteString}
     * @param buffer The buffer being processed
     * @param byteCount The total byte count in all the relevant segments of the
     *                  buffer
     */
    public SegmentedByteString(Buffer buffer, int byteCount){
        // No flat array is kept. Methods needing one call toByteString(), which copies every byte
        // on each call.
        super(null);
        // byteCount must not exceed the buffer size.
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        int pos = 0;
        int streamOffset = 0;
        Segment s = buffer.head;
        /*this loop figures out how many segments will be created
         */
        while (streamOffset < byteCount){
            // First pass counts how many segments cover byteCount. An empty segment would add zero
            // bytes, so it is rejected.
            if (s.limit == s.pos) throw new AssertionError("s.limit == s.pos");
            streamOffset += (s.limit - s.pos);
            pos++;
            s = s.next;
        }
        segments = new byte[pos][];
        directory = new int[pos * 2];

        streamOffset = 0;
        s = buffer.head;

        for (int c = 0; streamOffset < byteCount; c++){
           segments[c] = s.data;
           streamOffset += s.limit - s.pos;
           // The last segment may hold more bytes than requested, so its end offset is clamped to
           // byteCount.
           if(streamOffset > byteCount){
               streamOffset = byteCount;
           }
            /*
            The first half of the directory holds the offset in this
            string where each segment ends; the second half holds the
            position where each segment starts in its array.
             */
           directory[c] = streamOffset;
           // For example, a 5-byte segment at pos 2 followed by a 3-byte one at pos 0 gives
           // directory [5, 8, 2, 0].
           directory[c + segments.length] = s.pos;
           // The buffer's segment is flagged shared because its array is now referenced here too.
           s.shared = true;
           s = s.next;
        }
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }


    @Override
    public ByteString reverse() {
        return toByteString().reverse();
    }


    @Override
    public int size() {
        // The last end offset equals the total length.
        return this.directory[segments.length - 1];
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }

    /**
     * Returns the byte at the given index
     * @param pos: Index of the exact byte to retrieve
     * @return the byte at that index
     */
    @Override
    public byte getByte(int pos) {
        //The last directory index is equal to the byte
        //Total
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        // With directory [5, 8, 2, 0], pos 6 falls in segment 1, which starts at offset 5 and
        // array pos 0, so the byte read is segments[1][1].
        int segment = segment(pos);
        //get the previous section
        //if you are the first section then just start at zero
        int segmentPos = segment == 0 ? 0: directory[segment-1];
        //now to select specific value you must know where to
        //start
        int segOffSet = directory[segments.length + segment];
        return segments[segment][pos - segmentPos + segOffSet];
    }
    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }



    /**
     * Appends this string's segments to the buffer as shared segments.
     * @param buffer buffer to write to
     */

    @Override
    public void write(Buffer buffer) {
        // Appends segments that point into the same arrays without copying. Each one's length is
        // its end offset minus the previous end.
        int segStart = 0;
        for(int s = 0, segLimit = segments.length; s < segLimit; s++){
            int segEnd = directory[segments.length + s];
            int bufEnd = directory[s];
            int byteCount = bufEnd - segStart;

            Segment newSeg = new Segment(segments[s],
                    segEnd, segEnd + byteCount, true, false);
            if (buffer.head == null) {
                newSeg.prev = newSeg.next = newSeg;
                buffer.head = newSeg;
            } else {
                // In the circular list, head.prev is the tail, so pushing there appends at the
                // end.
                buffer.head.prev.push(newSeg);
            }
            segStart = bufEnd;
        }
        buffer.size += (long) segStart;
    }

    /**
     *
     * @param offset: offset to be used in compare
     * @param other What will be compared
     * @param otherOffset offset in the other string where the compare starts
     * @param byteCount number of bytes to compare
     * @return true if the bytes of this string starting at offset equal
     * the bytes of the other string starting at otherOffset
     */
    @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Out-of-range offsets return false instead of throwing.
        if (offset < 0 || offset > size() - byteCount) return false;

        for (int curIndex = segment(offset); byteCount > 0; curIndex++) {
            int strIndex = curIndex == 0 ? 0: directory[curIndex-1];
            // Reduces to directory[curIndex] - offset, the bytes left in this segment from offset.
            // The step is capped by byteCount.
            int stepLimit = Math.min(byteCount, (directory[curIndex] - strIndex) + strIndex - offset) ;
            int segOffset = directory[segments.length + curIndex];
            if (!other.rangeEquals(otherOffset, segments[curIndex],
                    offset - strIndex + segOffset, stepLimit )) {


                return false;
            }
            //move the pointers forward.
            offset +=stepLimit;
            otherOffset+=stepLimit;
            byteCount-=stepLimit;
        }
        return true;
    }

    /**
     * This compares the segments of this string with a byte array
     * @param offset offset in this string where the compare starts
     * @param other the other array
     * @param otherOffset Initial offset of the other
     *                    array where to start at
     * @param byteCount number of bytes to compare
     * @return True or false based on the ranges of the byte segments
     */
    @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Bounds on both sides are checked first, so bad offsets return false rather than
        // throwing.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int current = segment(offset); byteCount > 0; current++) {
            int strindex = current==0 ? 0: directory[current-1];
            int stepLimit = Math.min(byteCount,   ((directory[current] - strindex  )+strindex) - offset);
            int segPos = offset - strindex + directory[segments.length + current];
            if (!Util.arrayRangeEquals(segments[current], segPos, other, otherOffset, stepLimit)) {
                return false;
            }
            offset +=stepLimit;
            otherOffset +=stepLimit;
            byteCount -=stepLimit;
        }
        return true;
    }


    /**
     * Returns the index of the segment that holds the byte at the given offset.
     *
     * @param offset Starting offset of the data
     * @return the segment index
     */
    public final int segment(int offset){
        // End offsets are exclusive, so offset + 1 is searched. With ends [5, 8], offset 4 finds 5
        // at index 0. Offset 5 misses 6, and the insertion point 1 is recovered with ~i.
        int i = Arrays.binarySearch(directory, 0, segments.length, offset + 1);
        return i >= 0 ? i : ~i;
    }
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            // Sizes are compared first, so rangeEquals only runs on equal lengths.
            return that.size() == size() && rangeEquals(0, that, 0, size());
        } else {
            return false;
        }
    }

    @Override public int hashCode() {
        int result = hash;
        // 0 means not yet computed, so content that hashes to 0 is recomputed on each call.
        if (result != 0) return result;

        result = 1;
        for (int s = 0, segmentsLength = segments.length, pos = 0; s < segmentsLength; s++) {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentsLength + s];
            int nextSegmentOffset = directory[s];
            int segmentSize = nextSegmentOffset - pos;
            for (int i = segmentPos, limit = segmentPos + segmentSize; i < limit; i++) {
                // Bytes are fed in order, so the result depends on content, not on how it is split
                // into segments.
                result = 31 * result + segment[i];
            }
            pos = nextSegmentOffset;
        }
        hash = result;
        return result;
    }

    @Override public byte[] toByteArray() {
        byte[] result = new byte[(this.directory[segments.length - 1])];
        int outputOffset = 0;
        for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
            int pos = directory[segmentsLength + s];
            int limit = directory[s];
            // limit - outputOffset is this segment's length, because outputOffset holds the
            // previous end offset.
            System.arraycopy(segments[s], pos, result, outputOffset, limit - outputOffset);
            outputOffset = limit;
        }
        return result;
    }

    /** Returns a copy as a non-segmented byte string. */
    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }
}
