// Stand-in for Cling 2's UPnP header base (org.fourthline.cling.model.message.header.UpnpHeader; the library's binary is not served here): a typed
// value with its text form, which subclasses convert, and the names of the headers the project's messages
// set.
package org.fourthline.cling.model.message.header;

public abstract class UpnpHeader<T> {

    public enum Type {
        USER_AGENT,
        ST,
        USN,
        SID,
        TIMEOUT,
        CALLBACK,
        NT,
        SERVER
    }

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public abstract String getString();

    public abstract void setString(String s) throws InvalidHeaderException;
}
