package unnamed;

import javax.inject.Provider;

/**
 * A provider of a view model, as the members injectors take it.
 */
public interface ModelProvider<T> extends Provider<T> {
}
