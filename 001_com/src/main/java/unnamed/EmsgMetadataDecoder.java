package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EmsgMetadataDecoder extends ByteBufferMetadataDecoder {

  @Override
  protected Metadata decodeBuffer(
      MetadataBuffer inputBuffer, ByteBuffer buffer) {
    return new Metadata(decode(new Frame(buffer.array(), buffer.limit())));
  }

  public EventMessage decode(Frame Frame) {
    String schemeIdUri = Assertions.checkNotNull(Frame.readNullTerminatedString());
    String value = Assertions.checkNotNull(Frame.readNullTerminatedString());
    long timescale = Frame.readUnsignedInt();
    long presentationTimeDelta = Frame.readUnsignedInt();
    byte[] remainingData = Arrays.copyOfRange(Frame.getData(), Frame.getPosition(), Frame.limit());
    return new EventMessage(schemeIdUri, value, timescale, presentationTimeDelta, remainingData);
  }
}
