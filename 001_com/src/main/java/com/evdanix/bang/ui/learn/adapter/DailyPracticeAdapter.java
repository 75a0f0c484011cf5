/*
 * Binds one daily-practice card inside a vlayout DelegateAdapter: setData stores a
 * StudyEverydayPriceBean and triggers a rebind, and onBindViewHolder sets the title, the
 * completion line and the main button's label, colours and click action from that bean and the
 * current clock. The main button's branch depends on whether getData() is null, on the string from
 * getData().getG(), and on how now compares with getBeginTime() and getReportTime(). When a branch
 * is waiting for one of those times, a 10-second RxJava ticker, held in timedispose and
 * compositeDisposable, re-checks the clock on the main thread and unlocks the button once the time
 * passes. Clicks are throttled; they open the answer page through QbankTransferHelper with a
 * parameter map or open another screen, or otherwise post a studyToLogin ZiXunBean on RxBus2. The
 * optional listener is told after navigation starts.
 */
package com.evdanix.bang.ui.learn.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.entity.bean.ZiXunBean;
import com.evdanix.bang.ui.learn.bean.StudyEverydayPriceBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.MemberInfoFacade;
import unnamed.QBankConstants;
import unnamed.QbankState;
import unnamed.CommonUtils4;
import unnamed.RxBus2;
import unnamed.SettingsStore;
import unnamed.AppContextHolder;
import unnamed.UserInfoHelper;

/**
 * description ：每日一题
 */
public class DailyPracticeAdapter extends DelegateAdapter.Adapter<DailyPracticeAdapter.DailyPracticeViewHolder> {
    /**
     * Each bind calls clear() on it, which keeps it usable, while cancelDispose disposes it and
     * swaps in a new instance.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable(); // 管理倒计时相关的RxJava操作
    /**
     * Set only through setData and dereferenced without a null check by every bind, so setData
     * must run before the card is bound. The click and ticker lambdas read this field when they
     * fire, not when they were created, so they use whatever bean setData stored last.
     */
    private StudyEverydayPriceBean studyEverydayPriceBean;
    /**
     * Handle to the one ticker that may be running; null means none. A bind disposes a live one
     * first, the branches start a new one only while it is null, and a ticker nulls it after
     * disposing itself.
     */
    private Disposable timedispose = null;
    /**
     * Window for the minute countdown label: 30 * 60 * 1000 = 1,800,000, so the value is in
     * milliseconds.
     */
    private long thrirtyminitesSeconds=30*60*1000;
    /**
     * Optional; every call site checks for null, so the card works without one.
     */
    private  DailyPracticelistener mListener=null;
    @Override
    public int getItemCount() {
        // The adapter always shows exactly one card, matching the SingleLayoutHelper below.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull DailyPracticeViewHolder countDownViewHolder, int position) {
        // The title joins a fixed label with the begin date formatted by
        // CommonUtils4.getTimeYYmmDDBySeconds; getBeginDate() is passed straight in.
        countDownViewHolder.tx_title.setText("每日一练" + " " + CommonUtils4.getTimeYYmmDDBySeconds(studyEverydayPriceBean.getBeginDate()));
        countDownViewHolder.tx_one.setText(studyEverydayPriceBean.getTitle());
        // Stop any ticker left from the previous bind before choosing the new state, so no more
        // than one ticker updates this holder; clear() disposes what the composite holds but keeps
        // it open for the add calls below.
        if (null != timedispose) {
            if (!timedispose.isDisposed()) {
                timedispose.dispose();
                timedispose = null;
                compositeDisposable.clear();
            }
        }
        // A difference of zero or less means the report time has been reached, and only then is
        // tx_today shown. E.g. a report time 1,000 ms before now gives -1000, so the view is
        // visible.
        if (studyEverydayPriceBean.getReportTime() - System.currentTimeMillis() <= 0) {
            countDownViewHolder.tx_today.setVisibility(View.VISIBLE);
            // throttleFirst lets the first click through and drops any others within one second,
            // so a double tap does not open two screens. The same guard is on every button in this
            // bind.
            RxView.clicks(countDownViewHolder.tx_today)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(o ->
                    {
                        // Logged-in users go to the ranking screen; everyone else gets the
                        // studyToLogin event posted on RxBus2.
                        if (UserInfoHelper.isLogin()){
                            HomeAppUtils.jumpRankMoreActivity(AppContextHolder.getContext());
                        }else {
                            RxBus2.getDefault().post(new ZiXunBean("studyToLogin",0,""));
                        }
                    });
        } else {
            countDownViewHolder.tx_today.setVisibility(View.GONE);
        }
        // With no data the button is always enabled, and its click posts studyToLogin without
        // checking the login state.
        if (null == studyEverydayPriceBean.getData()) {
            countDownViewHolder.tx_start_ex.setEnabled(true);
            countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex));
            countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_bang_text_color));
            countDownViewHolder.tx_start_ex.setText("开始练习");
            RxView.clicks(countDownViewHolder.tx_start_ex)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(o ->
                    {
                        RxBus2.getDefault().post(new ZiXunBean("studyToLogin",0,""));
                    });
            // The fixed encouragement line under the button shows only before the report time and
            // is hidden after it.
            if (studyEverydayPriceBean.getReportTime() - System.currentTimeMillis() <= 0) {
                countDownViewHolder.tx_done.setVisibility(View.GONE);
            } else {
                countDownViewHolder.tx_done.setVisibility(View.VISIBLE);
                countDownViewHolder.tx_done.setText("越努力，越幸运");
            }
        } else {
            countDownViewHolder.tx_done.setVisibility(View.VISIBLE);
            // With data present, the completion line is getK() followed by a fixed suffix, and it
            // is shown in every data branch below.
            countDownViewHolder.tx_done.setText(studyEverydayPriceBean.getData().getK() + "人已完成");
            // TextUtils.isEmpty is true for null as well as for "", so the equals calls on getG()
            // further down only ever see a non-empty string.
            if (TextUtils.isEmpty(studyEverydayPriceBean.getData().getG())) {
                // Empty getG(): once getBeginTime() has passed, the button opens a new paper.
                // Before that it is disabled and a ticker waits for that time.
                if (studyEverydayPriceBean.getBeginTime()<=System.currentTimeMillis()){
                    countDownViewHolder.tx_start_ex.setText("开始练习");
                    countDownViewHolder.tx_start_ex.setEnabled(true);
                    countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex));
                    countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_bang_text_color));
                    RxView.clicks(countDownViewHolder.tx_start_ex)
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .subscribe(o ->
                            {
                                // The map is what QbankTransferHelper.toAnswerPage receives: this
                                // card's source constant, state set to the new-paper constant, ids
                                // and paper name from getData(), and the bean's topic id. The cast
                                // boxes examId as a Long.
                                if (UserInfoHelper.isLogin()) {
                                    // The Umeng event id is the SKU group id from MemberInfoFacade
                                    // plus a fixed suffix; every analytics call in this adapter
                                    // sends this same id.
                                    MobclickAgent.onEvent(AppContextHolder.getContext(), MemberInfoFacade.getSkuGroupId(AppContextHolder.getContext()) + "zxsmrylztan");
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("source", QBankConstants.Companion.getQBANK_SOURCE_MRYL());
                                    map.put("state",  QbankState.Companion.getQBANK_STATE_NEW());
                                    map.put("id", studyEverydayPriceBean.getData().getA());
                                    map.put("userPaperId", studyEverydayPriceBean.getData().getH());
                                    map.put("examId", (long) studyEverydayPriceBean.getData().getC());
                                    map.put("paperName", studyEverydayPriceBean.getData().getD());
                                    map.put("topicId", studyEverydayPriceBean.getTopicId());
                                    QbankTransferHelper.toAnswerPage(map);
                                    if (null!=mListener){
                                        // The listener hears only about clicks that started
                                        // navigation, never about the login redirect.
                                        mListener.onDailyClick(true);
                                    }
                                } else {
                                    RxBus2.getDefault().post(new ZiXunBean("studyToLogin",0,""));
                                }
                            });

                }else {
                    // Before the begin time, the label is the time from
                    // AppUtils.getHandMByMilliseconds plus a fixed suffix, and the button is
                    // disabled with the inactive drawable and colour.
                    countDownViewHolder.tx_start_ex.setText(AppUtils.getHandMByMilliseconds(studyEverydayPriceBean.getBeginTime()) +"开始");
                    countDownViewHolder.tx_start_ex.setEnabled(false);
                    countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex_usless));
                    countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_leave_submit_bgcolor_more));
                    // A ticker starts only if none is running. Observable.interval waits one full
                    // period before its first value, so the first check comes 10 s after the bind,
                    // and the button can unlock up to about 10 s after the begin time.
                    if (timedispose == null) {
                        timedispose = Observable.interval(10 * 1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        // The tick needs now to be strictly greater, while the
                                        // bind accepts equal, so a bind at exactly getBeginTime()
                                        // unlocks at once but a tick at that same millisecond
                                        // waits for the next tick.
                                        if (System.currentTimeMillis()>studyEverydayPriceBean.getBeginTime()){
                                            countDownViewHolder.tx_start_ex.setText("开始练习");
                                            countDownViewHolder.tx_start_ex.setEnabled(true);
                                            countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex));
                                            countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_bang_text_color));
                                            // Same click wiring as the immediate case above. It is
                                            // attached only once the time has passed; until then
                                            // the disabled button ignores taps.
                                            RxView.clicks(countDownViewHolder.tx_start_ex)
                                                    .throttleFirst(1L, TimeUnit.SECONDS)
                                                    .subscribe(o ->
                                                    {
                                                        if (UserInfoHelper.isLogin()) {
                                                            MobclickAgent.onEvent(AppContextHolder.getContext(), MemberInfoFacade.getSkuGroupId(AppContextHolder.getContext()) + "zxsmrylztan");
                                                            HashMap<String, Object> map = new HashMap<>();
                                                            map.put("source", QBankConstants.Companion.getQBANK_SOURCE_MRYL());
                                                            map.put("state", QbankState.Companion.getQBANK_STATE_NEW());
                                                            map.put("id", studyEverydayPriceBean.getData().getA());
                                                            map.put("userPaperId", studyEverydayPriceBean.getData().getH());
                                                            map.put("examId", (long) studyEverydayPriceBean.getData().getC());
                                                            map.put("paperName", studyEverydayPriceBean.getData().getD());
                                                            map.put("topicId", studyEverydayPriceBean.getTopicId());
                                                            QbankTransferHelper.toAnswerPage(map);
                                                            if (null!=mListener){
                                                                mListener.onDailyClick(true);
                                                            }
                                                        } else {
                                                            RxBus2.getDefault().post(new ZiXunBean("studyToLogin",0,""));
                                                        }
                                                    });
                                            // The ticker stops itself once the button is unlocked
                                            // and clears the field, so a later bind may start a
                                            // new one. The composite keeps the disposed handle
                                            // until its next clear or dispose.
                                            timedispose.dispose();
                                            timedispose=null;
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    // Ticker errors are swallowed here; without an error consumer
                                    // RxJava would route them to its global error handler.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                        // Adding the ticker to the composite lets the next bind's clear() and
                        // cancelDispose reach it.
                        compositeDisposable.add(timedispose);
                    }
                }
            } else if (studyEverydayPriceBean.getData().getG().equals("100")) {
                // getG() equal to "100": after the report time the button shows the view-answer
                // label, and its click opens the answer page with getG() as the state.
                if (studyEverydayPriceBean.getReportTime() -System.currentTimeMillis()<=0){
                    countDownViewHolder.tx_start_ex.setEnabled(true);
                    countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex));
                    countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_bang_text_color));

                    countDownViewHolder.tx_start_ex.setText("查看答案");
                    RxView.clicks(countDownViewHolder.tx_start_ex)
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .subscribe(o ->
                            {
                                MobclickAgent.onEvent(AppContextHolder.getContext(), MemberInfoFacade.getSkuGroupId(AppContextHolder.getContext()) + "zxsmrylztan");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("source", QBankConstants.Companion.getQBANK_SOURCE_MRYL());
                                map.put("state", studyEverydayPriceBean.getData().getG());
                                map.put("id", studyEverydayPriceBean.getData().getA());
                                map.put("userPaperId", studyEverydayPriceBean.getData().getH());
                                map.put("examId", (long) studyEverydayPriceBean.getData().getC());
                                map.put("paperName", studyEverydayPriceBean.getData().getD());
                                map.put("topicId", studyEverydayPriceBean.getTopicId());
                                QbankTransferHelper.toAnswerPage(map);
                                if (null!=mListener){
                                    mListener.onDailyClick(true);
                                }
                            });
                }else {
                    // Between 1 ms and 30 minutes before the report time, the label counts minutes
                    // up. For example, 125,000 ms left gives 125000 / 1000 / 60 = 2 by integer
                    // division, plus 1, so 3 minutes. At exactly 1 ms, or at 30 minutes or more,
                    // the generic not-yet-published label is shown instead.
                    if (studyEverydayPriceBean.getReportTime() - System.currentTimeMillis() > 1&&studyEverydayPriceBean.getReportTime()-System.currentTimeMillis()<thrirtyminitesSeconds) {
                        countDownViewHolder.tx_start_ex.setText((studyEverydayPriceBean.getReportTime() - System.currentTimeMillis()) / 1000 / 60 + 1 + "分钟后公布答案");
                    } else {
                        countDownViewHolder.tx_start_ex.setText("暂未公布答案");
                    }
                    // Stays disabled until the ticker below sees the report time pass.
                    countDownViewHolder.tx_start_ex.setEnabled(false);
                    countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex_usless));
                    countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_leave_submit_bgcolor_more));
                    // Same single-ticker guard as the begin-time case. Here each 10 s tick either
                    // unlocks the answer view or recomputes the minute label, so the label trails
                    // the clock by under 10 s.
                    if (timedispose == null) {
                        timedispose = Observable.interval(10 * 1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        // Uses less-or-equal like the bind, so bind and tick agree
                                        // at the exact report time.
                                        if (studyEverydayPriceBean.getReportTime() - System.currentTimeMillis() <= 0) {
                                            countDownViewHolder.tx_start_ex.setEnabled(true);
                                            countDownViewHolder.tx_start_ex.setText("查看答案");
                                            countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex));
                                            countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_bang_text_color));
                                            RxView.clicks(countDownViewHolder.tx_start_ex)
                                                    .throttleFirst(1L, TimeUnit.SECONDS)
                                                    .subscribe(o ->
                                                    {
                                                        if (UserInfoHelper.isLogin()) {
                                                            MobclickAgent.onEvent(AppContextHolder.getContext(), MemberInfoFacade.getSkuGroupId(AppContextHolder.getContext()) + "zxsmrylztan");
                                                            HashMap<String, Object> map = new HashMap<>();
                                                            map.put("source", QBankConstants.Companion.getQBANK_SOURCE_MRYL());
                                                            // The state is getG(), which the branch check found
                                                            // to be "100", unlike the begin-time path, which
                                                            // sends the new-paper constant.
                                                            map.put("state", studyEverydayPriceBean.getData().getG());
                                                            map.put("id", studyEverydayPriceBean.getData().getA());
                                                            map.put("userPaperId", studyEverydayPriceBean.getData().getH());
                                                            map.put("examId", (long) studyEverydayPriceBean.getData().getC());
                                                            map.put("paperName", studyEverydayPriceBean.getData().getD());
                                                            map.put("topicId", studyEverydayPriceBean.getTopicId());
                                                            QbankTransferHelper.toAnswerPage(map);
                                                            if (null!=mListener){
                                                                mListener.onDailyClick(true);
                                                            }
                                                        } else {
                                                            RxBus2.getDefault().post(new ZiXunBean("studyToLogin",0,""));
                                                        }
                                                    });
                                            timedispose.dispose();
                                            timedispose=null;
                                        } else {
                                            // Not reached yet: the label is recomputed with the
                                            // bind's rule. E.g. 59,000 ms left gives 59000 / 1000
                                            // / 60 = 0, plus 1, so 1 minute.
                                            if (studyEverydayPriceBean.getReportTime() - System.currentTimeMillis() > 1&&studyEverydayPriceBean.getReportTime() -System.currentTimeMillis() < thrirtyminitesSeconds) {
                                                 countDownViewHolder.tx_start_ex.setText((studyEverydayPriceBean.getReportTime() - System.currentTimeMillis()) / 1000 / 60 + 1 + "分钟后公布答案");
                                            } else {
                                                countDownViewHolder.tx_start_ex.setText("暂未公布答案");
                                            }
                                            countDownViewHolder.tx_start_ex.setEnabled(false);
                                            countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex_usless));
                                            countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_leave_submit_bgcolor_more));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                        compositeDisposable.add(timedispose);
                    }
                }

            } else if (studyEverydayPriceBean.getData().getG().equals("0")) {
                // getG() equal to "0": the button starts a new paper at once, with no time checks,
                // and sends the new-paper state constant rather than getG().
                countDownViewHolder.tx_start_ex.setText("开始练习");
                countDownViewHolder.tx_start_ex.setEnabled(true);
                countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex));
                countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_bang_text_color));
                RxView.clicks(countDownViewHolder.tx_start_ex)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(o ->
                        {
                            if (UserInfoHelper.isLogin()) {
                                MobclickAgent.onEvent(AppContextHolder.getContext(), MemberInfoFacade.getSkuGroupId(AppContextHolder.getContext()) + "zxsmrylztan");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("source", QBankConstants.Companion.getQBANK_SOURCE_MRYL());
                                map.put("state", QbankState.Companion.getQBANK_STATE_NEW());
                                map.put("id", studyEverydayPriceBean.getData().getA());
                                map.put("userPaperId", studyEverydayPriceBean.getData().getH());
                                map.put("examId", (long) studyEverydayPriceBean.getData().getC());
                                map.put("paperName", studyEverydayPriceBean.getData().getD());
                                map.put("topicId", studyEverydayPriceBean.getTopicId());
                                QbankTransferHelper.toAnswerPage(map);
                                if (null!=mListener){
                                    mListener.onDailyClick(true);
                                }
                            } else {
                                RxBus2.getDefault().post(new ZiXunBean("studyToLogin", 0, ""));
                            }
                        });
            } else {
                // Any other non-empty getG() means continue practice. The click passes getG()
                // through as the state, and after opening the answer page it stores
                // toStudyFragment = true in SettingsStore.
                countDownViewHolder.tx_start_ex.setText("继续练习");
                countDownViewHolder.tx_start_ex.setEnabled(true);
                // 可用
                countDownViewHolder.tx_start_ex.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.newbang_daily_practice_start_ex));
                countDownViewHolder.tx_start_ex.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.newbang_bang_text_color));
                RxView.clicks(countDownViewHolder.tx_start_ex)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(o ->
                        {
                            if (UserInfoHelper.isLogin()) {
                                MobclickAgent.onEvent(AppContextHolder.getContext(), MemberInfoFacade.getSkuGroupId(AppContextHolder.getContext()) + "zxsmrylztan");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("source", QBankConstants.Companion.getQBANK_SOURCE_MRYL());
                                map.put("state", studyEverydayPriceBean.getData().getG());
                                map.put("id", studyEverydayPriceBean.getData().getA());
                                map.put("userPaperId", studyEverydayPriceBean.getData().getH());
                                map.put("examId", (long) studyEverydayPriceBean.getData().getC());
                                map.put("paperName", studyEverydayPriceBean.getData().getD());
                                map.put("topicId", studyEverydayPriceBean.getTopicId());
                                QbankTransferHelper.toAnswerPage(map);
                                SettingsStore.getInstance().put("toStudyFragment",true);
                                if (null!=mListener){
                                    mListener.onDailyClick(true);
                                }
                            } else {
                                RxBus2.getDefault().post(new ZiXunBean("studyToLogin", 0, ""));
                            }
                        });
            }
        }
        // tx_last is wired on every bind, whatever branch ran above. Logged-in users get the
        // analytics event, the daily list screen and the listener call.
        RxView.clicks(countDownViewHolder.tx_last)
                .throttleFirst(1L, TimeUnit.SECONDS)  // 两次click 间隔大于1s
                .subscribe(o ->
                {
                    if (UserInfoHelper.isLogin()) {
                        MobclickAgent.onEvent(AppContextHolder.getContext(), MemberInfoFacade.getSkuGroupId(AppContextHolder.getContext()) + "zxsmrylztan");
                        LunTanAppUtils.jumpEveryDayPriseListActivity(AppContextHolder.getContext());
                        if (null!=mListener){
                            mListener.onDailyClick(true);
                        }
                    } else {
                        RxBus2.getDefault().post(new ZiXunBean("studyToLogin", 0, ""));
                    }
                });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out one item. It is held as a MarginLayoutHelper to set padding,
        // and zero padding leaves all spacing to the item layout.
        final MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setPadding(0, 0, 0, 0);
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type, so every holder comes from the one
        // layout in onCreateViewHolder.
        return 4;
    }

    @NonNull
    @Override
    public DailyPracticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout params from the XML take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_daily_practice, parent, false);
        return new DailyPracticeViewHolder(view);
    }

    /**
     * Looks up the six text views once per inflated view, so binds do not repeat findViewById.
     */
    public static class DailyPracticeViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_title,tx_one,tx_today;
        private  TextView tx_last, tx_start_ex, tx_done;

        public DailyPracticeViewHolder(@NonNull View itemView) {
            super(itemView);
            tx_title = itemView.findViewById(R.id.tx_title);
            tx_last = itemView.findViewById(R.id.tx_last);
            tx_one = itemView.findViewById(R.id.tx_one);
            tx_start_ex = itemView.findViewById(R.id.tx_start_ex);
            tx_done = itemView.findViewById(R.id.tx_done);
            tx_today=itemView.findViewById(R.id.tx_today);
        }
    }

    /**
     * Replaces the bean and requests a full rebind. That rebind stops a running ticker and picks
     * the state anew from the new data and the clock.
     */
    public void setData(StudyEverydayPriceBean data) {
        this.studyEverydayPriceBean = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off, since each call site
     * checks for null.
     */
    public void setListener(DailyPracticelistener listener){
        this.mListener=listener;
    }

    /**
     * This acts only while a ticker is live. After compositeDisposable.dispose(), the field is
     * given a fresh composite, so a timer started by a later bind ticks normally.
     */
    public void cancelDispose() {
        if (null != timedispose && !timedispose.isDisposed()) {
            timedispose.dispose();
            timedispose = null;
            // Unlike clear(), dispose() leaves the composite permanently disposed, so anything
            // added later would be disposed at once. That is why the next line replaces it.
            compositeDisposable.dispose();
            compositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * Every call in this adapter passes true, right after a click that started navigation.
     */
    public interface DailyPracticelistener{
        void onDailyClick(boolean click);
    }
}
