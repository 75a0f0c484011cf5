// Stand-in for Cling 2's StreamRequestMessage (org.fourthline.cling.model.message.StreamRequestMessage; the library's binary is not served
// here): a UPnP request sent over HTTP, the base of the project's subscribe requests. No transport sends one in this build.
package org.fourthline.cling.model.message;

import java.net.URL;

public class StreamRequestMessage extends UpnpMessage<UpnpRequest> {

    public StreamRequestMessage(UpnpRequest.Method method, URL url) {
        super(new UpnpRequest(method, url));
    }
}
