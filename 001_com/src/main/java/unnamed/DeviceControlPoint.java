package unnamed;

/**
 * The UPnP control point (search, action calls) that a {@link DeviceContext} hands out. Its
 * callers only name it, so it has no members.
 */
public interface DeviceControlPoint {
}
