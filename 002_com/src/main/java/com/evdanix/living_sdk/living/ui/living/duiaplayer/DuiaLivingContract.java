/*
 * Contract pairing the live view, which supplies start parameters and view settings, with the
 * presenter, which exposes that view and its kit proxy.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;

/**
 * 类描述：契约类
 */
public class DuiaLivingContract {
    public interface DuiaLivingView {
        InitPlayStartParam getPlayParams();
        ViewBuilder getViewBuild();
    }

    public interface DuiaLivingPresenter {
        DuiaLivingView getDuiaLivingView();
        DuiaLivingKitProxy getDuiaLivingKitProxy();
    }
}
