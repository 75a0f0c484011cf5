package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

/**
 * Consumes frames of a stream.
 */
public interface StreamConsumer {

  /**
   * Initializes the consumer.
   *
   * @param config The configuration of the source.
   * @param output The output the consumer writes to.
   * @param demuxerContext Additional context for the consumer.
   */
  void init(TimestampAdjuster config, ExtractorOutput output, TsPayloadReader.TrackIdGenerator demuxerContext);

  /** Consumes the given {@link ParsableByteArray}. */
  void consume(ParsableByteArray frame);

}
