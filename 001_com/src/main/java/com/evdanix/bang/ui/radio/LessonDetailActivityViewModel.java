/*
 * Fetches a lesson's detail items and arranges them into a list of LessonGroupbean chapter
 * headers, each holding its sections as sub-items, for an expandable adapter. loadData unwraps the
 * response and emits each item separately. It then splits the stream with groupBy on chapter id
 * and sends every item through generateData into one result list per call. When the stream ends,
 * the list is posted through mUIChangeData.dataload, which the activity observes. checkIdExist
 * keeps one group per chapter id, creating it the first time that id appears.
 */
package com.evdanix.bang.ui.radio;

import android.app.Application;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.entity.bean.LessonGroupbean;
import com.evdanix.bang.entity.resentity.ResLessonDetailBean;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;
import com.evdanix.bangcore.http.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;
import unnamed.RxLifecycleUtils;
import unnamed.SystemInitHelper;
import unnamed.BangToastUtils;

/**
 * @ClassName LessonDetailActivityViewModel
 */
public class LessonDetailActivityViewModel extends BaseViewModel<BangRepository> {

    public UIChangeData mUIChangeData = new UIChangeData();

    /**
     * An inner class, so each holder belongs to one view model instance.
     */
    public class UIChangeData {
        /**
         * 数据加载
         */
        public SingleLiveEvent<List<MultiItemEntity>> dataload = new SingleLiveEvent<>();
    }

    public LessonDetailActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public LessonDetailActivityViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
    }

    /**
     * @return 集合中与detailBean章节id相同的分组，没有则创建并加入
     */
    private LessonGroupbean checkIdExist(List<MultiItemEntity> items, ResLessonDetailBean detailBean) {
        // Linear scan of the result list; only LessonGroupbean entries are compared by chapter id.
        for (MultiItemEntity multiItem : items) {
            if (multiItem instanceof LessonGroupbean) {
                LessonGroupbean lessonGroupbean = (LessonGroupbean) multiItem;
                if (lessonGroupbean.id == detailBean.getChapterId()) { //如果已经存在了
                    return lessonGroupbean;
                }
            }
        }
        //创建并且加入
        LessonGroupbean lessonGroupbean = new LessonGroupbean(detailBean.getTitle(),
                detailBean.getChapterTitle(), detailBean.getChapterId());
        // New chapters go at the end, so groups keep the order their first item arrived: chapter
        // ids 3, 3, 5, 3 give groups [3, 5], with group 3 holding three sections.
        items.add(lessonGroupbean);
        return lessonGroupbean;
    }

    /**
     * 把条目加入对应的章节分组
     */
    private void generateData(List<MultiItemEntity> items, ResLessonDetailBean detailBean) {
        // Each item goes under its chapter's group; the first item of a chapter also supplies that
        // group's titles.
        checkIdExist(items, detailBean).addSubItem(detailBean);
    }

    public void loadData(int lessonId) {
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            showErrorDialog();
            return;
        }
        //结果集合
        List<MultiItemEntity> multiItemEntities = new ArrayList<>();
        // Fetches all detail items for the lesson in one response; the result list built above is
        // captured by the callbacks below, so each call starts from an empty list.
        model.getselectCourseDetail(lessonId, 0)
                .compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog(); //开始加载
                    }
                })
                .map(new Function<BaseResponse<List<ResLessonDetailBean>>, List<ResLessonDetailBean>>() {
                    @Override
                    public List<ResLessonDetailBean> apply(BaseResponse<List<ResLessonDetailBean>> listBaseResponse) throws Exception {
                        // Unwraps the response payload so later steps work on the plain item list.
                        return listBaseResponse.getResInfo();
                    }
                })
                .flatMap(new Function<List<ResLessonDetailBean>, ObservableSource<ResLessonDetailBean>>() {
                    @Override
                    public ObservableSource<ResLessonDetailBean> apply(List<ResLessonDetailBean> detailBeans) throws Exception {
                        // Emits the items one by one so groupBy can split them.
                        return Observable.fromIterable(detailBeans);
                    }
                })
                .groupBy(new Function<ResLessonDetailBean, Integer>() {
                    @Override
                    public Integer apply(ResLessonDetailBean detailBean) throws Exception {
                        // Each distinct chapter id yields one GroupedObservable.
                        return detailBean.getChapterId();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doAfterTerminate fires on completion or error, so the activity receives
                        // whatever list was built, possibly empty, and the dialog is closed.
                        mUIChangeData.dataload.setValue(multiItemEntities); //通知更新
                        dismissDialog();
                    }
                })
                .subscribe(new Consumer<GroupedObservable>() {
                    @Override
                    public void accept(final GroupedObservable observable) throws Exception {

                        SystemInitHelper.d("好难", "好难" + observable.getKey());
                        dismissDialog();
                        // Items from each group are added to the shared result list as they
                        // arrive; the chapter grouping stored in the list is done by generateData.
                        observable.subscribe(new Consumer<ResLessonDetailBean>() {
                            @Override
                            public void accept(ResLessonDetailBean detailBean) throws Exception {
                                generateData(multiItemEntities, detailBean);
                                if (multiItemEntities.isEmpty()) {
                                    emptyDialog();  //显示为空
                                }
                                SystemInitHelper.d(detailBean);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the dialog is hidden and the network error toast is shown.
                        dismissDialog();
                        BangToastUtils.showShort(getApplication().getString(com.evdanix.bang.R.string.new_net_error));
                    }
                });
    }
}
