/*
 * Seeks in an MPEG transport stream by binary search on PCR timestamps. Each search step peeks a
 * window of bytes at the current position, scans its 188-byte packets for a PCR on the chosen PID,
 * and turns the adjusted timestamps into found, overestimated or underestimated results that steer
 * BinarySearchSeeker. The searcher reuses one buffer across steps and empties it when the seek
 * finishes.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ts.TsUtil;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

import java.io.IOException;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

/**
 * A {@link BinarySearchSeeker} that seeks based on the PCR (Program Clock Reference) of the stream.
 */
final class PcrSeeker extends BinarySearchSeeker {

    /**
     * Creates a PCR seeker.
     *
     * @param floorTimestampAdjuster Used to adjust timestamps.
     * @param streamDurationUs       The duration of the stream in microseconds.
     * @param streamLength           The length of the stream in bytes.
     * @param pcrPid                 The PID of the PCR stream.
     * @param templateReadBufferSize The maximum number of bytes read per search.
     */
    public PcrSeeker(
            TimestampAdjuster floorTimestampAdjuster,
            long streamDurationUs,
            long streamLength,
            int pcrPid,
            int templateReadBufferSize) {
        // The byte range covers the whole stream. Frame size 188 matches one TS packet, and the
        // minimum range of 940 equals five packets.
        super(
                new DefaultSeekTimestampConverter(),
                new PcrTimestampSearcher(pcrPid, floorTimestampAdjuster, templateReadBufferSize),
                streamDurationUs,
                /* floorTimePosition= */ 0,
                /* ceilingTimePosition= */ streamDurationUs + 1,
                /* floorBytePosition= */ 0,
                /* ceilingBytePosition= */ streamLength,
                /* approxBytesPerFrame= */ 188,
                /* minimumSearchRange= */ 940);
    }

    private static final class PcrTimestampSearcher implements TimestampSeeker {

        private final int pcrPid;
        private final TimestampAdjuster timestampAdjuster;
        private final int bufferSize;
        /**
         * Refilled by every searchForTimestamp call; its contents are only valid for the window
         * just peeked.
         */
        private final ParsableByteArray packetBuffer;

        public PcrTimestampSearcher(int pcrPid, TimestampAdjuster timestampAdjuster, int bufferSize) {
            this.pcrPid = pcrPid;
            this.timestampAdjuster = timestampAdjuster;
            this.bufferSize = bufferSize;
            packetBuffer = new ParsableByteArray();
        }

        // -9223372036854775807L marks an unset timestamp
        private TimestampSearchResult searchForPcrValueInBuffer(
                ParsableByteArray packetBuffer, long targetTimestamp, long bufferPosition) {
            // These track the last packet whose PCR was still at or before the target, and the end
            // of the last scanned packet.
            int startOfLastPacketPosition = -1;
            int endOfLastPacketPosition = -1;
            long lastPcrValueInRange = -9223372036854775807L;
            int limit = packetBuffer.limit();
            // Stops once less than one full packet remains.
            while (packetBuffer.bytesLeft() >= 188) {
                int startOfPacket =
                        TsUtil.findSyncBytePosition(packetBuffer.getData(), packetBuffer.getPosition(), limit);
                int endOfPacket = startOfPacket + 188;
                // A packet that would run past the peeked data is not parsed.
                if (endOfPacket > limit) {
                    break;
                }
                // Returns the unset marker when this packet carries no PCR for pcrPid, so such
                // packets are skipped.
                long pcrValue = TsUtil.readPcrFromPacket(packetBuffer, startOfPacket, pcrPid);
                if (pcrValue != -9223372036854775807L) {
                    long timestampUs = timestampAdjuster.adjustTsTimestamp(pcrValue);
                    // With PCRs of 4,800,000 and then 5,020,000 us and a target of 5,000,000: the
                    // first is not above the target and 4,900,000 is still below it, so it is
                    // remembered. The second overshoots, so the result points at the first
                    // packet's start. If the very first PCR overshoots, the result is
                    // overestimated.
                    if (timestampUs > targetTimestamp) {
                        return lastPcrValueInRange == -9223372036854775807L
                                ? TimestampSearchResult.overestimatedResult(timestampUs, bufferPosition)
                                : TimestampSearchResult.targetFoundResult(bufferPosition + startOfLastPacketPosition);
                    } else if (timestampUs + 100000L > targetTimestamp) {
                        // The target lies within 100000 us after this PCR, so it is taken as found here.
                        return TimestampSearchResult.targetFoundResult(bufferPosition + startOfPacket);
                    }
                    // Stored only for PCRs that are more than 100000 us before the target.
                    lastPcrValueInRange = timestampUs;
                    startOfLastPacketPosition = startOfPacket;
                }
                packetBuffer.setPosition(endOfPacket);
                endOfLastPacketPosition = endOfPacket;
            }
            // If every PCR lay before the target, the search continues past the last scanned
            // packet; a window with no PCR at all gives NO_TIMESTAMP_IN_RANGE_RESULT.
            return lastPcrValueInRange != -9223372036854775807L
                    ? TimestampSearchResult.underestimatedResult(
                    lastPcrValueInRange, bufferPosition + endOfLastPacketPosition)
                    : TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
        }

        @Override
        public void onSeekFinished() {
            // Swaps in an empty array so the peek buffer is not kept between seeks.
            packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
        }

        @Override
        public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp)
                throws IOException {
            long inputPosition = input.getPosition();
            // The window is capped by bufferSize and by the bytes left in the input, so the int
            // cast stays in range.
            int bytesToSearch = (int) Math.min(bufferSize, input.getLength() - inputPosition);
            packetBuffer.reset(bytesToSearch);
            // Peeking fills the buffer without moving the input's read position.
            input.peekFully(packetBuffer.getData(), 0, bytesToSearch);
            // inputPosition turns offsets inside the buffer into absolute stream positions.
            return searchForPcrValueInBuffer(packetBuffer, targetTimestamp, inputPosition);
        }
    }
}
