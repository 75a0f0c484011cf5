/*
 * Writes a run of raw bytes from the text array into a BitArray, preceded by shift headers that
 * carry the run length; toString shows the covered index range as <first::last>.
 */
package unnamed;

import com.google.zxing.common.BitArray;

final class BinaryShiftSegment extends Segment {
    private final short count;
    private final short start;

    BinaryShiftSegment(Segment prev, int start, int byteCount) {
        super(prev);
        this.start = (short) start;
        this.count = (short) byteCount;
    }

    @Override
    public void appendTo(BitArray bitArray, byte[] text) {
        for (int i = 0; i < this.count; i++) {
            // Each header is 31 in 5 bits followed by a length. Over 62 bytes, a single 16-bit
            // count-31 is used. Otherwise a 5-bit length is used, split at byte 31 when needed:
            // count 40 gives 31,31 and then 31,9.
            if (i == 0 || (i == 31 && this.count <= 62)) {
                bitArray.appendBits(31, 5);
                if (this.count > 62) {
                    bitArray.appendBits(this.count - 31, 16);
                } else if (i == 0) {
                    bitArray.appendBits(Math.min(this.count, 31), 5);
                } else {
                    bitArray.appendBits(this.count - 31, 5);
                }
            }
            bitArray.appendBits(text[this.start + i], 8);
        }
    }

    @Override
    public String toString() {
        return "<" + this.start + "::" + ((this.start + this.count) - 1) + ">";
    }
}
