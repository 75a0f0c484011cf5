package com.evdanix.module_frame.ai_class;

/**
 * What the host app's class home provides to AiClassFrameHelper on top of the basic callback (the same hooks as
 * the older com.evdanix.ai_class.frame.AiClassHomeCallBack).
 */
public interface AiClassHomeCallBack extends AiBasicsCallBack {

    boolean isSkuHasBaoban();

    void resetImmersionBar(int barColor);

    boolean isClassFragmentShow();

    void handleClassHomeTip();

    void setUserAdminRole();

    boolean isAdapterFirstItemBgWrite();

    //刷新接口
    void notifyListDataRefresh();

    int getClassListAdPosition();
}
