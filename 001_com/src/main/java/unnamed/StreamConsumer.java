package unnamed;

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
  void init(SourceConfig config, ExtractorOutput output, StreamReader.Options2 demuxerContext);

  /** Consumes the given {@link Frame}. */
  void consume(Frame frame);

}
