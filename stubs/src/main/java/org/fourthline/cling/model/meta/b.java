// Stand-in for Cling 2's obfuscated device class (org.fourthline.cling.model.meta.b; the library's binary is not served here): a DLNA device as the
// project's device lists show it, by its friendly name and serial number. Device discovery does not run in this build, so no
// device is ever found or made.
package org.fourthline.cling.model.meta;

public class b {

    private final Details details = new Details();

    public Details getDetails() {
        return details;
    }

    public static class Details {

        private String friendlyName;
        private String serialNumber;

        public String getFriendlyName() {
            return friendlyName;
        }

        public String getSerialNumber() {
            return serialNumber;
        }
    }
}
