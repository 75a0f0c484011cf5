/*
 * Extends AiBasicsCallBack with the extra hooks a class home screen needs, such as a status bar
 * reset and a list refresh.
 */
package com.evdanix.ai_class.frame;

public interface AiClassHomeCallBack extends AiBasicsCallBack {

    boolean isSkuHasBaoban();

    void resetImmersionBar(int statusBarHeight);

    boolean isClassFragmentShow();

    void handleClassHomeTip();

    void setUserAdminRole();

    boolean isAdapterFirstItemBgWrite();

    //刷新接口
    void notifyListDataRefresh();

    int getClassListAdPosition();
}
