package unnamed;

/**
 * What a message body is written to (see MessageBodyCodec).
 */
public interface MessageOutput {
}
