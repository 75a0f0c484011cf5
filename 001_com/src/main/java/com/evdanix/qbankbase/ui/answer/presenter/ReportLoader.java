/*
 * Chains two requests, the fixed statistic request and a report request chosen by a subclass, and
 * sends both the same body. Each request gets its own serial value taken from the current time.
 * The report is asked for only inside the statistic's success callback, so it never starts before
 * the statistic arrives. The Result then gets both values, or two nulls if either request fails.
 */
package com.evdanix.qbankbase.ui.answer.presenter;

import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesStatistic;
import com.evdanix.qbankbase.utils.ParamUtil;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.HttpCallback;
import unnamed.QbankServiceFactory;
import com.evdanix.tool_core.net.BaseModel;

/**
 * Written for the older report presenters: loads a submitted paper's statistic, then its report,
 * from the old question bank host, for as long as the page lives, and hands both on; a failure of
 * either hands on no statistic.
 */
abstract class ReportLoader<R> {

    /**
     * Called on the main thread. After a failure both arguments are null, so implementations tell
     * failure apart by the null statistic.
     */
    interface Result<R> {
        void onReport(TitlesStatistic<TitleGroup> statistic, R report);
    }

    /**
     * Subclasses pick the report endpoint. serialNum is the current time as a string, in the same
     * form the statistic request uses.
     */
    abstract Observable<BaseModel<R>> reportRequest(String serialNum, HashMap<String, Object> body);

    /**
     * Both requests run on an io thread, deliver on the main thread and stop with the provider's
     * lifecycle. The raw LifecycleProvider is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    void load(final LifecycleProvider provider, final HashMap<String, Object> body, final Result<R> result) {
        QbankServiceFactory.INSTANCE.getOldQbankService()
                .getTitlesStatistic(String.valueOf(ParamUtil.getCurrentTime()), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe(new HttpCallback<TitlesStatistic<TitleGroup>>() {
                    @Override
                    public void onSuccess(final TitlesStatistic<TitleGroup> statistic) {
                        // A fresh time is read here, so the two requests may carry different
                        // serial values.
                        reportRequest(String.valueOf(ParamUtil.getCurrentTime()), body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(provider.bindToLifecycle())
                                .subscribe(new HttpCallback<R>() {
                                    @Override
                                    public void onSuccess(R report) {
                                        result.onReport(statistic, report);
                                    }

                                    @Override
                                    public void onFailure(int code, String message, String ssoUrl) {
                                        // A failed report drops the statistic already loaded, so
                                        // the caller sees the same two nulls as when the statistic
                                        // itself fails.
                                        result.onReport(null, null);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        // When the statistic fails, the report request is never sent.
                        result.onReport(null, null);
                    }
                });
    }
}
