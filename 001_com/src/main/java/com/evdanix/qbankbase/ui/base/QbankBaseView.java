package com.evdanix.qbankbase.ui.base;

/**
 * What a question bank base page offers its logic: the loading dialog and the no-network toast.
 */
public interface QbankBaseView {

    void showLoading();

    void dismissLoadingDialog();

    void showNoNetworkToast();
}
