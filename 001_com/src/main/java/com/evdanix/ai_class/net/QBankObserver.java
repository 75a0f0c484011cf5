/*
 * Unwraps each QBankModel response from an RxJava stream. A status of 200 passes getData() to the
 * abstract onSuccess; any other status goes to onException, which only logs unless a subclass
 * overrides it. A Throwable from either callback is caught and logged here, so it never reaches
 * onError. onError and onComplete only log.
 */
package com.evdanix.ai_class.net;

import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import unnamed.AppLogger;

public abstract class QBankObserver<T> implements Observer<QBankModel<T>> {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(QBankModel<T> responseBody) {
            if (responseBody.getStatus()==200) {
                // Null data still reaches onSuccess; this check only guards the toString call in
                // the log line.
                if (responseBody.getData()!=null){
                    AppLogger.e("DUIA", "onSuccess:"+responseBody.getData().toString());
                }
                try {
                    onSuccess(responseBody.getData());
                } catch (Throwable e) {
                    // The log line holds the data, not the caught Throwable.
                    Log.e("DUIA", "error:" + responseBody.getData());
                }
            } else {
                try {
                    onException(responseBody);
                } catch (Throwable e) {
                    Log.e("DUIA", "error:" + responseBody);

                }
            }
        }

        @Override
        public void onError(Throwable t) {
            Log.e("DUIA", "onError:" +t.toString());

        }

        @Override
        public void onComplete() {
            AppLogger.d("DUIA", "onComplete");

        }

        /**
         * 请求成功的回调
         *
         * @param model
         */
        protected abstract void onSuccess(T model);

        /**
         * 请求失败的回调
         *
         * @param model
         */
        protected void onException(QBankModel model) {
            Log.e("DUIA", "onException:" +model.toString());
        }

}
