/*
 * Loads recommended compilations page by page, 10 per request, for the SKU group id read through
 * MemberInfoFacade, and publishes each page with a completion signal that the activity observes.
 * getWeeklySelectionList checks connectivity before sending; offline it records the event in
 * failedEvent and calls showErrorDialog instead. The refresh and loadMore commands share the page
 * counter with that method, and the event string decides whether a dialog appears and which signal
 * or empty state follows.
 */
package com.evdanix.bang.ui.weeklyselection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.BindingCommand;
import unnamed.NetworkUtils;
import unnamed.ResultObserver2;
import unnamed.RxLifecycleUtils;
import unnamed.MemberInfoFacade;

public class WeeklySelectionListViewModel extends BaseViewModel<BangRepository> {
    private Application application = null;
    public MutableLiveData<List<CompilationBean>> mCompilationList = new MutableLiveData<>();
    public SingleLiveEvent<String> getDataComplete = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> getDataCompleteWithNoData = new SingleLiveEvent<>();
    /**
     * Page to request next, starting at 1; a non-empty page advances it by one, while an empty
     * page leaves it where it is.
     */
    private int mDataIndex = 1;
    /**
     * The event of the last request that could not be sent while offline; the error view's retry
     * sends that one again.
     */
    public String failedEvent = "normal";
    public BindingCommand refresh = new BindingCommand(() -> {
        // While offline the counter is kept because no request goes out; on page 4, an offline
        // refresh leaves 4, and the activity's retry calls refresh again, which then resets it to
        // 1.
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            mDataIndex = 1;
        }
        getWeeklySelectionList("refresh");
    });
    public BindingCommand loadMore = new BindingCommand(() -> {
        getWeeklySelectionList("loadMore");
    });

    public WeeklySelectionListViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public WeeklySelectionListViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
        this.application = application;
    }

    public void getWeeklySelectionList(String event) {
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            failedEvent = event;
            showErrorDialog();
        } else {
            // Requests page mDataIndex with 10 items per page for the member's group id.
            model.getRecommendCompilationList(MemberInfoFacade.getSkuGroupId(AppContextHolder2.getContext()),
                    mDataIndex, 10, 1)
                    .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                    .doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Only the first "normal" load shows the dialog; refresh and loadMore
                            // run without it.
                            if (event.equals("normal")) {
                                showDialog();
                            }
                        }
                    })
                    .compose(RxLifecycleUtils.schedulersTransformer())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            // doAfterTerminate runs on success and on error alike, so the dialog
                            // is also closed when the request fails.
                            dismissDialog();
                        }
                    })
                    .subscribe(new ResultObserver2<List<CompilationBean>>() {
                        @Override
                        public void onResult(List<CompilationBean> compilationBeans) {
                            if (event.equals("normal")) {
                                dismissDialog();
                            }
                            // For an empty page, loadMore signals no more data, refresh still
                            // completes so the refresh layout stops, and the initial load shows
                            // the empty state; the list LiveData is not updated.
                            if (compilationBeans.size() == 0) {
                                if (event.equals("loadMore")) {
                                    getDataCompleteWithNoData.call();
                                } else if (event.equals("refresh")) {
                                    getDataComplete.setValue(event);
                                } else if (event.equals("normal")) {
                                    emptyDialog();
                                }
                            } else {
                                // getDataComplete goes out before the list, so the activity stores
                                // the event before handing the page to its adapter; after page 1
                                // arrives the counter is 2.
                                mDataIndex++;
                                getDataComplete.setValue(event);
                                mCompilationList.setValue(compilationBeans);
                            }
                        }
                    });
        }
    }
}
