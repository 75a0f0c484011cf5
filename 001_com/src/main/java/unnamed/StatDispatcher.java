/*
 * Register and unregister calls taking a context and two extra strings.
 */
package unnamed;

import android.content.Context;

public interface StatDispatcher {
    void register(Context context, String extra, String extra2);

    void unregister(Context context, String extra, String extra2);
}
