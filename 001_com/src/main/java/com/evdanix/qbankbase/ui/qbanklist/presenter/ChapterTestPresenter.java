package com.evdanix.qbankbase.ui.qbanklist.presenter;

import com.evdanix.qbankbase.bean.PaperList;
import com.evdanix.qbankbase.net.QbankApi;
import com.evdanix.qbankbase.net.QbankResultObserver;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Written for the older paper lists: asks the old question bank host for the papers of a course
 * ("a"), subject ("b"), paper type ("c") and parent paper ("d", 0 for the top level), and hands
 * them to the page; a failed request shows the list empty (no network is told by the page's toast).
 */
public class ChapterTestPresenter {

    private final ChapterTestContract.View2 view;
    /** The number of child lists asked for; only the newest one's answer is handed to the page. */
    private int childRequests;

    public ChapterTestPresenter(ChapterTestContract.View2 view) {
        this.view = view;
    }

    public void loadPaperList(QbankBaseActivity page, HashMap<String, Object> params) {
        request(page, params, false);
    }

    public void getChildPaperList(QbankBaseActivity page, HashMap<String, Object> params) {
        request(page, params, true);
    }

    /** The papers of a year ("d") and city ("e", -1 for all of either), for the real-question page. */
    public void getFilteredPapers(QbankBaseActivity page, HashMap<String, Object> params) {
        QbankApi.getInstance().getFilteredPapers(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(page.bindToLifecycle())
                .subscribe(new QbankResultObserver<PaperList>() {
                    @Override
                    public void onSuccess(PaperList paperList) {
                        view.onFilteredPapers(paperList);
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        if (code < 0) {
                            page.showNoNetworkToast();
                        }
                        view.onFilteredPapers(null);
                    }
                });
    }

    private void request(QbankBaseActivity page, HashMap<String, Object> params, boolean children) {
        final int sent = children ? ++childRequests : 0;
        QbankApi.getInstance().getPaperList(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(page.bindToLifecycle())
                .subscribe(new QbankResultObserver<PaperList>() {
                    @Override
                    public void onSuccess(PaperList paperList) {
                        show(paperList, children, sent);
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        if (code < 0) {
                            page.showNoNetworkToast();
                        }
                        show(null, children, sent);
                    }
                });
    }

    private void show(PaperList paperList, boolean children, int sent) {
        if (children) {
            // The page puts the children under the group it asked for last, so an older answer is dropped.
            if (sent == childRequests) {
                view.showChildPapers(paperList);
            }
        } else {
            view.showPaperList(paperList);
        }
    }
}
