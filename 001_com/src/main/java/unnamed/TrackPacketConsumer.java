/*
 * Declares the callbacks of a packet payload consumer: track creation on an ExtractorOutput,
 * packet start with timestamp and flags, payload via consume, packet end, and seek.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

public interface TrackPacketConsumer {
    void consume(ParsableByteArray frame) throws ParserException;

    void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator trackIdGenerator);

    void packetFinished();

    void packetStarted(long timestamp, int flags);

    void seek();
}
