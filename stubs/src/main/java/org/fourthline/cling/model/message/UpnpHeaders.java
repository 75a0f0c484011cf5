// Stand-in for Cling 2's UpnpHeaders (org.fourthline.cling.model.message.UpnpHeaders; the library's binary is not served here): the typed
// headers of a UPnP message, kept in the order they were added, several per header type. The project's renamed unnamed.HttpHeaders
// extends it.
package org.fourthline.cling.model.message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.fourthline.cling.model.message.header.UpnpHeader;

public class UpnpHeaders {

    private final Map<UpnpHeader.Type, List<UpnpHeader>> headers = new LinkedHashMap<>();

    public void add(UpnpHeader.Type type, UpnpHeader value) {
        List<UpnpHeader> list = headers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            headers.put(type, list);
        }
        list.add(value);
    }

    public void putAll(UpnpHeaders other) {
        for (Map.Entry<UpnpHeader.Type, List<UpnpHeader>> entry : other.headers.entrySet()) {
            for (UpnpHeader header : entry.getValue()) {
                add(entry.getKey(), header);
            }
        }
    }

    public <H extends UpnpHeader> H getFirstHeader(UpnpHeader.Type type, Class<H> subtype) {
        List<UpnpHeader> list = headers.get(type);
        if (list != null) {
            for (UpnpHeader header : list) {
                if (subtype.isInstance(header)) {
                    return subtype.cast(header);
                }
            }
        }
        return null;
    }

    // The text of the first header of that type, or null when there is none.
    public String getFirstHeaderString(UpnpHeader.Type type) {
        List<UpnpHeader> list = headers.get(type);
        return list != null && !list.isEmpty() ? list.get(0).getString() : null;
    }
}
