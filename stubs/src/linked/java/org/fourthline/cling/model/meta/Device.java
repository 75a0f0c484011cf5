// Stand-in for Cling 2's Device (org.fourthline.cling.model.meta.Device; the library's binary is not served here): a found UPnP device,
// its details (as the obfuscated device class b gives them) and its services, looked up by the tree's renamed service type. Device
// discovery does not run in this build, so no device is made and none has services. It names the tree's UpnpServiceType, so it is compiled
// with the app.
package org.fourthline.cling.model.meta;

import unnamed.UpnpServiceType;

public class Device extends b {

    public Service findService(UpnpServiceType serviceType) {
        return null;
    }
}
