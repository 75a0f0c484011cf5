/*
 * Presenter that holds the live view and builds the kit proxy from it; the view must be stored
 * before the proxy is created, because the proxy's constructor reads the action config through
 * getDuiaLivingView().
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.content.Context;

/**
 * 类描述：直播presenter
 */
public class DuiaLivingPresenter implements DuiaLivingContract.DuiaLivingPresenter {
    private DuiaLivingContract.DuiaLivingView duiaLivingView;
    DuiaLivingKitProxy livingKit;
    private Context ctx;

    public DuiaLivingPresenter(DuiaLivingContract.DuiaLivingView duiaLivingView, Context ctx) {
        this.duiaLivingView = duiaLivingView;
        this.ctx = ctx;
        livingKit = new DuiaLivingKitProxy(ctx, this);
    }

    @Override
    public DuiaLivingContract.DuiaLivingView getDuiaLivingView() {
        return duiaLivingView;
    }

    @Override
    public DuiaLivingKitProxy getDuiaLivingKitProxy() {
        return livingKit;
    }
}
