/*
 * Callbacks for attaching a component to the application context and detaching it.
 */
package unnamed;

import android.content.Context;

public interface ContextLifecycle {
    void attach(Context applicationContext);

    void detach(Context applicationContext);
}
