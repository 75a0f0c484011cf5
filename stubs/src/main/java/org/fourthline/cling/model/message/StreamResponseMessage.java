// Stand-in for Cling 2's StreamResponseMessage (org.fourthline.cling.model.message.StreamResponseMessage; the library's binary is not
// served here): a UPnP response sent back over HTTP, the base of the project's subscription response.
package org.fourthline.cling.model.message;

public class StreamResponseMessage extends UpnpMessage<UpnpResponse> {

    public StreamResponseMessage(UpnpResponse operation) {
        super(operation);
    }

    public StreamResponseMessage(UpnpResponse.Status status) {
        super(new UpnpResponse(status));
    }
}
