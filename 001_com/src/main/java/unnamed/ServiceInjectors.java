/*
 * Exposes a Dagger AndroidInjector for injecting Android Service instances.
 */
package unnamed;

import android.app.Service;

import dagger.android.AndroidInjector;

public interface ServiceInjectors {
    AndroidInjector<Service> serviceInjector();
}
