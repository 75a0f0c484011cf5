/*
 * Loads pages of recommended compilations, ten at a time, and exposes them as an observable list
 * of item view models bound to the album grid. Refresh and load-more commands both call
 * loadDataByPage, which reads the shared page counter and advances it after each successful
 * response. Observable flags report to the refresh layout when a refresh or load-more has finished
 * and when no more data remains.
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
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.ui.radio.itemViewModel.AlbumCollectionItemViewModel;
import com.evdanix.bangcore.base.BaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.MemberInfoFacade;
import unnamed.NetworkUtils;
import unnamed.ResultObserver2;
import unnamed.RxLifecycleUtils;

/**
 * 专辑集合
 */

public class AlbumCollectionActivityViewModel extends BaseViewModel<BangRepository> {
    public ItemBinding<AlbumCollectionItemViewModel> mItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_albumcollection);
    public ObservableList<AlbumCollectionItemViewModel> mViewModels = new ObservableArrayList<>();
    /**
     * Set to false when each request starts and to true when a later page arrives, which tells the
     * layout to end its load-more animation.
     */
    public ObservableField<Boolean> loadmoreComplete = new ObservableField<>(false);
    public ObservableField<Boolean> refreshComplete = new ObservableField<>(false);
    public ObservableField<Boolean> enableLoadmore = new ObservableField<>(true);//是否允许上拉加载更多
    /**
     * Becomes true once a page returns fewer than ten items; only a refresh resets it.
     */
    public ObservableField<Boolean> hasNoMoreData = new ObservableField<>(false);
    /**
     * The next page to request, starting at 1; only a successful response advances it, so a failed
     * request retries the same page.
     */
    int page = 1;

    public AlbumCollectionActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public AlbumCollectionActivityViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Goes back to the first page and clears the end-of-data and completion flags before
            // reloading, so onResult clears the old items.
            page = 1;
            enableLoadmore.set(true);
            hasNoMoreData.set(false);
            refreshComplete.set(false);
            loadDataByPage(false);
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Requests whatever page comes next without resetting any state, for example page 3
            // after two successful loads.
            loadDataByPage(false);
        }
    });

    public void loadDataByPage(final boolean isInit) {
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            // With no network the error view is shown and no request is made, so page and the list
            // stay unchanged.
            showErrorDialog();
            return;
        }
        // Asks for the current page with a page size of 10, which matches the less-than-10 check
        // below.
        model.getRecommendCompilationList(MemberInfoFacade.getSkuGroupId(getApplication()), page, 10, 3)
                .compose(RxLifecycleUtils.schedulersTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Only the initial load shows the blocking dialog; doAfterTerminate
                        // dismisses it whether the request succeeds or fails.
                        if (isInit) {
                            showDialog();
                        }
                        loadmoreComplete.set(false);
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<List<CompilationBean>>() {
                    @Override
                    public void onResult(List<CompilationBean> compilationBeans) {
                        // A response for page 1 replaces the list instead of appending, which is
                        // how a refresh drops stale items.
                        if (page == 1) {
                            mViewModels.clear();
                            if (isInit) {
                                dismissDialog();
                            }
                        }
                        for (CompilationBean compilationBean : compilationBeans) {
                            mViewModels.add(new AlbumCollectionItemViewModel(AlbumCollectionActivityViewModel.this, compilationBean));
                        }

                        // 返回数量少于一页时没有更多数据
                        if (compilationBeans.size() < 10) {
                            hasNoMoreData.set(true);
                        }
                        if (page == 1) {
                            refreshComplete.set(true);
                        } else {
                            loadmoreComplete.set(true);
                        }

                        // Advanced only after the items are added, so the next load-more asks for
                        // the following page.
                        page++;
                    }
                });
    }
}
