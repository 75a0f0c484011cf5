/*
 * Lets a share flow show and hide a loading indicator, hand over its subscription's Disposable,
 * and use fixed share-type id constants.
 */
package com.evdanix.recruit.api;

import io.reactivex.disposables.Disposable;

/**
 * <p>Title: com.evdanix.recruit.api</p>
 * <p>Description: 分享弹出框显示隐藏提供 </p>
 *
 */

public interface ShareCallBack {
    void showShareLoading();

    void onShareSubscribe(Disposable d);

    void hideShareLoading();

    int SHARE_TYPE_ID_ZYTZ = 1;
    int SHARE_TYPE_ID_AD = 6;
    int SHARE_TYPE_ID_HOME = 8;
    int SHARE_TYPE_ID_ZW = 15;
    int SHARE_TYPE_ID_SP = 18;
}
