package unnamed;

/**
 * Makes the views a ViewFactoryRegistry registers by view type (only the type is named by its callers).
 */
public interface ViewFactory {
}
