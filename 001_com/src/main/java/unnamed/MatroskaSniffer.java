/*
 * Peeks at the start of an input to decide whether it looks like a Matroska/EBML file, without
 * consuming it. sniff scans for the EBML header id and reads the header size as a variable-length
 * integer with readUint. It then walks the header's child elements by skipping their payloads. The
 * position field is shared with readUint, which advances it by each integer's width.
 */
package unnamed;


import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

/** Sniffs a file to check whether it is matroska format. */
/* package */ final class MatroskaSniffer {

  private static final int ID_EBML = 0x1A45DFA3;

  private final ParsableByteArray scratch;

  private int position;

  public MatroskaSniffer() {
    scratch = new ParsableByteArray(8);
  }

  /**
   * Example: byte 0x81 gives length 0 and value 1, and byte 0x40 followed by 0x02 gives length 1
   * and value 2. A zero first byte has no marker bit and returns Long.MIN_VALUE.
   */
  private long readUint(ExtractorInput input) throws IOException {
    // Read the width specifier by reading bytes until the first set bit is found.
    input.peekFully(scratch.getData(), 0, 1);
    int def = scratch.getData()[0] & 0xFF;
    if (def == 0) {
      return Long.MIN_VALUE;
    }
    int mask = 0x80;
    int length = 0;
    while ((def & mask) == 0) {
      mask >>= 1;
      length++;
    }

    // Read remaining bytes of the encoded number.
    def &= ~mask;
    input.peekFully(scratch.getData(), 1, length);
    for (int i = 0; i < length; i++) {
      def = (def << 8) + (scratch.getData()[i + 1] & 0xFF);
    }

    // Increment the position on the input and return.
    position += length + 1;
    return def;
  }

  public boolean sniff(ExtractorInput input) throws IOException {
    long inputLength = input.getLength();
    long maxInputLength = 1024;
    // The search is capped at 1024 bytes, or at the input length when that is known and smaller.
    int bytesToSearch = (int) (inputLength == -1L || inputLength > maxInputLength
        ? maxInputLength : inputLength);

    input.peekFully(scratch.getData(), 0, 4);
    long tag = scratch.readUnsignedInt();
    position = 4;
    while (tag != ID_EBML) {
      if (++position == bytesToSearch) {
        return false;
      }
      input.peekFully(scratch.getData(), 0, 1);
      // Slides a four-byte window forward one byte at a time, dropping the oldest byte.
      tag = ((tag << 8) & 0xFFFFFF00) | (scratch.getData()[0] & 0xFF);
    }

    long headerSize = readUint(input);
    long headerStart = position;
    if (headerSize == Long.MIN_VALUE || (inputLength != -1L
        && headerStart + headerSize >= inputLength)) {
      return false;
    }

    // Each child is an id followed by a size. The sniff succeeds only if the child sizes land
    // exactly on the end of the header.
    while (position < headerStart + headerSize) {
      if (readUint(input) == Long.MIN_VALUE) {
        return false;
      }
      long childSize = readUint(input);
      if (childSize < 0 || childSize > Integer.MAX_VALUE) {
        return false;
      }
      if (childSize != 0) {
        int sizeInt = (int) childSize;
        input.advancePeekPosition(sizeInt);
        position += sizeInt;
      }
    }
    return position == headerStart + headerSize;
  }

}
