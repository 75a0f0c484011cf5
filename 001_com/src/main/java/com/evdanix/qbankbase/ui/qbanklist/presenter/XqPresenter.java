package com.evdanix.qbankbase.ui.qbanklist.presenter;

import com.evdanix.qbankbase.bean.XqListVo;
import com.evdanix.qbankbase.net.QbankApi;
import com.evdanix.qbankbase.net.QbankResultObserver;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.ui.qbanklist.contract.XqListContract;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Written for the study-planet page: asks the old question bank host for the planet groups of a
 * course ("a") and subject ("b") and hands them to the page; no network shows the page's no-network
 * icon, another failure shows the list empty.
 */
public class XqPresenter {

    private final XqListContract.View view;

    public XqPresenter(XqListContract.View view) {
        this.view = view;
    }

    public void loadList(QbankBaseActivity page, HashMap<String, Object> params) {
        QbankApi.getInstance().loadXqList(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(page.bindToLifecycle())
                .subscribe(new QbankResultObserver<XqListVo>() {
                    @Override
                    public void onSuccess(XqListVo vo) {
                        view.showXqList(vo);
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        if (code < 0) {
                            view.showNoNetIcon();
                        } else {
                            view.showXqList(null);
                        }
                    }
                });
    }
}
