/*
 * Used with flatMap, it turns a parsed HttpResult into a stream of its payload. A success code
 * emits the data, and any other code fails the stream with a CustomHttpException that carries the
 * result's code and message.
 */
package com.evdanix.teach_material.http;

import com.evdanix.tool_core.net.ketanghttp.CustomHttpException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class FunctionRespRowData<Data> implements Function<HttpResult<Data>, ObservableSource<Data>> {

    @Override
    public ObservableSource<Data> apply(final HttpResult<Data> dataHttpResult) throws Exception {
        return Observable.create(new ObservableOnSubscribe<Data>() {
            @Override
            public void subscribe(ObservableEmitter<Data> emitter) throws Exception {
                String code = dataHttpResult.responseCode();
                // Success is matched case-insensitively against CODE_SUCCESS. The error branch and
                // the unknown branch raise the same exception type, so subscribers can tell them
                // apart only by its code.
                if (HttpResult.CODE_SUCCESS.equalsIgnoreCase(code)) {
                    emitter.onNext(dataHttpResult.getData());
                } else if (HttpResult.CODE_ERROR == code) {
                    CustomHttpException exception = new CustomHttpException(dataHttpResult.getCode(), dataHttpResult.getMsg());
                    emitter.onError(exception);
                } else {
                    CustomHttpException exception = new CustomHttpException(dataHttpResult.getCode(), dataHttpResult.getMsg());
                    emitter.onError(exception);
                }
                emitter.onComplete();
            }
        });
    }
}
