/*
 * Unwraps a BaseModel response as an RxJava Function from a model to an ObservableSource, meant
 * for a flatMap step. A state of 0 emits the resInfo payload; any other state emits a
 * CustomHttpException built from the response's code and msg.
 */
package com.android.duia.courses.net;

import com.android.duia.flash.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 输出层接口转换
 *
 * @param <Data>
 */
public class FunctionRespRowData<Data> implements Function<BaseModel<Data>, ObservableSource<Data>> {

    @Override
    public ObservableSource<Data> apply(final BaseModel<Data> dataHttpResult) throws Exception {
        return Observable.create(new ObservableOnSubscribe<Data>(){

            @Override
            public void subscribe(ObservableEmitter<Data> e) throws Exception {
                if (dataHttpResult.getState() == 0) {
                    // RxJava 2 turns an onNext(null) into an error, so a state-0 response with no
                    // resInfo still fails downstream.
                    e.onNext(dataHttpResult.getResInfo());
                } else {
                    e.onError(new CustomHttpException(dataHttpResult.getCode(), dataHttpResult.getMsg()));
                }
                // This also runs after onError, where the emitter is already terminated and
                // ignores it.
                e.onComplete();
            }
        });
    }
}
