package unnamed;

/**
 * Ties together the {@link Registry}, the {@link ProtocolFactory},
 * the {@link Router}, and the user-fronting
 * {@link ControlPoint}.
 */
public interface NetworkService {

    /**
     * The getters below expose the parts listed above and the service configuration.
     */
    ServiceConfiguration getConfiguration();

    ControlPoint getControlPoint();

    ProtocolFactory getProtocolFactory();

    DeviceRegistry getRegistry();

    Router getRouter();

    void shutdown();
}
