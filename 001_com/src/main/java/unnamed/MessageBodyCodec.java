/*
 * Contract for reading a message body from a MessageInput and writing one to a MessageOutput;
 * either may throw UnsupportedDataException.
 */
package unnamed;

import org.fourthline.cling.model.UnsupportedDataException;

public interface MessageBodyCodec {

    void readBody(MessageInput input) throws UnsupportedDataException;

    void writeBody(MessageOutput output) throws UnsupportedDataException;

}
