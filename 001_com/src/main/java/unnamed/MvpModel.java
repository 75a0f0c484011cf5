package unnamed;

/**
 * The name the login models use for ModelLifecycle.
 */
public interface MvpModel extends ModelLifecycle {
}
