/*
 * Backs the album detail screen. setCompilationData fills the header fields from a CompilationBean
 * and keeps that bean. loadDataBypage then fetches that album's topics ten at a time and appends
 * one item view model per topic to viewModels. The page counter and the loadMoreComplete,
 * enableLoadMore and hasNoMoreData flags are shared with the bound list footer, which fires
 * onLoadMoreCommand for the next page. setCompilationData must run before any load, because the
 * request reads compilationBean's id. Items call startVoicePlay to open the player for a topic.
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
import com.evdanix.bang.entity.resentity.ResRadioAlbumDetailBean;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.ui.radio.itemViewModel.AlbumDetailItemViewModel;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bang.utils.TimeUtils;
import com.evdanix.bangcore.base.BaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.AppManagerHolder;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.NetworkUtils;
import unnamed.ResultObserver2;
import unnamed.RxLifecycleUtils;

/**
 * @ClassName AlbumDetailActivityViewModel
 * @Deprecation 专辑详情的avtivityviewmodel
 */
public class AlbumDetailActivityViewModel extends BaseViewModel<BangRepository> {

    /**
     * 专辑布局
     */
    public ItemBinding<AlbumDetailItemViewModel> mItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_album_detail);

    /**
     * viewmodel列表
     */
    public ObservableList<AlbumDetailItemViewModel> viewModels = new ObservableArrayList<>();

    /**
     * 头view的参数
     */
    public ObservableField<String> title = new ObservableField<>(); //总的title
    public ObservableField<String> desc = new ObservableField<>(); //总的desc
    public ObservableField<String> time = new ObservableField<>(); //总的time
    public ObservableField<String> listenNum = new ObservableField<>(); //听过的人数
    /**
     * Filled in setCompilationData with the image host prefix joined to the album's list image
     * path.
     */
    public ObservableField<String> cover = new ObservableField<>(); //封面

    /**
     * 编辑课相关
     */
    public CompilationBean compilationBean;
    //当前页码
    private int page = 1;

    /**
     * 自带加载更多回调
     */
    public ObservableField<Boolean> loadMoreComplete = new ObservableField<>(false);
    public ObservableField<Boolean> enableLoadMore = new ObservableField<>(true);
    public ObservableField<Boolean> hasNoMoreData = new ObservableField<>(false);

    /**
     * Passes the page field, so each footer trigger asks for the page after the last one received.
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            loadDataBypage(page);
        }
    });

    public AlbumDetailActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public AlbumDetailActivityViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
    }

    /**
     * @param page 加载哪一页
     */
    public void loadDataBypage(int page) {
        // When offline, no request is made and the error state is shown; page is unchanged, so a
        // later call asks for the same page again.
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            showErrorDialog();
            return;
        }
        // Cleared before the request so the footer sees a load in flight; it is set again only
        // when a full page arrives.
        loadMoreComplete.set(false);
        // Asks for ten topics of the stored album at the given page; compilationBean must already
        // be set or this call fails.
        model.getRadioAlbumTopicList(compilationBean.getId(), page, 10)
                .compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Checks the page field, not the parameter, so the loading dialog only
                        // appears while page 1 is being fetched.
                        if (AlbumDetailActivityViewModel.this.page == 1) { //首次加载
                            showDialog(); //显示加载框
                        }
                    }
                })
                .subscribe(new ResultObserver2<List<ResRadioAlbumDetailBean>>() {
                    @Override
                    public void onResult(List<ResRadioAlbumDetailBean> resRadioAlbumDetailBeans) {
                        if (AlbumDetailActivityViewModel.this.page == 1) { //首次加载
                            dismissDialog(); //隐藏加载框
                            // An empty first page switches to the empty state; an empty later page
                            // only ends paging below.
                            if (resRadioAlbumDetailBeans.isEmpty()) { //为空
                                emptyDialog(); //显示首次加载页面为空
                            }
                        }
                        for (ResRadioAlbumDetailBean detailBean : resRadioAlbumDetailBeans) {
                            viewModels.add(new AlbumDetailItemViewModel(AlbumDetailActivityViewModel.this, detailBean));
                        }

                        //加载完成
                        if (resRadioAlbumDetailBeans.size() < 10) { //没有更多
                            // A short page ends paging: 4 items on page 1 means the whole album
                            // fits, so the footer is hidden entirely, while 4 items on page 3 keep
                            // the footer and show its no-more state.
                            if (AlbumDetailActivityViewModel.this.page == 1) { //第一次加载的时候
                                enableLoadMore.set(false); //隐藏footview
                            }
                            hasNoMoreData.set(true); //footview的状态是没有更多了
                        } else {
                            // A full page of 10 means more may exist, so the footer is released
                            // for its next trigger.
                            loadMoreComplete.set(true);
                        }
                        // Advanced after every successful response, short or full; error responses
                        // leave it unchanged.
                        AlbumDetailActivityViewModel.this.page++; //增加页数
                    }
                });
    }

    /**
     * 设置头布局的数据
     *
     * @param compilationBean 头布局的参数
     */
    public void setCompilationData(CompilationBean compilationBean) {
        this.compilationBean = compilationBean;
        title.set(compilationBean.getTitle());
        desc.set(compilationBean.getDescription());
        // Formats updateTime with the month-day pattern and appends the 更新 suffix.
        time.set(TimeUtils.getFormatTime(compilationBean.getUpdateTime(), "MM-dd") + "更新");
        listenNum.set(compilationBean.getListenNumStr() + "人听过");
        cover.set(AppUtils.getImageUrl() + compilationBean.getListImgUrl());
    }

    /**
     * @param resRadioAlbumDetailBean 开启音声界面
     */
    public void startVoicePlay(ResRadioAlbumDetailBean resRadioAlbumDetailBean) {
        // Stores the audio URL first, then opens the player from the foreground activity with
        // cover, audio, title, listen count and topic id; both URLs are the image host prefix plus
        // the bean's relative path.
        LunTanAppUtils.setVoicePlayUrl(AppUtils.getImageUrl() + resRadioAlbumDetailBean.getFileUrl());
        LunTanAppUtils.startVoicePlayActivityWithTopicId(AppManagerHolder.getAppManager().currentActivity(),
                AppUtils.getImageUrl() + resRadioAlbumDetailBean.getTopicImg(),
                AppUtils.getImageUrl() + resRadioAlbumDetailBean.getFileUrl(),
                resRadioAlbumDetailBean.getTitle(),
                resRadioAlbumDetailBean.getListenNum(),
                resRadioAlbumDetailBean.getTopicId()
        );
    }
}
