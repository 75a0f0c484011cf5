package unnamed;

import java.net.URL;

/**
 * The remote service a GENA subscription is for: where SUBSCRIBE goes and the duration asked for.
 */
public interface ServiceInfo {

    URL getEventSubscriptionURL();

    Integer getRequestedDurationSeconds();
}
