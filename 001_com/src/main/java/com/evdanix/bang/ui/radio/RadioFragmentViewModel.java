/*
 * Loads the five radio-page sections in parallel and publishes each one to its own SingleLiveEvent
 * in UIChangeOberable. It then fires delegateAdapterComplete once all sources have finished.
 * loadDataNew builds one Observable per section whose map step sets that section's event on the
 * main thread. It merges them with delayed errors and reduces the merge to its last value, so on
 * success the completion event comes after every section event. The isrefresh flag chooses between
 * the loading dialog and the pull-to-refresh completion event. The stored disposable lets a new
 * load cancel one still in flight.
 */
package com.evdanix.bang.ui.radio;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.entity.resentity.ResLessonBean;
import com.evdanix.bang.entity.resentity.ResRadioBean;
import com.evdanix.bang.ui.alblum.AlbumActivity;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;
import com.evdanix.bangcore.http.BaseResponse;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.ConfigFacade;
import unnamed.MemberInfoFacade;
import unnamed.NetworkUtils;
import unnamed.RxLifecycleUtils;
import unnamed.BangToastUtils;
import unnamed.AppContextHolder2;

public class RadioFragmentViewModel extends BaseViewModel<BangRepository> {
    //使用单一实时数据源
    public UIChangeOberable mUIChangeOberable = new UIChangeOberable();
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view model.
     */
    private Handler mHandler = new Handler();
    private int currentPage = 0;
    /**
     * The subscription of the latest load, kept so the next call can cancel it.
     */
    private Disposable disposable;

    public RadioFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public RadioFragmentViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
    }

    //点击事件的封装
    public BindingCommand clickNet = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(AlbumActivity.class);
        }
    });
    //刷新事件的封装
    public BindingCommand refresh = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passing true skips the loading dialog and ends with refreshComplete instead.
            loadDataNew(true);
        }
    });


    public void loadDataNew(boolean isrefresh) {
        // Cancelling the previous load stops its remaining map steps from writing older section
        // data after this load starts.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            //无网络时仅提示,仍继续请求
            BangToastUtils.showShort("无网络连接");
        }
        // The sku values are read on every call, so a reload after a sku change requests data for
        // the new selection.
        int skuId = (int) MemberInfoFacade.getSkuId(AppContextHolder2.getContext());
        int skuGroupId = (int) MemberInfoFacade.getSkuGroupId(AppContextHolder2.getContext());
        int appType = ConfigFacade.getAppType();
        currentPage = 0;
        // Banner failure emits an empty list instead of an error (RxJava 2 takes no null), so a
        // failed banner fetch does not fail the whole page load.
        Observable<Object> d1 = Observable.create(new ObservableOnSubscribe<List<PosterBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<PosterBean>> emitter) throws Exception {
                PosterManager.INSTANCE.fetchBannerData(getApplication(), "0", 8, new Function1<List<PosterBean>, Unit>() {
                    @Override
                    public Unit invoke(List<PosterBean> posterBeans) {
                        // Calling onNext and then onComplete makes this source emit exactly one
                        // list, like the network sources.
                        emitter.onNext(posterBeans);
                        emitter.onComplete();
                        return null;
                    }
                }, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        emitter.onNext(new ArrayList<PosterBean>());
                        emitter.onComplete();
                        return null;
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<PosterBean>, Object>() {
            @Override
            public List<PosterBean> apply(List<PosterBean> posterBeans) throws Exception {
                Log.e("poster_ad","接收到了消息电台页面的广告"+posterBeans.size());
                // setValue is allowed here because observeOn has already moved this step to the
                // main thread.
                mUIChangeOberable.banerOberable.setValue(posterBeans);
                return posterBeans;
            }
        });
        // Each network source follows the same pattern: fetch on io, switch to the main thread,
        // publish resInfo to its section event, then pass it on to the merge.
        final Observable<List<ResRadioBean>> d2 = model.getBestNewRadioList(skuGroupId)
                .subscribeOn(Schedulers.io())//请求在io线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .map(new Function<BaseResponse<List<ResRadioBean>>, List<ResRadioBean>>() {
                    @Override
                    public List<ResRadioBean> apply(BaseResponse<List<ResRadioBean>> resRadioBeanBaseResponse) throws Exception {
                        mUIChangeOberable.topMonthOberable.setValue(resRadioBeanBaseResponse.getResInfo());
                        return resRadioBeanBaseResponse.getResInfo();
                    }
                });
        final Observable<List<ResRadioBean>> d3 = model.getHighestListenRadioList(skuGroupId)
                .subscribeOn(Schedulers.io())//请求在io线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .map(new Function<BaseResponse<List<ResRadioBean>>, List<ResRadioBean>>() {
                    @Override
                    public List<ResRadioBean> apply(BaseResponse<List<ResRadioBean>> radioBeanBaseResponse) throws Exception {
                        mUIChangeOberable.topThreeMonthOberable.setValue(radioBeanBaseResponse.getResInfo());
                        return radioBeanBaseResponse.getResInfo();
                    }
                });

        final Observable<List<CompilationBean>> d4 = model.getRecommendCompilationList(skuGroupId, 1, 3, 3)
                .subscribeOn(Schedulers.io())//请求在io线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .map(new Function<BaseResponse<List<CompilationBean>>, List<CompilationBean>>() {
                    @Override
                    public List<CompilationBean> apply(BaseResponse<List<CompilationBean>> listBaseResponse) throws Exception {
                        mUIChangeOberable.album.setValue(listBaseResponse.getResInfo());
                        return listBaseResponse.getResInfo();
                    }
                });
        final Observable<List<ResLessonBean>> d5 = model.getLessonList(skuId, appType, "345678")
                .subscribeOn(Schedulers.io())//请求在io线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .map(new Function<BaseResponse<List<ResLessonBean>>, List<ResLessonBean>>() {
                    @Override
                    public List<ResLessonBean> apply(BaseResponse<List<ResLessonBean>> listBaseResponse) throws Exception {
                        mUIChangeOberable.lesson.setValue(listBaseResponse.getResInfo());
                        return listBaseResponse.getResInfo();
                    }
                });
        // mergeDelayError subscribes all five sources together and holds back any error until the
        // rest finish, so sections that succeed still publish. lastOrError reduces the merge to
        // one result: the value of whichever source emitted last on success, or an error if any
        // source failed or nothing was emitted.
        disposable = Observable.mergeDelayError(Arrays.asList(d1, d2, d3, d5, d4))
                .compose(RxLifecycleUtils.<Object>schedulersTransformer())
                .compose(RxLifecycleUtils.<Object>bindToLifecycle(getLifecycleProvider()))
                .lastOrError()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //非刷新时显示Loading
                        if (!isrefresh) {
                            dismissDialog();
                            showDialog();
                        }
                    }
                }).doOnTerminate(new Action() {
            // doOnTerminate runs before the success or error consumer, so the dialog is gone
            // before the list rebuild or the error view.
            @Override
            public void run() throws Exception {
                //请求结束时关闭Loading
                dismissDialog();
            }
        }).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                //刷新走发射回调
                if (isrefresh) {
                    // Posting defers refreshComplete until after the result or error consumer has
                    // run; it fires for failed refreshes too.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mUIChangeOberable.refreshComplete.call();
                        }
                    });
                }

            }
        })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The emitted value serves only as a trigger; the fragment rebuilds from
                        // the section events that were set earlier.
                        mUIChangeOberable.delegateAdapterComplete.setValue(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Reached after the remaining sources finish when any of them failed;
                        // sections that succeeded have already published their data.
                        BangToastUtils.showShort(getResrous(com.evdanix.bang.R.string.new_net_error));
                        showErrorDialog();
                    }
                });
    }


    /**
     * One event per page section plus two completion signals, each observed by the fragment.
     */
    public class UIChangeOberable {
        public SingleLiveEvent<List<PosterBean>> banerOberable = new SingleLiveEvent<>();
        public SingleLiveEvent<List<ResRadioBean>> topMonthOberable = new SingleLiveEvent<>();
        public SingleLiveEvent<List<ResRadioBean>> topThreeMonthOberable = new SingleLiveEvent<>();
        public SingleLiveEvent<List<CompilationBean>> album = new SingleLiveEvent<>();
        public SingleLiveEvent<List<ResLessonBean>> lesson = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> delegateAdapterComplete = new SingleLiveEvent<>();
        public SingleLiveEvent refreshComplete = new SingleLiveEvent();
    }

}
