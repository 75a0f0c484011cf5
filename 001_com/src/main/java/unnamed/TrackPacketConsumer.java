package unnamed;

import com.google.android.exoplayer2.ParserException;

public interface TrackPacketConsumer {
    /**
     * consume may throw ParserException, which callers must handle.
     */
    void consume(Frame frame) throws ParserException;

    void createTracks(ExtractorOutput extractorOutput, PayloadReader.Options2 trackIdGenerator);

    void packetFinished();

    void packetStarted(long timestamp, int flags);

    void seek();
}
