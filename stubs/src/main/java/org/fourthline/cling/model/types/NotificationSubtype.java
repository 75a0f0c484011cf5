// Stand-in for Cling 2's SSDP notification subtype (org.fourthline.cling.model.types.NotificationSubtype; the library's binary is not served here):
// the "all" search target and its header text from the UPnP device architecture.
package org.fourthline.cling.model.types;

public enum NotificationSubtype {
    ALL("ssdp:all");

    private final String headerString;

    NotificationSubtype(String headerString) {
        this.headerString = headerString;
    }

    public String getHeaderString() {
        return headerString;
    }
}
