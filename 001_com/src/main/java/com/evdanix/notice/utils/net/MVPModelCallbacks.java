/*
 * Reports a model result as a success payload, a thrown error, or a BaseModel treated as an
 * exception.
 */
package com.evdanix.notice.utils.net;

import com.evdanix.tool_core.net.BaseModel;

public interface MVPModelCallbacks<T> {

    void onSuccess(T resolt);

    void onError(Throwable e);

    void onException(BaseModel model);
}
