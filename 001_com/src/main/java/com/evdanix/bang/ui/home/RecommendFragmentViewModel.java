/*
 * Loads every section of a home recommendation screen and publishes each result through its own
 * single-shot live event for the fragment to observe. getData merges eight requests and lets each
 * one push its list to its event on the main thread as it arrives. Only after all of them end does
 * it signal completion, through Handler-posted events. Smaller methods fetch a pop-up advert, a
 * user flag for isShowLearningDialog and vote results, or open a book page. A string EventBus
 * event re-fetches today's live list; the two-argument constructor registers for it and onDestroy
 * unregisters.
 */
package com.evdanix.bang.ui.home;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.entity.resentity.PostGeneralBean;
import com.evdanix.bang.entity.resentity.TopicVote;
import com.evdanix.bang.ui.home.adapter.ExamsAdapter;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.ui.home.bean.LastExerciseBean;
import com.evdanix.bang.ui.home.bean.LiveBean;
import com.evdanix.bang.ui.home.bean.NewBangHottestAdvertiseInfo;
import com.evdanix.bang.ui.home.bean.NewsTopicBean;
import com.evdanix.bang.ui.home.bean.WXUserNew;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;
import com.evdanix.bangcore.http.BaseResponse;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.google.gson.Gson;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pay.freelogin.WapJumpUtils;

import unnamed.MemberInfoFacade;
import unnamed.SharedPreferenceHelper;
import unnamed.ConfigFacade;
import unnamed.RxLifecycleUtils;
import unnamed.BindingCommand;
import unnamed.AppContextHolder2;
import unnamed.ResultObserver2;
import unnamed.UserInfoHelper;

/**
 * The repository type parameter gives the inherited model field whose Rx calls supply every
 * network result used below.
 */
public class RecommendFragmentViewModel extends BaseViewModel<BangRepository> {

    /**
     * Holds the subscription of the latest getData run; getData disposes it before starting
     * another, so at most one full load is active through this field.
     */
    private Disposable disposable;

    /**
     * 轮播图
     */
    public SingleLiveEvent<List<PosterBean>> mResBannerList = new SingleLiveEvent<>();

    /*热门回顾*/
    public SingleLiveEvent<List<PostGeneralBean>> mPostGeneralList = new SingleLiveEvent<>();

    /*易错资讯*/
    public SingleLiveEvent<List<NewsTopicBean>> mNewsTopicList = new SingleLiveEvent<>();

    /*三科真题*/
    public SingleLiveEvent<List<CompilationBean>> mCompilationList = new SingleLiveEvent<>();

    /*  获取今日直播 */
    public SingleLiveEvent<List<LiveBean>> mTodayVideoList = new SingleLiveEvent<>();

    /*最近直播*/
    public SingleLiveEvent<List<LiveBean>> mRecentVideoList = new SingleLiveEvent<>();


    /**
     * Filled only by refreshLiving, apart from mTodayVideoList, so an event-driven live refresh
     * reaches observers without passing through getData's completion signals.
     */
    public SingleLiveEvent<List<LiveBean>> mRefreshVideoList = new SingleLiveEvent<>();

    /*上次做题*/
    public SingleLiveEvent<List<LastExerciseBean>> mLastExerciseList = new SingleLiveEvent<>();

    /* 综合题库  仅考点-学科下的题*/
    public SingleLiveEvent<List<CompilationBean>> mReferenceList = new SingleLiveEvent<>();

    /**
     * Called after getData's merged load ends, whether it succeeded or failed, so observers can
     * stop refresh indicators in either case.
     */
    public SingleLiveEvent<Object> getDataComplete = new SingleLiveEvent<>();

    /**
     * Fired by the loadMore command instead of loading another page; the observer decides what to
     * open.
     */
    public SingleLiveEvent<Object> loadToJumpLunTan = new SingleLiveEvent<>();

    /**
     * Set to getData's argument at subscription time, letting observers tell a pull-to-refresh run
     * from a first load.
     */
    public SingleLiveEvent<Boolean> mIsRefresh = new SingleLiveEvent<>();

    /**
     * Receives the pop-up advert from getRecommendPopAdv; the value may be null because onResult
     * accepts null.
     */
    public SingleLiveEvent<NewBangHottestAdvertiseInfo> hottestAdvertiseInfoSingleLiveEvent =
            new SingleLiveEvent<>();

    public SingleLiveEvent<Object> notifyDataSetChanged = new SingleLiveEvent<>();

    /**
     * Raw type; it only signals, through call, that all eight getData sources finished without
     * error.
     */
    public SingleLiveEvent delegateAdapterComplete = new SingleLiveEvent();

    /**
     * Binding for pull-to-refresh: runs getData with isRefresh true, which skips the loading
     * dialog.
     */
    public BindingCommand refresh = new BindingCommand<>(() -> {
        getData(true);
    });


    public SingleLiveEvent<TopicVote> voteLiveEvent = new SingleLiveEvent<TopicVote>();


    /**
     * Despite its name this fetches nothing; it only fires loadToJumpLunTan.
     */
    public BindingCommand loadMore = new BindingCommand<>(() -> {
        loadToJumpLunTan.call();
    });

    /**
     * Carries the boolean returned by the getUserAddWxNew request.
     */
    public SingleLiveEvent<Boolean> isShowLearningDialog = new SingleLiveEvent<>();

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the view model.
     */
    private Handler mHandler = new Handler();


    /**
     * This constructor does not register with EventBus, so refreshLiving receives events only when
     * the two-argument constructor was used.
     */
    public RecommendFragmentViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }


    /**
     * Registers for EventBus delivery to refreshLiving; onDestroy undoes the registration.
     */
    public RecommendFragmentViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
        EventBus.getDefault().register(this);
        this.application = application;
    }

    /**
     * Field initializers run before constructor bodies, so this null is set first and the
     * constructor assignment then replaces it; the banner request passes this application to
     * PosterManager.
     */
    private Application application = null;


    /**
     * Loads all home sections in parallel. Each source maps its response on the main thread,
     * stores it in its own live event and returns a non-null list. mergeDelayError waits for all
     * eight, lastOrError reduces them to one signal, and an error from any source surfaces only
     * after the others end.
     */
    public void getData(final boolean isRefresh) {

        // Cancels an unfinished earlier load so its late responses cannot overwrite events set by
        // this one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Read once per call so every source in this run uses the same identifiers.
        final long skuGroupId = MemberInfoFacade.getSkuGroupId(AppContextHolder2.getContext());

        final long skuId = MemberInfoFacade.getSkuId(AppContextHolder2.getContext());

        final long userId = UserInfoHelper.getUserId();

        // Sources, in order: recent live, today's live, banners, news topics, compilations with
        // arguments 1, 5, 1, last exercise, compilations with arguments 1, 3, 2, and general
        // posts. The (int) casts on skuId keep only the low 32 bits of the long.
        disposable = Observable.mergeDelayError(
                Arrays.asList(
                        model.getRecentLivingRx((int) skuId, SharedPreferenceHelper.getIntData("liveType", 1), 7)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Function<BaseResponse<List<LiveBean>>, List<LiveBean>>() {
                                    // observeOn(mainThread) comes before map, so setValue here
                                    // runs on the main thread as LiveData requires. The event may
                                    // receive null, but the returned value falls back to an empty
                                    // list because RxJava 2 rejects null items.
                                    @Override
                                    public List<LiveBean> apply(@NonNull BaseResponse<List<LiveBean>> listBaseResponse) throws Exception {
                                        mRecentVideoList.setValue(listBaseResponse.getResInfo());
                                        return listBaseResponse.getResInfo() != null ? listBaseResponse.getResInfo() : new ArrayList<LiveBean>();
                                    }
                                }),


                        model.getTodayLivingRx((int) skuId, SharedPreferenceHelper.getIntData("liveType", 1))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Function<BaseResponse<List<LiveBean>>, List<LiveBean>>() {
                                    // Same pattern as the recent-live source: observers get the
                                    // raw list, possibly null, and the merge gets a non-null one.
                                    @Override
                                    public List<LiveBean> apply(@NonNull BaseResponse<List<LiveBean>> listBaseResponse) throws Exception {
                                        mTodayVideoList.setValue(listBaseResponse.getResInfo());
                                        return listBaseResponse.getResInfo() != null ? listBaseResponse.getResInfo() : new ArrayList<LiveBean>();
                                    }
                                }),


                        Observable.create(new ObservableOnSubscribe<List<PosterBean>>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<List<PosterBean>> emitter) throws Exception {
                                // Bridges PosterManager's callback API into Rx: success emits the
                                // posters, failure emits an empty list, and both complete, so a
                                // banner failure never fails the merged load.
                                PosterManager.INSTANCE.fetchBannerData(application, "0", 7, new Function1<List<PosterBean>, Unit>() {
                                    @Override
                                    public Unit invoke(List<PosterBean> posterBeans) {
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
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Function<List<PosterBean>, Object>() {
                                    // Publishes the banners; the returned list matters only as one
                                    // more item for the merge.
                                    @Override
                                    public List<PosterBean> apply(@NonNull List<PosterBean> posterBeans) throws Exception {
                                        mResBannerList.setValue(posterBeans);
                                        return posterBeans;
                                    }
                                }),


                        model.getRecommendNewList(userId, skuGroupId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Function<BaseResponse<List<NewsTopicBean>>, List<NewsTopicBean>>() {
                                    @Override
                                    public List<NewsTopicBean> apply(@NonNull BaseResponse<List<NewsTopicBean>> listBaseResponse) throws Exception {
                                        // Unlike the recent-live source, a null news list is not
                                        // published at all, and only an empty list reaches the
                                        // merge.
                                        if (listBaseResponse.getResInfo() != null) {
                                            mNewsTopicList.setValue(listBaseResponse.getResInfo());
                                            return listBaseResponse.getResInfo();
                                        }
                                        return new ArrayList<>();
                                    }
                                }),

                        model.getRecommendCompilationList(skuGroupId, 1, 5, 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Function<BaseResponse<List<CompilationBean>>, List<CompilationBean>>() {
                                    // Both compilation requests use this endpoint; this one, with
                                    // 1, 5, 1, feeds mCompilationList and the later one, with 1,
                                    // 3, 2, feeds mReferenceList.
                                    @Override
                                    public List<CompilationBean> apply(@NonNull BaseResponse<List<CompilationBean>> listBaseResponse) throws Exception {
                                        mCompilationList.setValue(listBaseResponse.getResInfo());
                                        return listBaseResponse.getResInfo() != null ? listBaseResponse.getResInfo() : new ArrayList<CompilationBean>();
                                    }
                                }),


                        model.getRecommendLastExercise(skuGroupId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Function<BaseResponse<List<LastExerciseBean>>, List<LastExerciseBean>>() {
                                    @Override
                                    public List<LastExerciseBean> apply(@NonNull BaseResponse<List<LastExerciseBean>> listBaseResponse) throws Exception {
                                        // Like the news source, a null last-exercise list is not
                                        // published.
                                        if (listBaseResponse.getResInfo() != null) {
                                            mLastExerciseList.setValue(listBaseResponse.getResInfo());
                                            return listBaseResponse.getResInfo();
                                        }
                                        return new ArrayList<>();
                                    }
                                }),

                        model.getRecommendCompilationList(skuGroupId, 1, 3, 2)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Function<BaseResponse<List<CompilationBean>>, List<CompilationBean>>() {
                                    @Override
                                    public List<CompilationBean> apply(@NonNull BaseResponse<List<CompilationBean>> listBaseResponse) throws Exception {
                                        mReferenceList.setValue(listBaseResponse.getResInfo());
                                        return listBaseResponse.getResInfo() != null ? listBaseResponse.getResInfo() : new ArrayList<CompilationBean>();
                                    }
                                }),

                        model.getPostListMainPageGeneral(userId, skuGroupId, 1, 10, 0L)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Function<BaseResponse<List<PostGeneralBean>>, List<PostGeneralBean>>() {
                                    // General posts are published even when the list is null, as
                                    // with the compilation sources.
                                    @Override
                                    public List<PostGeneralBean> apply(@NonNull BaseResponse<List<PostGeneralBean>> listBaseResponse) throws Exception {
                                        mPostGeneralList.setValue(listBaseResponse.getResInfo());
                                        return listBaseResponse.getResInfo() != null ? listBaseResponse.getResInfo() : new ArrayList<PostGeneralBean>();
                                    }
                                })

                )).compose(RxLifecycleUtils.schedulersTransformer()).compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .lastOrError()
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs when the merged load is subscribed: publishes the refresh flag, and for
                    // a non-refresh load calls dismissDialog before showDialog.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mIsRefresh.setValue(isRefresh);
                        if (!isRefresh) {
                            dismissDialog();
                            showDialog();
                        }
                    }
                })
                .doOnTerminate(new Action() {
                    // Closes the loading dialog on success or error; refresh runs never opened
                    // one.
                    @Override
                    public void run() throws Exception {
                        if (!isRefresh) {
                            dismissDialog();
                        }
                    }
                }).doAfterTerminate(new Action() {
            // Runs after the success or error consumer. On success the consumer has already posted
            // delegateAdapterComplete, and this posts getDataComplete to the same handler, so the
            // looper delivers delegateAdapterComplete first and getDataComplete second.
            @Override
            public void run() throws Exception {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataComplete.call();
                    }
                });

            }
        }).subscribe(new Consumer() {
            // Receives only the last list emitted, which is ignored; reaching here means all eight
            // sources succeeded.
            @Override
            public void accept(Object objects) throws Exception {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegateAdapterComplete.call();
                    }
                });
            }
        }, new Consumer<Throwable>() {
            // Any source error ends here once the rest have finished; it is only printed, and
            // delegateAdapterComplete is not fired.
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

    }


    /*
     * 推荐弹窗广告
     * */
    public void getRecommendPopAdv() {
        // Requests the advert for the current sku and app type with both trailing arguments fixed
        // at 1. It runs on a new thread rather than the io pool and is bound to the lifecycle
        // provider.
        model.getRecommendPopAdv(MemberInfoFacade.getSkuId(AppContextHolder2.getContext()),
                ConfigFacade.getAppType(), 1, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<NewBangHottestAdvertiseInfo>() {
                    @Override
                    public void onResult(@Nullable NewBangHottestAdvertiseInfo hottestAdvertiseInfo) {
                        hottestAdvertiseInfoSingleLiveEvent.setValue(hottestAdvertiseInfo);
                    }
                });
    }

    /*广场首页教材专区跳转*/
    public void getTextBookAreaInfo(String link) {
        // Fetches nothing: opens the book detail page for the link, with an empty string as the
        // third argument.
        WapJumpUtils.jumpToBookDetail(AppContextHolder2.getContext(), link, "");
    }

    //以下是微信用户信息相关接口 是否开通了。。。
    public void getUserAddWxNew() {
        // The payload holds the user's mobile, the platform code 1 (Android per the inline note)
        // and the app type.
        HashMap map = new HashMap();
        map.put("mobile", LoginUserInfoHelper.getInstance().getUserMobile());
        map.put("platform", 1);//1安卓 2 ios
        map.put("appType", ConfigFacade.getAppType());
        Gson gson = new Gson();
        String encrypt;
        try {
            // The JSON payload is encrypted with the fixed key string, then URL-encoded as UTF-8
            // so it can travel as a request parameter; the current time in milliseconds is sent
            // with it.
            encrypt = AppUtils.encryptWithRSA(gson.toJson(map),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJGTIkIs1Xb5IWZzIwKSEVXwIYUkcOF29TSGNyWwaMLvm83KPcE5CTkUMa7uW3L47TqEt6M6hdqzMCYauxHzOGHjxFWhz1vuZnjC2liLLYcS3m+8Hb7sTaf+oVljf4reE18wcHku0ZRvh/ZG0xLOXBl2BfycM9TCz0M0pv0XScAwIDAQAB");
            String encode = URLEncoder.encode(encrypt, StandardCharsets.UTF_8.toString());
            long timeMillis = System.currentTimeMillis();
            model.getUserAddWxNew(encode, timeMillis)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WXUserNew<Boolean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WXUserNew<Boolean> wxUserNew) {
                            // Publishes the boolean data; onError and the other callbacks do
                            // nothing, so a failed request leaves isShowLearningDialog unchanged.
                            isShowLearningDialog.setValue(wxUserNew.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // Failures while encrypting or encoding end here, and no request is sent.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Stops EventBus delivery to refreshLiving before the base cleanup runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*  刷新直播状态    */
    @Subscribe()
    public void refreshLiving(String event) {
        // String events on the default bus arrive here; only the exact text livingrefresh starts a
        // request, and all others are ignored.
        if ("livingrefresh".equals(event)) {
            int skuId = (int) MemberInfoFacade.getSkuId(AppContextHolder2.getContext());
            // Same request and arguments as getData's today-live source, but the result goes to
            // mRefreshVideoList and the call is not bound to the lifecycle provider.
            model.getTodayLivingRx(skuId, SharedPreferenceHelper.getIntData("liveType", 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<List<LiveBean>>>() {
                        @Override
                        public void accept(@NonNull BaseResponse<List<LiveBean>> listBaseResponse) throws Exception {
                            mRefreshVideoList.setValue(listBaseResponse.getResInfo());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }


    /**
     * Sends the current user's vote for a question, passing optionIds through as given. The
     * listener is called on the main thread, and only with a non-null result; a null result never
     * reaches it.
     */
    public void voteCast(long questionId, String optionIds, final ExamsAdapter.VoteCastListener voteCastListener) {
        model.voteCast(UserInfoHelper.getUserId(), questionId, optionIds)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<TopicVote>() {

                    @Override
                    public void onResult(@Nullable TopicVote topicVote) {
                        if (null != topicVote) {
                            voteCastListener.voteCastResult(topicVote);

                        }
                    }
                });
    }


}
