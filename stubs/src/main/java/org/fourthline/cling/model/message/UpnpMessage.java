// Stand-in for Cling 2's UpnpMessage (org.fourthline.cling.model.message.UpnpMessage; the library's binary is not served here): a UPnP message
// that carries its operation (the request or response line) and its headers. The project's message classes extend it.
package org.fourthline.cling.model.message;

public abstract class UpnpMessage<O> {

    private O operation;

    private UpnpHeaders headers = new UpnpHeaders();

    protected UpnpMessage(UpnpMessage<O> source) {
        this.operation = source.getOperation();
        this.headers = source.getHeaders();
    }

    protected UpnpMessage(O operation) {
        this.operation = operation;
    }

    public O getOperation() {
        return operation;
    }

    public UpnpHeaders getHeaders() {
        return headers;
    }
}
