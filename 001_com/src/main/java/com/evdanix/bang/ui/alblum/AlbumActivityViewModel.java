/*
 * Loads an album's header detail and a paged topic list from BangRepository, and publishes the
 * results through LiveData fields that the activity observes. Both requests pass through
 * RxLifecycleUtils transformers and are bound to the lifecycle provider. The list request takes an
 * event string, "normal", "refresh" or "loadMore", which decides which completion or empty signals
 * fire. mDataIndex is the next page to fetch, at 10 items per page.
 */
package com.evdanix.bang.ui.alblum;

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

public class AlbumActivityViewModel extends BaseViewModel<BangRepository> {
    public MutableLiveData<WeeklySelectionEtcDetail> mWeeklySelectionEtcDetail = new MutableLiveData<>();
    public MutableLiveData<List<WeeklySelectionTopicBean>> mWeeklySelectionTopicList = new MutableLiveData<>();
    public SingleLiveEvent<String> getDataComplete = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> getDataCompleteWithNoData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> startLoading = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> showEmpty = new SingleLiveEvent<>();
    /**
     * Page number, starting at 1. It advances only after a non-empty page and is reset to 1 by
     * refresh.
     */
    private int mDataIndex = 1;
    /**
     * Set by every list request. It stays 0 until the first one, so refresh or loadMore before
     * then would request id 0.
     */
    private long mCompilationId = 0;

    public AlbumActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public AlbumActivityViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
    }

    /********************绑定****************************/
    /**
     * 下拉刷新
     */
    public BindingCommand refresh = new BindingCommand(() -> {
        // Resetting before the request makes refresh fetch page 1 again.
        mDataIndex = 1;
        getWeeklySelectionTopicList(this.mCompilationId,"refresh");
    });

    /**
     * 加载更多
     */
    public BindingCommand loadMore = new BindingCommand(() -> {
        // Uses the current mDataIndex, so after one non-empty first page (index 2) this fetches
        // page 2.
        getWeeklySelectionTopicList(this.mCompilationId, "loadMore");
    });

    /**
     * 获取专辑基本信息
     */
    public void getWeeklySelectionEtcDetail(long planetTopicId){
        model.getWeeklySelectionEtcDetail(planetTopicId)
                .compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<WeeklySelectionEtcDetail>() {
                    @Override
                    public void onResult(WeeklySelectionEtcDetail weeklySelectionEtcDetail) {
                        mWeeklySelectionEtcDetail.setValue(weeklySelectionEtcDetail);
                    }
                });
    }

    /**
     * 获取专辑详情分页列表
     */
    public void getWeeklySelectionTopicList(long planetTopicId,String event){
        this.mCompilationId = planetTopicId;

        // Only the first load shows the full-screen loading animation; refresh and load-more use
        // the pull indicators.
        if(event.equals("normal")){
            startLoading.setValue(true);
        }

        model.getWeeklySelectionTopicList(planetTopicId,mDataIndex,10)
                .compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<List<WeeklySelectionTopicBean>>() {
                    @Override
                    public void onResult(List<WeeklySelectionTopicBean> weeklySelectionTopicBeans) {
                        // Example: page 1 returns 10 items, so the index becomes 2,
                        // getDataComplete carries the event, and then the list is published in
                        // that order. An empty page leaves the index unchanged.
                        if(weeklySelectionTopicBeans.size() != 0){
                            mDataIndex++;
                            getDataComplete.setValue(event);
                            mWeeklySelectionTopicList.setValue(weeklySelectionTopicBeans);
                        } else {
                            if(event.equals("loadMore")){
                                getDataCompleteWithNoData.call();
                            } else if (event.equals("refresh")){
                                // An empty refresh still signals completion, so the refresh
                                // indicator stops. No list is published, so the previous items
                                // remain.
                                getDataComplete.setValue(event);
                            } else if (event.equals("normal")){
                                // An empty first load shows the empty page. An empty page for any
                                // other event string publishes nothing.
                                showEmpty.call();
                            }
                        }
                    }
                });
    }
}
