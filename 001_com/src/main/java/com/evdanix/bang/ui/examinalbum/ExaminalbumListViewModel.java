/*
 * Loads CompilationBean lists page by page from BangRepository and reports each outcome to the
 * screen through LiveData. getExaminAlbumList is the single entry point. When offline, it stores
 * the event in failedEvent and calls showErrorDialog. When online, it requests page mDataIndex; on
 * a non-empty result it advances the page, sets getDataComplete to the event and then posts the
 * list, in that order. The event string ("normal", "refresh" or "loadMore") decides whether a
 * loading dialog shows and how an empty page is reported.
 */
package com.evdanix.bang.ui.examinalbum;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.BindingCommand;
import unnamed.MemberInfoFacade;
import unnamed.NetworkUtils;
import unnamed.ResultObserver2;
import unnamed.RxLifecycleUtils;

public class ExaminalbumListViewModel extends BaseViewModel<BangRepository> {


    private Application application = null;

    /**
     * 合辑数据获取
     */
    public MutableLiveData<List<CompilationBean>> mCompilationList = new MutableLiveData<>();

    /**
     * 数据加载状态
     */
    public SingleLiveEvent<String> getDataComplete = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> getDataCompleteWithNoData = new SingleLiveEvent<>();

    /**
     * 列表数据当前索引页
     */
    private int mDataIndex = 1;

    /**
     * The event of the last request that could not be sent while offline; the error view's retry
     * sends that one again.
     */
    public String failedEvent = "normal";

    public BindingCommand backItok = new BindingCommand<>(() -> {
        finish();
    });


    /**
     * The page is reset only when online. Offline, the index stays as it is and getExaminAlbumList
     * stores "refresh" in failedEvent, so the retry button runs this command again.
     */
    public BindingCommand refresh = new BindingCommand<>(() -> {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            mDataIndex = 1;
        }
        getExaminAlbumList("refresh");
    });


    public BindingCommand loadMore = new BindingCommand<>(() -> {
        getExaminAlbumList("loadMore");
    });


    public ExaminalbumListViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public ExaminalbumListViewModel(@NonNull Application application, BangRepository repository) {
        super(application, repository);
        this.application = application;
    }

    /**
     * 获取合辑列表
     */
    public void getExaminAlbumList(String event) {

        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            failedEvent = event;
            showErrorDialog();
            return;
        }

        // Requests page mDataIndex for the sku group id from MemberInfoFacade. The call is bound
        // to the lifecycle and runs through the shared schedulers transformer.
        model.getRecommendCompilationList(MemberInfoFacade.getSkuGroupId(application), mDataIndex, 10, 2)
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

                                    // Only the first load shows the blocking dialog; refresh and
                                    // load-more are ended through the refresh layout by the
                                    // activity instead.
                                    if (event.equals("normal")) {
                                        showDialog();
                                    }
            }
        }).compose(RxLifecycleUtils.schedulersTransformer()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                // Runs after both success and error, so a failed first load does not leave the
                // dialog on screen.
                dismissDialog();
            }
        }).subscribe(new ResultObserver2<List<CompilationBean>>() {
            @Override
            public void onResult(List<CompilationBean> list) {

                if (event.equals("normal")) {
                    dismissDialog();
                }

                // An empty page is reported according to the event. Load-more gets the
                // no-more-data signal, and refresh only gets its completion without a list being
                // posted. The first load calls emptyDialog.
                if (list.size() == 0) {
                    if (event.equals("loadMore")) {
                        getDataCompleteWithNoData.call();
                    } else if (event.equals("refresh")) {
                        getDataComplete.setValue(event);
                    } else if (event.equals("normal")) {

                        emptyDialog();
                    }
                } else {
                    // Example: the first load returns items, the index goes from 1 to 2, and the
                    // next loadMore asks for page 2.
                    mDataIndex = mDataIndex + 1;
                    // The event is set before the list so that the activity's observer records it
                    // first. setList can then tell a refresh (replace) from a load-more (append).
                    getDataComplete.setValue(event);
                    mCompilationList.setValue(list);
                }
            }
        });

    }


}
