// Stand-in for Cling 2's InvalidHeaderException (org.fourthline.cling.model.message.header.InvalidHeaderException; the library's binary is not served here): a UPnP header value that cannot be parsed.
package org.fourthline.cling.model.message.header;

public class InvalidHeaderException extends Exception {

    public InvalidHeaderException(String message) {
        super(message);
    }
}
