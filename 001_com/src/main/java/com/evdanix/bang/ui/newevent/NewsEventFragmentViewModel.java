/*
 * Loads paged topic lists for one category label and reports each outcome to
 * NewsEventViewPagerFragment. The fragment sets the label with setLabelBean, then triggers loads
 * directly or through the refresh and loadMore binding commands. Each load carries an event tag,
 * "normal", "refresh" or "loadMore". The tag decides whether a loading dialog is shown and which
 * completion signal fires. mDataIndex is the shared page cursor: it advances after every non-empty
 * page, and a refresh or login resets it to 1. Votes are sent through voteCast, and the outcome
 * comes back to the adapter's listener.
 */
package com.evdanix.bang.ui.newevent;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.entity.resentity.TopicVote;
import com.evdanix.bang.ui.newevent.adapter.NewsEventTopicAdapter;
import com.evdanix.bang.ui.newevent.bean.NewEventCategoryLabelBean;
import com.evdanix.bang.ui.newevent.bean.NewEventTopicBean;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;
import com.evdanix.bangcore.http.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.MemberInfoFacade;
import unnamed.RxLifecycleUtils;
import unnamed.BindingCommand;
import unnamed.ResultObserver2;
import unnamed.UserInfoHelper;

/**
 * description：
 *
 */

public class NewsEventFragmentViewModel extends BaseViewModel<BangRepository> {

    private Application application = null;

    public MutableLiveData<List<NewEventTopicBean>> mNewEventTopicBeanList = new MutableLiveData<>();

    //refresh、loadMore、normal
    public SingleLiveEvent<String> getDataComplete = new SingleLiveEvent<>();

    /**
     * Fired only when a "loadMore" request returns an empty page, so the fragment can mark the
     * list as having no more data.
     */
    public SingleLiveEvent<Object> getDataCompleteWithNoData = new SingleLiveEvent<>();

    /**
     * One-based page number for the next request. With a page size of 10, the first non-empty load
     * asks for page 1 and moves the cursor to 2, and the next load-more asks for page 2.
     */
    private int mDataIndex = 1;//默认访问第一页数据

    private NewEventCategoryLabelBean labelBean = null;

    public NewsEventFragmentViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public NewsEventFragmentViewModel(@NonNull Application application, BangRepository repository) {
        super(application, repository);
        this.application = application;
    }

    //刷新
    public BindingCommand refresh = new BindingCommand(() -> {
        // Refresh rewinds to page 1 before requesting. It reads labelBean, so setLabelBean must
        // have been called first.
        mDataIndex = 1;
        getNewsEventTopicList((int) labelBean.getId(), "refresh");
    });

    //加载更多
    public BindingCommand loadMore = new BindingCommand(() -> {
        // Load-more keeps the current cursor, so it fetches the page after the last non-empty one.
        getNewsEventTopicList((int) labelBean.getId(), "loadMore");
    });

    /**
     * Picks the endpoint by label id. An id of 0 fetches every topic for the SKU group, and any
     * other id fetches only that label's topics. Both branches build the same pipeline and result
     * handling. Only the repository call differs.
     */
    public void getNewsEventTopicList(int labelId, String event) {
        Observable<BaseResponse<List<NewEventTopicBean>>> labelNewsEventTopicList;
        long useId = UserInfoHelper.getUserId();
        ResultObserver2<List<NewEventTopicBean>> mResultObserver;
        if (labelId == 0) {
            labelNewsEventTopicList = model.getAllNewsEventTopicList(useId, MemberInfoFacade.getSkuGroupId(application), mDataIndex, 10)
                    .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                    .doOnSubscribe(requestLabelTopicListBean -> {
                        // The blocking dialog is shown only for a "normal" load. Pull-to-refresh
                        // and load-more rely on the refresh layout's own indicators instead.
                        if (event.equals("normal")) {
                            showDialog();
                        }
                    })
                    .compose(RxLifecycleUtils.schedulersTransformer())
                    .doAfterTerminate(() -> dismissDialog());
            mResultObserver = new ResultObserver2<List<NewEventTopicBean>>() {
                @Override
                public void onResult(List<NewEventTopicBean> mNewsEventTopicBeans) {
                    // An empty page never advances the cursor. Its outcome depends on the tag:
                    // load-more signals that there is no more data, refresh still completes the
                    // refresh animation, and a normal load shows the empty state.
                    if (event.equals("normal")) {
                        dismissDialog();
                    }
                    if (mNewsEventTopicBeans.size() == 0) {
                        if (event.equals("loadMore")) {
                            getDataCompleteWithNoData.call();
                        } else if (event.equals("refresh")) {
                            getDataComplete.setValue(event);
                        } else if (event.equals("normal")) {
                            emptyDialog();
                        }
                    } else {
                        // The completion tag is emitted before the list. The fragment's
                        // getDataComplete observer stores the tag, and its list observer then
                        // passes that tag to the adapter along with the list.
                        mDataIndex++;
                        getDataComplete.setValue(event);
                        mNewEventTopicBeanList.setValue(mNewsEventTopicBeans);
                    }
                }
            };
        } else {
            // Same flow as the all-topics branch, with the label id added to the query.
            labelNewsEventTopicList = model.getLabelNewsEventTopicList(useId, labelId, MemberInfoFacade.getSkuGroupId(application), mDataIndex, 10)
                    .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                    .doOnSubscribe(requestLabelTopicListBean -> {
                        if (event.equals("normal")) {
                            showDialog();
                        }
                    })
                    .compose(RxLifecycleUtils.schedulersTransformer())
                    .doAfterTerminate(() -> dismissDialog());
            mResultObserver = new ResultObserver2<List<NewEventTopicBean>>() {
                @Override
                public void onResult(List<NewEventTopicBean> mNewsEventTopicBeans) {
                    if (event.equals("normal")) {
                        dismissDialog();
                    }
                    if (mNewsEventTopicBeans.size() == 0) {
                        if (event.equals("loadMore")) {
                            getDataCompleteWithNoData.call();
                        } else if (event.equals("refresh")) {
                            getDataComplete.setValue(event);
                        } else if (event.equals("normal")) {
                            emptyDialog();
                        }
                    } else {
                        mDataIndex++;
                        getDataComplete.setValue(event);
                        mNewEventTopicBeanList.setValue(mNewsEventTopicBeans);
                    }
                }
            };
        }
        // The request starts only here, after the branch has chosen both the source and the
        // matching observer.
        labelNewsEventTopicList.subscribe(mResultObserver);
    }



    /**
     * Sends the vote on a new thread and delivers the result on the main thread. A null TopicVote
     * is dropped, so the listener only ever receives a real vote result.
     */
    public void voteCast(long topicId, String status, NewsEventTopicAdapter.VoteCastNewsListener voteCastNewsListener) {
        model.voteCast(UserInfoHelper.getUserId(), topicId, status)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<TopicVote>() {
                    @Override
                    public void onResult(TopicVote topicVote) {
                        if (topicVote != null) {
                            voteCastNewsListener.voteCastResult(topicVote);
                        }
                    }
                });
    }


    /**
     * Used by the fragment after a login, so that the following reload starts again from page 1.
     */
    public void resetDataIndex() {
        mDataIndex = 1;
    }

    /**
     * Must run before the refresh or loadMore commands are used, because both commands read this
     * label's id.
     */
    public void setLabelBean(NewEventCategoryLabelBean labelBean) {
        this.labelBean = labelBean;
    }
}
