package com.evdanix.qbankbase.net;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Written for the older wrong and collected lists' view models: the observer of the old question
 * bank host's answers that hands a failure on as an ApiException. State 0 gives the data to
 * onSuccess; another state is a failure with that code and the server's message; a failed request
 * is one with its HTTP code, or -1 when no answer came.
 */
public abstract class ApiObserver<T> implements Observer<BaseModel<T>> {

    public abstract void onSuccess(T data);

    public abstract void onError(ApiException exception);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<T> model) {
        if (model == null) {
            onError(new ApiException(-1, null));
        } else if (model.getState() == 0) {
            onSuccess(model.getResInfo());
        } else {
            onError(new ApiException(model.getState(), model.getStateInfo()));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(new ApiException(e instanceof HttpException ? ((HttpException) e).code() : -1, e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }
}
