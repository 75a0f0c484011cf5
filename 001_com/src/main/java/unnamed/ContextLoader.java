/*
 * Loader that passes a context and callback to BaseLoader, with a new DefaultLoaderConfig for each
 * instance.
 */
package unnamed;

import android.content.Context;

public class ContextLoader<T> extends BaseLoader<T> {

    static {
        boolean debug = com.bradabex.config.Settings2.debugEnabled;
    }

    public ContextLoader(Context context, CallbackInterface<T> callbackInterface) {
        super(context, callbackInterface, new DefaultLoaderConfig());
    }
}
