package unnamed;

import org.fourthline.cling.model.message.UpnpHeaders;

/**
 * Extra UPnP headers handed to a message, applied after the headers the message sets itself.
 */
public class HttpHeaders extends UpnpHeaders {
}
