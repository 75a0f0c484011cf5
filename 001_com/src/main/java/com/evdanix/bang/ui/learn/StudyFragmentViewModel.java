/*
 * Loads the study screen by starting seven requests at once: recent live classes, today's live
 * classes, exam date, menu, study videos, everyday price info and a poster banner. Each request
 * writes its own result into a SingleLiveEvent on UIChangeOberable from a map step on the main
 * thread, so each section of the fragment can update as soon as its data arrives. The requests are
 * merged with mergeDelayError, and lastOrError turns the merged stream into one completion signal
 * for delegateAdapterComplete. The isrefresh flag decides whether a loading dialog is shown or a
 * pull-to-refresh finish event is sent. A new loadData call first disposes the previous merged
 * subscription, so only the latest load can deliver results.
 */
package com.evdanix.bang.ui.learn;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.entity.resentity.ResExamDateBean;
import com.evdanix.bang.entity.resentity.ResMenuBean;
import com.evdanix.bang.ui.home.bean.LiveBean;
import com.evdanix.bang.ui.learn.bean.StudyEverydayPriceBean;
import com.evdanix.bang.ui.learn.bean.StudyFlashPurBean;
import com.evdanix.bang.ui.learn.bean.StudyVideoBean;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;
import com.evdanix.bangcore.http.BaseResponse;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.umeng.analytics.MobclickAgent;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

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
import unnamed.AppChannelConfig;
import unnamed.AppContextHolder2;
import unnamed.NetworkUtils;
import unnamed.RxLifecycleUtils;
import unnamed.SharedPreferenceHelper;
import unnamed.MemberInfoFacade;
import unnamed.BangToastUtils;

public class StudyFragmentViewModel extends BaseViewModel<BangRepository> {

      /**
       * Handler() with no arguments binds to the Looper of the thread that builds the view model.
       * It is used to post refreshComplete so that it runs after the current terminate callbacks
       * have returned.
       */
      private Handler mHandler = new Handler();
    /**
     * Holds the events the fragment observes, one per screen section plus the refresh and
     * completion signals.
     */
    public UIChangeOberable mUIChangeOberable = new UIChangeOberable();
    public SingleLiveEvent<Boolean> isShowLearningDialog = new SingleLiveEvent<>();
    /**
     * Keeps the merged subscription from the latest loadData so that the next call can cancel it.
     */
    private Disposable disposable;

    public StudyFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public StudyFragmentViewModel(@NonNull Application application, BangRepository repository) {
        super(application,repository);

    }

    boolean iswxuser = false;



    /**
     * Only records an analytics event whose id is the SKU group id followed by "spxx". None of the
     * three parameters are read.
     */
    public void getUserAddWxNew(boolean xialuo, int sed, String mWeiXinNumer){
        MobclickAgent.onEvent(AppContextHolder2.getContext(),MemberInfoFacade.getSkuGroupId(AppContextHolder2.getContext())+"spxx");
    }

    /**
     * Each list or bean event here is set with setValue inside a map that runs after
     * observeOn(mainThread), which is the thread setValue requires.
     */
    public class UIChangeOberable {
        public SingleLiveEvent<List<LiveBean>> todayLivingList = new SingleLiveEvent<>();
        public SingleLiveEvent<List<LiveBean>> recentLivingList = new SingleLiveEvent<>();
        public SingleLiveEvent<ResExamDateBean> resExamDateBeanSingleLiveEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<List<ResMenuBean>> resMenuInfo = new SingleLiveEvent<>();
        public SingleLiveEvent<List<PosterBean>> resAdInfo = new SingleLiveEvent<>();
        public SingleLiveEvent<List<StudyVideoBean>> resVideoList = new SingleLiveEvent<>();
        public SingleLiveEvent<StudyEverydayPriceBean> resEverydayPriceInfo = new SingleLiveEvent<>();
        public SingleLiveEvent<StudyFlashPurBean> resFlashPurInfo = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> delegateAdapterComplete = new SingleLiveEvent<>();
        /**
         * Raw event that the refresh command fires before reloading, to signal the view to stop
         * its timer.
         */
        public SingleLiveEvent cancelTimerDispose = new SingleLiveEvent<>();
        public SingleLiveEvent refreshComplete = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> mIsRefresh = new SingleLiveEvent<>();


    }

    /**
     * Pull-to-refresh action: it fires cancelTimerDispose first, then reloads in refresh mode. In
     * refresh mode no dialog is shown, and refreshComplete is posted when the load ends.
     */
    public BindingCommand refresh = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            mUIChangeOberable.cancelTimerDispose.call();
            loadData(true);
        }
    });

    /**
     * The isrefresh flag is true for pull-to-refresh and false for a normal load with a blocking
     * dialog. It is published through mIsRefresh when the merged request subscribes.
     */
    public void loadData(final boolean isrefresh) {
        // Cancelling the earlier load stops its map steps from overwriting the events after newer
        // data. It also stops its terminate callbacks from closing the new load's dialog.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        // Without a network this only shows a toast. The requests still start, and their failures
        // reach the error consumer after the other requests finish.
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            BangToastUtils.showShort("无网络连接");
        }
        int skuid = (int) MemberInfoFacade.getSkuId(AppContextHolder2.getContext());
        int skuGroupId = (int) MemberInfoFacade.getSkuGroupId(AppContextHolder2.getContext());
        AppChannelConfig.getAppType();
        final int userid = LoginUserInfoHelper.getInstance().getUserId();

        // Both live requests read the "liveType" preference, which falls back to 1 when it is
        // unset.
        Observable<BaseResponse<List<LiveBean>>> apiObservable1 = model.getRecentLivingRx(skuid,
                SharedPreferenceHelper.getIntData("liveType", 1),
                7).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<List<LiveBean>>, BaseResponse<List<LiveBean>>>() {
                    @Override
                    public BaseResponse<List<LiveBean>> apply(@NonNull BaseResponse<List<LiveBean>> listBaseResponse) throws Exception {
                        // Publishes the payload as returned, which may be null, and passes the
                        // response on unchanged so it still counts toward the merge.
                        mUIChangeOberable.recentLivingList.setValue(listBaseResponse.getResInfo());
                        return listBaseResponse;
                    }
                });

        Observable<BaseResponse<List<LiveBean>>> apiObservable2 = model.getTodayLivingRx(skuid,
                SharedPreferenceHelper.getIntData("liveType", 1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<List<LiveBean>>, BaseResponse<List<LiveBean>>>() {
            @Override
            public BaseResponse<List<LiveBean>> apply(@NonNull BaseResponse<List<LiveBean>> listBaseResponse) throws Exception {
                mUIChangeOberable.todayLivingList.setValue(listBaseResponse.getResInfo());
                return listBaseResponse;
            }
        });

        Observable<BaseResponse<ResExamDateBean>> apiObservable3 = model.getLearnExarmDateInfo(skuid).compose(RxLifecycleUtils.schedulersTransformer())
                .map(new Function<BaseResponse<ResExamDateBean>, BaseResponse<ResExamDateBean>>() {
            @Override
            public BaseResponse<ResExamDateBean> apply(@NonNull BaseResponse<ResExamDateBean> resExamDateBeanBaseResponse) throws Exception {
                mUIChangeOberable.resExamDateBeanSingleLiveEvent.setValue(resExamDateBeanBaseResponse.getResInfo());
                return resExamDateBeanBaseResponse;
            }
        });

        Observable<BaseResponse<List<ResMenuBean>>> apiObservable4 = model.getLearnInfoMenu(skuid).compose(RxLifecycleUtils.schedulersTransformer()).map(new Function<BaseResponse<List<ResMenuBean>>, BaseResponse<List<ResMenuBean>>>() {
            @Override
            public BaseResponse<List<ResMenuBean>> apply(@NonNull BaseResponse<List<ResMenuBean>> listBaseResponse) throws Exception {
                mUIChangeOberable.resMenuInfo.setValue(listBaseResponse.getResInfo());
                return listBaseResponse;
            }
        });

      // Wraps the callback-based banner fetch in an Observable. Success emits the poster list.
      // Failure emits an empty list and completes, so a banner error clears the ad section and
      // never fails the merged stream. The map returns Object so that this source can join the
      // merge alongside the BaseResponse sources.
      Observable<Object> apiObservable5 =  Observable.create(new ObservableOnSubscribe<List<PosterBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<PosterBean>> emitter) throws Exception {
               PosterManager.INSTANCE.fetchBannerData(getApplication(), "0", 5, new Function1<List<PosterBean>, Unit>() {
                   @Override
                   public Unit invoke(List<PosterBean> posterBeans) {
                       // Success emits exactly one list, then completes.
                       emitter.onNext(posterBeans);
                       emitter.onComplete();
                       return null;
                   }
               }, new Function1<String, Unit>() {
                   @Override
                   public Unit invoke(String s) {
                       emitter.onNext(new ArrayList<>());
                       emitter.onComplete();
                       return null;
                   }
               });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<PosterBean>, Object>() {
                    @Override
                    public Object apply(@NonNull List<PosterBean> posterList) throws Exception {
                        mUIChangeOberable.resAdInfo.setValue(posterList);
                        return posterList;
                    }
                  });

        // Keeps only videos whose type is 0. For example, types [0, 1, 0] publish a two-item list.
        // A null or empty payload is published as it is.
        Observable<BaseResponse<List<StudyVideoBean>>> apiObservable6 = model.getStudyVideoList(userid, skuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<List<StudyVideoBean>>, BaseResponse<List<StudyVideoBean>>>() {
            @Override
            public BaseResponse<List<StudyVideoBean>> apply(@NonNull BaseResponse<List<StudyVideoBean>> listBaseResponse) throws Exception {
                if(listBaseResponse.getResInfo()!=null && listBaseResponse.getResInfo().size()!=0){
                    List<StudyVideoBean> studyVideoBeansTemp = new ArrayList<>();
                    for(StudyVideoBean bean :listBaseResponse.getResInfo()){
                        if(bean.getType()==0){
                            studyVideoBeansTemp.add(bean);
                        }
                    }

                    mUIChangeOberable.resVideoList.setValue(studyVideoBeansTemp);
                }else{
                    mUIChangeOberable.resVideoList.setValue(listBaseResponse.getResInfo());
                }
                return listBaseResponse;
            }
        });

        Observable<BaseResponse<StudyEverydayPriceBean>> apiObservable7 = model.getStudyEverydayPrise(LoginUserInfoHelper.getInstance().getUserId(), skuGroupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<StudyEverydayPriceBean>, BaseResponse<StudyEverydayPriceBean>>() {
                    @Override
                    public BaseResponse<StudyEverydayPriceBean> apply(@NonNull BaseResponse<StudyEverydayPriceBean>   listBaseResponse) throws Exception {
                        mUIChangeOberable.resEverydayPriceInfo.setValue(listBaseResponse.getResInfo());
                        return listBaseResponse;
                    }
                });

        //多个接口同步请求
        disposable = Observable.mergeDelayError(Arrays.asList(apiObservable3,apiObservable4,apiObservable1,
                apiObservable2,apiObservable7,apiObservable6,apiObservable5))
                .compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .lastOrError()
                .doOnSubscribe(new Consumer<Disposable>() {
            // Runs once when the merged request subscribes. For a normal load, it dismisses any
            // open dialog before showing a new one, so dialogs never stack.
            @Override
            public void accept(Disposable disposable) throws Exception {
                mUIChangeOberable.mIsRefresh.setValue(isrefresh);
                if (!isrefresh) {
                    dismissDialog();
                    showDialog();
                }
            }
        })
                .doOnTerminate(new Action() {
            // Closes the dialog in both modes, on success and on error, before the result or error
            // consumer runs.
            @Override
            public void run() throws Exception {
                dismissDialog();
            }
        })
                .doAfterTerminate(new Action() {
            // Runs after the consumers, and only for a refresh. Posting through the Handler delays
            // refreshComplete to a later main-thread message.
            @Override
            public void run() throws Exception {
                if (isrefresh) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mUIChangeOberable.refreshComplete.call();
                        }
                    });

                }
            }
        })
                .subscribe(new Consumer() {
                    // Receives only the item emitted last by whichever request finished last, and
                    // only if none of the seven failed. Any error, held back by mergeDelayError
                    // until the rest finish, goes to the error consumer instead.
                    @Override
                    public void accept(Object o)  {
                        mUIChangeOberable.delegateAdapterComplete.setValue(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors are only printed. The sections already published by successful
                        // requests keep their values.
                        e.printStackTrace();
                    }
                });
    }
}
