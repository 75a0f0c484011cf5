/*
 * Loads recommended radio topics for the signed-in member and their SKU group using cursor paging.
 * Each request passes the id of the last topic received, and 0 means the start. loadByPage runs
 * one request; onRefreshCommand resets the cursor and footer flags before loading, and
 * onLoadMoreCommand loads the next batch from the current cursor. Results become item view models
 * in mViewModels, which the list binds through mItemBinding. The refresh and load-more flags
 * report completion to the bound list, and items call startVoicePlay to open the player.
 */
package com.evdanix.bang.ui.radio;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.entity.resentity.PostRadioBean;
import com.evdanix.bang.ui.radio.itemViewModel.HotRecommendationActivityItemViewModel;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bangcore.base.BaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.AppContextHolder2;
import unnamed.AppManagerHolder;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.MemberInfoFacade;
import unnamed.NetworkUtils;
import unnamed.ResultObserver2;
import unnamed.RxLifecycleUtils;
import unnamed.UserInfoHelper;

/**
 * @ClassName HotRecommendationActivityViewModel
 */
public class HotRecommendationActivityViewModel extends BaseViewModel<BangRepository> {
    public ItemBinding<HotRecommendationActivityItemViewModel> mItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_hotrecommendation);
    /**
     * 第一页，topid为0
     */
    private long lastTopicId = 0;
    /**
     * 推荐集合
     */
    public ObservableList<HotRecommendationActivityItemViewModel> mViewModels = new ObservableArrayList<>();

    /**
     * 查看多数的点击事件
     */
    public BindingCommand searchClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            LunTanAppUtils.jumpToSearchTopicActivity(AppManagerHolder.getAppManager().currentActivity(), -11);
        }
    });

    //自带下拉刷新回调
    public ObservableField<Boolean> loadmoreComplete = new ObservableField<>(false);
    public ObservableField<Boolean> refreshComplete = new ObservableField<>(false);
    public ObservableField<Boolean> enableLoadmore = new ObservableField<>(true);
    public ObservableField<Boolean> hasNoMoreData = new ObservableField<>(false);
    /**
     * Setting lastTopicId to 0 makes the next result clear the list and mark refresh complete; the
     * footer flags are reset so paging can resume after an earlier short batch.
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //重置参数
            lastTopicId = 0;
            enableLoadmore.set(true);
            hasNoMoreData.set(false);
            // false, so this request shows no loading dialog.
            loadByPage(false);
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Keeps the current lastTopicId cursor, so results are appended after the last loaded
            // topic.
            loadByPage(false);
        }
    });

    public HotRecommendationActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public HotRecommendationActivityViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
    }

    public void loadByPage(boolean isfirst) {
        // When offline, no request is made and the cursor is unchanged.
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            showErrorDialog(); //显示网络加载错误
            return;
        }
        // Filters by member id and SKU group; the 1 and the page size 10 are fixed arguments.
        long cuurentSkuId = MemberInfoFacade.getSkuGroupId(AppContextHolder2.getContext());
        long memberId = UserInfoHelper.getUserId();
        model.getTopicListSpecial(memberId, cuurentSkuId, 1, lastTopicId, 10)
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxLifecycleUtils.schedulersTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Both completion flags drop to false at subscription so the bound list
                        // can tell a load is running.
                        refreshComplete.set(false);
                        loadmoreComplete.set(false);
                        if (isfirst) {
                            showDialog(); //加载dialog
                        }
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doAfterTerminate runs after success or error, so the first-load dialog
                        // is closed either way.
                        if (isfirst) { //如果是第一次加载
                            dismissDialog(); //解除加载dialog
                        }
                    }
                })
                .subscribe(new ResultObserver2<List<PostRadioBean>>() {
                    @Override
                    public void onResult(List<PostRadioBean> postRadioBeans) {
                        //如果刷新了
                        if (lastTopicId == 0) {
                            // A cursor of 0 marks a first load or refresh, so old items are
                            // replaced instead of appended.
                            mViewModels.clear();
                            refreshComplete.set(true); //设置成刷新完成
                        }
                        //重新返回的最后一个topicID
                        if (!postRadioBeans.isEmpty()) {
                            // The last item's id becomes the next cursor; for example, a batch
                            // ending with id 42 makes the next call pass 42. An empty result keeps
                            // the old cursor.
                            lastTopicId = postRadioBeans.get(postRadioBeans.size() - 1).getId();
                        }

                        //根据返回id,存入集合
                        for (PostRadioBean postRadioBean : postRadioBeans) {
                            mViewModels.add(new HotRecommendationActivityItemViewModel(HotRecommendationActivityViewModel.this, postRadioBean));
                        }
                        //结果页数
                        if (postRadioBeans.size() < 10) { //如果小于10个表示没有更多了
                            // Fewer than 10 items means the list is exhausted; for example, 6
                            // items set hasNoMoreData while the cursor still moves to the sixth
                            // item's id.
                            hasNoMoreData.set(true); //不去加载了就行
                        }
                        // Set after every successful result, short or full, to end the load-more
                        // indicator.
                        loadmoreComplete.set(true);
                    }
                });
    }

    /**
     * @param postRadioBean 开启音声界面
     */
    public void startVoicePlay(PostRadioBean postRadioBean) {
        // Stores the audio URL, then opens the player with cover, audio, title, listen count and
        // topic id; both URLs are the image host prefix plus the bean's path.
        LunTanAppUtils.setVoicePlayUrl(AppUtils.getImageUrl() + postRadioBean.getFileUrl());
        LunTanAppUtils.startVoicePlayActivityWithTopicId(AppManagerHolder.getAppManager().currentActivity(),
                AppUtils.getImageUrl() + postRadioBean.getCoverUrl(),
                AppUtils.getImageUrl() + postRadioBean.getFileUrl(),
                postRadioBean.getTitle(),
                postRadioBean.getListenNum(),
                postRadioBean.getId()
        );
    }
}
