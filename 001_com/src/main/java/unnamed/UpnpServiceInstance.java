package unnamed;

/**
 * The running UPnP service that a {@link DeviceContext} hands out. Its callers only name it, so it
 * has no members.
 */
public interface UpnpServiceInstance {
}
