// Stand-in for Cling 2's InvalidValueException (org.fourthline.cling.model.types.InvalidValueException; the library's binary is not served here): a UPnP value string that cannot be parsed.
package org.fourthline.cling.model.types;

public class InvalidValueException extends Exception {

    public InvalidValueException(String message) {
        super(message);
    }
}
