package unnamed;

/**
 * The UPnP service configuration a network transport is bound with (Cling's shrunk name).
 */
public interface ve0 {
}
