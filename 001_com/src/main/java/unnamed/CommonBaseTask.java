/*
 * Extends the authorized request base with a shared check that treats a null, empty or "[]"
 * response as carrying no data.
 */
package unnamed;

import android.content.Context;

abstract class CommonBaseTask<T, V> extends AuthorizedRequest<T, V> {
    public CommonBaseTask(Context context, T requestValues) {
        super(context, requestValues);
    }

    protected static boolean isEmptyData(String response) {
        return (response == null || response.equals("") || response.equals("[]"));
    }
}
