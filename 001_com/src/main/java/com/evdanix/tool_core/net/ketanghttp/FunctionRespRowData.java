/*
 * Maps each HttpResult to an Observable. When responseCode() matches "code_success", ignoring
 * case, that Observable emits the result's data. Otherwise it fails with a CustomHttpException
 * carrying the result's code and message.
 */
package com.evdanix.tool_core.net.ketanghttp;

import com.evdanix.teach_material.http.HttpResult;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * http请求结果返回封装,将错误情况都收拢到onError中
 */
public class FunctionRespRowData<Data> implements Function<HttpResult<Data>,
        ObservableSource<Data>> {

    @Override
    public ObservableSource<Data> apply(HttpResult<Data> dataHttpResult) throws Exception {

        return Observable.create(new ObservableOnSubscribe<Data>() {
            @Override
            public void subscribe(ObservableEmitter<Data> emitter) throws Exception {
                // A null responseCode() fails this check and takes the error branch.
                if ("code_success".equalsIgnoreCase(dataHttpResult.responseCode())) {
                    // In RxJava2, emitting null here is turned into a NullPointerException error
                    // instead of a value.
                    emitter.onNext(dataHttpResult.getData());//领域结果发出事件
                }else{
                    //服务器错误
                    emitter.onError("code_error" == dataHttpResult.responseCode()
                            ? new CustomHttpException(dataHttpResult.getCode(), dataHttpResult.getMsg())
                            : new CustomHttpException(dataHttpResult.getCode(), dataHttpResult.getMsg()));
                }
                // After onError the emitter is already terminated, so this completion is ignored.
                // It only takes effect after a successful emission.
                emitter.onComplete();//完成
            }
        });
    }
}
