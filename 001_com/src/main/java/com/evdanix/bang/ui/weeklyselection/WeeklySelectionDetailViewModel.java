/*
 * Loads one compilation's detail screen: its extra detail record and its topic list, paged 10
 * items at a time, and publishes both through LiveData for the view. Every topic request goes
 * through getWeeklySelectionTopicList, which stores the compilation id and takes an event string
 * ("normal", "refresh" or "loadMore") that decides which completion signal fires. The refresh and
 * loadMore commands reuse the stored id and the shared page counter, so the view must request the
 * first page with a real id before either command runs.
 */
package com.evdanix.bang.ui.weeklyselection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.ui.weeklyselection.bean.WeeklySelectionEtcDetail;
import com.evdanix.bang.ui.weeklyselection.bean.WeeklySelectionTopicBean;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;

import java.util.List;

import unnamed.BindingCommand;
import unnamed.ResultObserver2;
import unnamed.RxLifecycleUtils;

public class WeeklySelectionDetailViewModel extends BaseViewModel<BangRepository> {
    private Application application = null;
    public MutableLiveData<WeeklySelectionEtcDetail> mWeeklySelectionEtcDetail = new MutableLiveData<>();
    public MutableLiveData<List<WeeklySelectionTopicBean>> mWeeklySelectionTopicList = new MutableLiveData<>();
    public SingleLiveEvent<String> getDataComplete = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> getDataCompleteWithNoData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> startLoading = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> showEmpty = new SingleLiveEvent<>();
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page, and only the
     * refresh command resets it.
     */
    private int mDataIndex = 1;
    /**
     * Stays 0 until getWeeklySelectionTopicList stores an id, so a command fired before that
     * requests compilation 0.
     */
    private long mCompilationId = 0l;
    public BindingCommand refresh = new BindingCommand(() -> {
        // Resetting before the call makes refresh fetch page 1 again; after three non-empty pages
        // the counter is 4, and a refresh still asks for page 1.
        mDataIndex = 1;
        getWeeklySelectionTopicList(mCompilationId, "refresh");
    });
    public BindingCommand loadMore = new BindingCommand(() -> {
        getWeeklySelectionTopicList(mCompilationId, "loadMore");
    });
    public BindingCommand backItok = new BindingCommand(() -> {
        finish();
    });

    public WeeklySelectionDetailViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public WeeklySelectionDetailViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
        this.application = application;
    }

    //获取其他拔高信息
    public void getWeeklySelectionEtcDetail(long mCompilationId) {
        // Runs apart from the topic paging: each result simply replaces the detail LiveData value,
        // with the request tied to the view model's lifecycle provider.
        model.getWeeklySelectionEtcDetail(mCompilationId).compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<WeeklySelectionEtcDetail>() {
                    @Override
                    public void onResult(WeeklySelectionEtcDetail weeklySelectionEtcDetail) {
                        mWeeklySelectionEtcDetail.setValue(weeklySelectionEtcDetail);
                    }
                });
    }

    //获取主题文章
    public void getWeeklySelectionTopicList(long mCompilationId, String event) {
        this.mCompilationId = mCompilationId;
        // event must not be null; only the initial "normal" load raises startLoading, so refresh
        // and loadMore run without it.
        if (event.equals("normal")) {
            startLoading.setValue(true);
        }
        model.getWeeklySelectionTopicList(mCompilationId, mDataIndex, 10).compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<List<WeeklySelectionTopicBean>>() {
                    @Override
                    public void onResult(List<WeeklySelectionTopicBean> weeklySelectionTopicBeans) {
                        // An empty page leaves both the counter and the list LiveData unchanged,
                        // so a later loadMore asks for the same page again; each event maps to its
                        // own signal.
                        if (weeklySelectionTopicBeans.size() == 0) {
                            if (event.equals("loadMore")) {
                                getDataCompleteWithNoData.call();
                            } else if (event.equals("refresh")) {
                                getDataComplete.setValue(event);
                            } else if (event.equals("normal")) {
                                showEmpty.call();
                            }
                        } else {
                            // getDataComplete is set before the list, so observers learn which
                            // event produced the page before they receive it; page 2 arriving
                            // moves the counter to 3.
                            mDataIndex++;
                            getDataComplete.setValue(event);
                            mWeeklySelectionTopicList.setValue(weeklySelectionTopicBeans);
                        }
                    }
                });
    }
}
