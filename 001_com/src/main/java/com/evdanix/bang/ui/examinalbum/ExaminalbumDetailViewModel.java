/*
 * Loads an exam album's detail and pages of its topics from the repository, and publishes them
 * through LiveData and single-shot events that the detail activity observes. Each topic request
 * carries an event string ("normal", "refresh" or "loadMore"). It decides which signal an empty
 * page raises and is echoed back on getDataComplete. Paging state lives in mDataIndex and
 * mCompilationId, and the refresh and load-more commands reuse the id stored by the last request.
 */
package com.evdanix.bang.ui.examinalbum;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.ui.examinalbum.bean.ExaminalbumEtcDetail;
import com.evdanix.bang.ui.examinalbum.bean.ExaminalbumTopicBean;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;

import java.util.List;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.ResultObserver2;
import unnamed.RxLifecycleUtils;

public class ExaminalbumDetailViewModel extends BaseViewModel<BangRepository> {

    private Application application = null;
    public MutableLiveData<ExaminalbumEtcDetail> mExaminalbumEtcDetail = new MutableLiveData<>();
    public MutableLiveData<List<ExaminalbumTopicBean>> mExaminalbumTopicList = new MutableLiveData<>();

    public SingleLiveEvent<String> getDataComplete = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> getDataCompleteWithNoData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> startLoading = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> showEmpty = new SingleLiveEvent<>();

    /**
     * 1-based page number, advanced after each non-empty page and reset to 1 by refresh; pages
     * hold 10 topics.
     */
    private int mDataIndex = 1;
    private long mCompilationId = 0;

    public ExaminalbumDetailViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public ExaminalbumDetailViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
        this.application = application;
    }

    /**
     * Example: after pages 1 and 2 load, mDataIndex is 3; refresh sets it back to 1 and requests
     * page 1 again.
     */
    public BindingCommand refresh = new BindingCommand(() -> {
        mDataIndex = 1;
        getExaminalbumTopicList(mCompilationId, "refresh");
    });

    public BindingCommand loadMore = new BindingCommand(() -> {
        getExaminalbumTopicList(mCompilationId, "loadMore");
    });

    /**
     * Closes the screen.
     */
    public BindingCommand bindingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public void getExaminalbumEtcDetail(long compilationId) {
        model.getExaminalbumEtcDetail(compilationId).compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<ExaminalbumEtcDetail>() {
                    @Override
                    public void onResult(ExaminalbumEtcDetail example) {
                        mExaminalbumEtcDetail.setValue(example);
                    }
                });
    }

    public void getExaminalbumTopicList(long compilationId, String event) {
        mCompilationId = compilationId;
        // Only the first load triggers the loading animation; refresh and load-more rely on the
        // pull spinners.
        if (event.equals("normal")) startLoading.setValue(true);

        model.getExaminalbumTopicList(compilationId, mDataIndex, 10)
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxLifecycleUtils.schedulersTransformer())
                .subscribe(new ResultObserver2<List<ExaminalbumTopicBean>>() {
                    @Override
                    public void onResult(List<ExaminalbumTopicBean> examinalbumTopicBeans) {
                        // On an empty page, load-more ends with no more data, refresh only stops
                        // its spinner and leaves the shown list unchanged, and the first load
                        // shows the empty state.
                        if (examinalbumTopicBeans.size() == 0) {
                            if (event.equals("loadMore")) {
                                getDataCompleteWithNoData.call();
                            } else if (event.equals("refresh")) {
                                getDataComplete.setValue(event);
                            } else if (event.equals("normal")) {
                                showEmpty.call();
                            }
                        } else {
                            // The page advances only on data, so a failed or empty load-more
                            // retries the same page; getDataComplete goes out before the list so
                            // the activity knows the event first.
                            mDataIndex++;
                            getDataComplete.setValue(event);
                            mExaminalbumTopicList.setValue(examinalbumTopicBeans);
                        }
                    }
                });
    }
}
