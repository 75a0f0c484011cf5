/*
 * Builds a UPnP search response for a root device, adding a search-target header of type all and a
 * USN header carrying the device's UDN.
 */
package unnamed;

import org.fourthline.cling.model.message.header.UpnpHeader;

public class SearchResponseMessage extends UpnpResponseMessage {

    public SearchResponseMessage(ProtocolConfiguration protocol, InboundMessage msg, LocalDevice rootDevice) {
        super(protocol, msg, rootDevice);

        getHeaders().add(UpnpHeader.Type.ST, new SearchTargetAll());

        // The USN header is the UDN of the device
        getHeaders().add(UpnpHeader.Type.USN, new UniqueDeviceName(rootDevice.getIdentity().getUdn()));

    }

}
