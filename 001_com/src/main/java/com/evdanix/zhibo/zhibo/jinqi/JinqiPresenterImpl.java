/*
 * Fetches the recent sessions on demand. refreshJinqi checks the network, drops any request still
 * running, queries on the io scheduler and hands the answer to the view on the main thread. There
 * the answer becomes an error, the no-data picture or the loaded list. close disposes the request
 * and forgets the view, and every later step checks for that first.
 */
package com.evdanix.zhibo.zhibo.jinqi;

import com.evdanix.zhibo.api.ZhiboService;
import com.evdanix.zhibo.bean.VideoList;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.CommonUtils;
import unnamed.UserInfoHelper;
import unnamed.ZhiboLiveHelper;

/**
 * The recent page's presenter: asks the live host for the SKU's sessions of the last days; without a
 * network the page shows its no-network picture, an empty answer its no-data picture, a failed request
 * the no-network picture.
 */
public class JinqiPresenterImpl implements JinqiPresenter {

    private ZhiboView view;
    /**
     * The one request in flight; each refresh replaces it and close disposes it.
     */
    private Disposable request;

    public JinqiPresenterImpl(ZhiboView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        refreshJinqi();
    }

    @Override
    public void refreshJinqi() {
        if (view == null) {
            return;
        }
        if (!CommonUtils.hasNetWorkConection(view.getMContext())) {
            view.showBadInternet();
            view.stopRefresh();
            return;
        }
        // Disposing the earlier request keeps a slow older answer from landing after a newer one.
        if (request != null) {
            request.dispose();
        }
        request = ZhiboService.Factory.get(view.getMContext())
                .getRecentLiving(ZhiboLiveHelper.getSkuId(), ZhiboService.RECENT_DAYS, UserInfoHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (view == null) {
                        return;
                    }
                    view.stopRefresh();
                    // State 0 is success; any other state reaches fail as an IllegalStateException
                    // carrying the host's stateInfo.
                    if (model.getState() != 0) {
                        view.fail(new IllegalStateException(model.getStateInfo()));
                        return;
                    }
                    show(model.getResInfo());
                }, error -> {
                    if (view != null) {
                        view.stopRefresh();
                        view.fail(error);
                    }
                });
    }

    private void show(List<VideoList> list) {
        // An answer arrived, so the no-network picture from an earlier offline try is taken down
        // first.
        view.hideBadInternet();
        if (list == null || list.isEmpty()) {
            // Rows from an earlier load are cleared so they do not show beside the no-data
            // picture.
            view.removeAll();
            view.showNoData();
            return;
        }
        view.hideNoData();
        view.loadData(list);
    }

    @Override
    public void close() {
        if (request != null) {
            request.dispose();
        }
        view = null;
    }
}
