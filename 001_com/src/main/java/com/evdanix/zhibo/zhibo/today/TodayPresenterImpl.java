/*
 * Loads today's sessions on demand. refreshToday checks the network, disposes the running request,
 * queries on the io scheduler and answers on the main thread. A non-zero state and a failed
 * request both end in the no-network picture; a list goes to the view's refreshToday, and an empty
 * one to the no-data picture. close disposes the request and drops the view.
 */
package com.evdanix.zhibo.zhibo.today;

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
 * Today's page's presenter: asks the live host for the SKU's sessions of today; without a network or
 * when the request fails the page shows its no-network picture, an empty answer its no-data picture.
 */
public class TodayPresenterImpl implements TodayPresenter {

    private TodayNavigator view;
    /**
     * The request in flight, replaced by each refresh and disposed by close.
     */
    private Disposable request;

    public TodayPresenterImpl(TodayNavigator view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        refreshToday();
    }

    @Override
    public void refreshToday() {
        if (view == null) {
            return;
        }
        if (!CommonUtils.hasNetWorkConection(view.getMContext())) {
            view.showBadInternet();
            view.stopRefresh();
            return;
        }
        // Dropping the older request keeps its answer from overwriting a newer list.
        if (request != null) {
            request.dispose();
        }
        request = ZhiboService.Factory.get(view.getMContext())
                .getTodayLiving(ZhiboLiveHelper.getSkuId(), UserInfoHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // close sets the view to null, so an answer arriving afterwards is ignored.
                    if (view == null) {
                        return;
                    }
                    view.stopRefresh();
                    // Unlike the recent page, a non-zero state shows the no-network picture and
                    // passes on no message.
                    if (model.getState() != 0) {
                        view.showBadInternet();
                        return;
                    }
                    show(model.getResInfo());
                }, error -> {
                    if (view != null) {
                        view.stopRefresh();
                        view.showBadInternet();
                    }
                });
    }

    private void show(List<VideoList> list) {
        view.hideBadInternet();
        if (list == null || list.isEmpty()) {
            view.removeAll();
            view.showNoData();
            return;
        }
        view.hideNoData();
        view.refreshToday(list);
    }

    @Override
    public void close() {
        if (request != null) {
            request.dispose();
        }
        view = null;
    }
}
