package com.evdanix.qbankbase.callback;

import androidx.lifecycle.Observer;

import com.evdanix.qbankbase.net.ApiException;

/**
 * Written for the older answer pages: turns a request state of AnswerViewModel (net.ApiException)
 * into the page's three calls: loading while it runs, success when done, otherwise the failure's
 * message and code.
 */
public abstract class AnswerStateObserver implements Observer<ApiException> {

    @Override
    public void onChanged(ApiException state) {
        if (state == null) {
            return;
        }
        if (state.getCode() == ApiException.LOADING) {
            onLoading();
        } else if (state.getCode() == ApiException.SUCCESS) {
            onSuccess();
        } else {
            onError(state.getMessage(), state.getCode());
        }
    }

    public abstract void onSuccess();

    public abstract void onLoading();

    public abstract void onError(String msg, int code);
}
