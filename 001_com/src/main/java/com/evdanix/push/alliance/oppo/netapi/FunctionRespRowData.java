/*
 * Unwraps a BaseResultBean into an Observable of its payload, for use with flatMap. A result code
 * of 0 with non-null data emits that data. Any other code, or code 0 with null data, fails the
 * stream with a BaseResultException that carries the code.
 */
package com.evdanix.push.alliance.oppo.netapi;

import com.evdanix.push.alliance.oppo.beans.BaseResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class FunctionRespRowData<Data> implements Function<BaseResultBean<Data>, ObservableSource<Data>> {
    @Override
    public ObservableSource<Data> apply(final BaseResultBean<Data> dataHttpResult) {
        return Observable.create(new ObservableOnSubscribe<Data>() {
            @Override
            public void subscribe(ObservableEmitter<Data> e) {
                if (dataHttpResult.getCode() == 0) {
                    Data data = dataHttpResult.getData();
                    if (data != null) {
                        e.onNext(data);
                    } else {
                        // Code 0 without data still counts as a failure, and the error gets a
                        // fixed message because the server's message is not used here.
                        BaseResultException throwable = new BaseResultException(
                                dataHttpResult.getCode(),"data field is null");
                        e.onError(throwable);
                    }
                } else {
                    BaseResultException throwable = new BaseResultException(
                            dataHttpResult.getCode(), dataHttpResult.getMessage());
                    e.onError(throwable);
                }
                e.onComplete();
            }
        });
    }
}
