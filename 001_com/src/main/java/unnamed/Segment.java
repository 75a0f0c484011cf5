package unnamed;

import com.google.zxing.common.BitArray;

/**
 * One step of an Aztec encoding: a segment linked to the one before it, which writes its bits
 * for the message text.
 */
abstract class Segment {
    private final Segment previous;

    Segment(Segment previous) {
        this.previous = previous;
    }

    abstract void appendTo(BitArray bitArray, byte[] text);
}
