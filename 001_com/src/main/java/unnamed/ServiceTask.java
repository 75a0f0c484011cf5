/*
 * Runs a service implementation of type T through execute with a callback, and exposes its state
 * values, property-change support and owning LocalUpnpService.
 */
package unnamed;

import java.beans.PropertyChangeSupport;
import java.util.Collection;

public interface ServiceTask<T> {
    void execute(ServiceCallback<T> callback) throws Exception;

    Collection<StateValue> getCurrentState() throws Exception;

    T getImplementation();

    PropertyChangeSupport getPropertyChangeSupport();

    LocalUpnpService<T> getService();
}
