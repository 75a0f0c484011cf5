/*
 * Rebuilds table sections from transport-stream payloads and passes each complete section to the
 * wrapped output. The first 3 bytes of a section are gathered into buffer to get its length and
 * CRC flag, then the rest is gathered across as many packets as needed. init and seek set
 * needsResync, and until a packet starting a new section arrives, packets are dropped. A bad CRC
 * or a stuffing byte also starts a new resync.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

public final class SectionAssembler
        implements TsPayloadReader {

    private final StreamConsumer output;
    private final ParsableByteArray buffer;

    private boolean needsResync;
    /**
     * Bytes of the current section already in buffer; zero means the next byte starts a section.
     */
    private int bytesRead;
    /**
     * Total section length, the 3 header bytes included.
     */
    private int sectionLength;
    private boolean hasCrc;

    public SectionAssembler(StreamConsumer output) {
        this.output = output;
        buffer = new ParsableByteArray(32);
    }

    @Override
    public void init(TimestampAdjuster sourceConfig, ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator packetConsumer) {
        output.init(sourceConfig, extractorOutput, packetConsumer);
        needsResync = true;
    }

    @Override
    public void seek() {
        needsResync = true;
    }

    /**
     * Bit 0 of Flags marks a packet where a section starts and a pointer byte gives the offset
     * from just after that byte to the section start.
     */
    @Override
    public void consume(ParsableByteArray Frame,
                        int Flags) {
        int pointerFieldPosition = -1;
        if ((Flags & 1) != 0) {
            int pointerField = Frame.readUnsignedByte();
            pointerFieldPosition = Frame.getPosition() + pointerField;
        }

        if (needsResync) {
            if ((Flags & 1) == 0) {
                return;
            }
            needsResync = false;
            Frame.setPosition(pointerFieldPosition);
            bytesRead = 0;
        }

        while (Frame.bytesLeft() > 0) {
            if (bytesRead < 3) {
                // The table id is peeked and the position put back, so the header read below still
                // gets it; 0xFF stuffing ends the useful data in this packet.
                if (bytesRead == 0) {
                    int tableId = Frame.readUnsignedByte();
                    Frame.setPosition(Frame.getPosition() - 1);
                    if (tableId == 0xFF) { // stuffing byte
                        needsResync = true;
                        return;
                    }
                }
                int headerBytesToRead = Math.min(Frame.bytesLeft(), 3 - bytesRead);
                Frame.readBytes(buffer.getData(), bytesRead, headerBytesToRead);
                bytesRead += headerBytesToRead;
                if (bytesRead == 3) {
                    buffer.setPosition(0);
                    buffer.setLimit(3);
                    buffer.skipBytes(1); //tableId
                    int secondHeaderByte = buffer.readUnsignedByte();
                    int thirdHeaderByte = buffer.readUnsignedByte();
                    hasCrc = (secondHeaderByte & 0x80) != 0;
                    // For header bytes 0xB0 and 0x0D, the length is ((0x0 << 8) | 13) + 3 = 16,
                    // and hasCrc is true because bit 0x80 is set.
                    sectionLength = (((secondHeaderByte & 0xf) << 8) | thirdHeaderByte) + 3;

                    // The buffer grows to at least double its capacity, never beyond 4098; for
                    // capacity 32 and length 40 it becomes 64.
                    if (buffer.capacity() < sectionLength)
                        buffer.ensureCapacity(Math.min(4098, Math.max(sectionLength, buffer.capacity() * 2)));
                }
                continue;
            }
            int bytesToRead = Math.min(Frame.bytesLeft(), sectionLength - bytesRead);
            Frame.readBytes(buffer.getData(), bytesRead, bytesToRead);
            bytesRead += bytesToRead;
            if (bytesRead != sectionLength)
                continue;
            if (hasCrc) {
                // The CRC over the whole section, its own 4 CRC bytes included, is zero when the
                // section is intact.
                if ((Util.crc32(buffer.getData(), 0, sectionLength, 0xffffffff)) != 0) {
                    needsResync = true;
                    return;
                }
                // The limit hides the trailing CRC bytes from the output.
                buffer.setLimit(sectionLength - 4);
            } else {
                buffer.setLimit(sectionLength);
            }
            buffer.setPosition(0);
            output.consume(buffer);
            // Resetting lets the loop start another section in the same packet.
            bytesRead = 0;
        }
    }
}
