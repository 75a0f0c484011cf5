/*
 * Parses an ExoPlayer event-message payload into an EventMessage. The fields are read in fixed
 * order: two null-terminated strings, four unsigned 32-bit integers, and then the remaining bytes
 * copied as message data. The duration is converted from timescale units to milliseconds.
 */
package unnamed;





import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EmsgMetadataDecoder extends SimpleMetadataDecoder {

  @Override
  protected Metadata decode(
      MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // Reads from index 0 of the buffer's backing array up to its limit, so the ByteBuffer must be
    // array-backed.
    return new Metadata(decode(new ParsableByteArray(buffer.array(), buffer.limit())));
  }

  public EventMessage decode(ParsableByteArray Frame) {
    // checkNotNull throws if the string cannot be read, for example when the data has already run
    // out.
    String schemeIdUri = Assertions.checkNotNull(Frame.readNullTerminatedString());
    String value = Assertions.checkNotNull(Frame.readNullTerminatedString());
    long timescale = Frame.readUnsignedInt();
    // Consuming these four bytes keeps the read position aligned so the next read is the duration
    // field.
    long presentationTimeDelta = Frame.readUnsignedInt();
    // Computes duration × 1000 / timescale. Example: a duration of 45000 at a timescale of 90000
    // gives 500 ms.
    long durationMs = Util.scaleLargeTimestamp(Frame.readUnsignedInt(), 1000, timescale);
    long id = Frame.readUnsignedInt();
    byte[] remainingData = Arrays.copyOfRange(Frame.getData(), Frame.getPosition(), Frame.limit());
    return new EventMessage(schemeIdUri, value, durationMs, id, remainingData);
  }
}
