package com.evdanix.qbankbase.ui.qbanklist.presenter;

import com.evdanix.qbankbase.bean.ListYearVo;
import com.evdanix.qbankbase.net.QbankApi;
import com.evdanix.qbankbase.net.QbankResultObserver;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.ui.qbanklist.contract.PaperView;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Written for the real-question page: asks the old question bank host for the years the papers of
 * a course ("a"), subject ("b") and paper type ("c") are in, and hands them to the page's year
 * choice; none (or a failed request) is the page's onEmptyData.
 */
public class PaperPresenter {

    private final PaperView.PaperViewCallback view;

    public PaperPresenter(PaperView.PaperViewCallback view) {
        this.view = view;
    }

    public void getPapers(QbankBaseActivity page, HashMap<String, Object> params) {
        QbankApi.getInstance().getPapers(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(page.bindToLifecycle())
                .subscribe(new QbankResultObserver<ListYearVo>() {
                    @Override
                    public void onSuccess(ListYearVo vo) {
                        if (vo == null || vo.getYears() == null || vo.getYears().isEmpty()) {
                            view.onEmptyData();
                        } else {
                            view.showYears(vo.getYears());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        if (code < 0) {
                            page.showNoNetworkToast();
                        }
                        view.onEmptyData();
                    }
                });
    }
}
