package unnamed;

/**
 * What a message body is read from (see MessageBodyCodec).
 */
public interface MessageInput {
}
