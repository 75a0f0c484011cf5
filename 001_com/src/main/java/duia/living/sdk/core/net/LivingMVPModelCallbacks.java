package duia.living.sdk.core.net;

import com.evdanix.tool_core.net.BaseModel;

/**
 * What a live SDK request tells its caller: the data (state 0), the whole answer for another
 * state, or the failure of the request.
 */
public abstract class LivingMVPModelCallbacks<T> {

    public abstract void onSuccess(T data);

    public abstract void onException(BaseModel<?> model);

    public abstract void onError(Throwable e);
}
