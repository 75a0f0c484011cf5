package com.evdanix.qbankbase.net;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.qbankbase.ui.base.QbankBaseView;

import unnamed.HttpCallback;

/**
 * Written for the older question bank pages: the observer of the old question bank host's answers
 * (HttpCallback: state 0 hands the data to onSuccess, anything else goes to onFailure). Given the
 * page, the page's loading dialog closes when the answer (or the failure) comes.
 */
public abstract class QbankResultObserver<T> extends HttpCallback<T> {

    private final QbankBaseView page;

    public QbankResultObserver() {
        this(null);
    }

    public QbankResultObserver(QbankBaseView page) {
        super();
        this.page = page;
    }

    @Override
    public void onNext(BaseModel<T> model) {
        if (page != null) {
            page.dismissLoadingDialog();
        }
        super.onNext(model);
    }

    @Override
    public void onError(Throwable e) {
        if (page != null) {
            page.dismissLoadingDialog();
        }
        super.onError(e);
    }
}
