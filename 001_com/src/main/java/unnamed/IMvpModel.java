package unnamed;

/**
 * The name the login models use for ModelLifecycle.
 */
public interface IMvpModel extends ModelLifecycle {
}
