/*
 * Loads three pieces of data for a user screen and publishes each one through its own
 * SingleLiveEvent: a poster list, a reply count and a score status. getAdViewData wraps
 * PosterManager's callback API in an RxJava Observable. It subscribes on the io scheduler,
 * delivers on the main thread, and turns the failure callback into an empty list. The other two
 * requests pass the logged-in user id, cast to long, to the repository. They run on a new thread,
 * deliver on the main thread, and are bound to the lifecycle provider.
 */
package com.evdanix.bang.ui.me;

import android.app.Application;

import androidx.annotation.NonNull;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.ui.me.bean.MyScoreBean;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ResultObserver2;
import unnamed.RxLifecycleUtils;

/**
 * The events are public so the view can observe them directly; each request writes only to its own
 * event.
 */
public class MeViewModel extends BaseViewModel<BangRepository> {

    //多广告位
    public SingleLiveEvent<List<PosterBean>> meAdvertiseInfoSingleLiveEvent=new SingleLiveEvent<>();
    //我的评论
    public SingleLiveEvent<String> myRecount=new SingleLiveEvent<>();
    //积分
    public SingleLiveEvent<MyScoreBean> myScore=new SingleLiveEvent<>();;
    public MeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * getMyReplyCount and getScoreStatus call model, which this constructor supplies as the
     * repository.
     */
    public MeViewModel(@NonNull Application application, BangRepository repository) {
        super(application, repository);
    }
    /**
     * 请求广告位
     */
    public void getAdViewData() {

        Observable.create(new ObservableOnSubscribe<List<PosterBean>>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<List<PosterBean>> emitter) throws Exception {
                // The string "0" and the 3 are passed through as given; exactly one of the two
                // callbacks below turns the result into a stream value.
                PosterManager.INSTANCE.fetchBannerData(getApplication(), "0", 3,
                        new Function1<List<PosterBean>, Unit>() {
                            @Override
                            public Unit invoke(List<PosterBean> posterBeans) {
                                emitter.onNext(posterBeans);
                                // Completing right after onNext ends the stream, so the emitter
                                // ignores any later callback from PosterManager.
                                emitter.onComplete();
                                return null;
                            }
                        },
                        new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String s) {
                                // The error text is dropped and an empty list is emitted instead,
                                // so observers get an empty list rather than an onError.
                                emitter.onNext(new ArrayList<PosterBean>());
                                emitter.onComplete();
                                return null;
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<PosterBean>>() {

                    @Override
                    public void onNext(@NonNull List<PosterBean> value) {
                        // setValue must run on the main thread, and
                        // observeOn(AndroidSchedulers.mainThread()) ensures that happens here.
                        meAdvertiseInfoSingleLiveEvent.setValue(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 我的评论
     */
    public void getMyReplyCount(){
        // Schedulers.newThread starts a fresh thread for each call, and compose ties disposal to
        // the lifecycle provider so that results stop arriving after it ends.
        model.getMyReplyCount((long) LoginUserInfoHelper.getInstance().getUserId()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<String>() {
                    @Override
                    public void onResult(String result) {
                        // ResultObserver2 hands over only the result value, and the string is
                        // published unchanged.
                        myRecount.setValue(result);
                    }

                });
    }

    /**
     * 积分状态
     */
    public void getScoreStatus(){
        // Uses the same threading and lifecycle binding as getMyReplyCount, but with the score
        // endpoint.
        model.getScoreStatus((long) LoginUserInfoHelper.getInstance().getUserId()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<MyScoreBean>() {
                    @Override
                    public void onResult(MyScoreBean result) {
                        // The MyScoreBean is published as received; observers see it on the main
                        // thread.
                        myScore.setValue(result);
                    }

                });
    }
}
