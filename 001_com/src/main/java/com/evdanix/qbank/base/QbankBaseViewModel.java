/*
 * Holds the two LiveData channels that the base activity and fragment observe: an integer state
 * code and a toast message. Each method writes one fixed code or the message.
 */
package com.evdanix.qbank.base;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

public class QbankBaseViewModel extends ViewModel {

    // view state: 1 show loading, 2 show cancelable loading, 3 hide loading,
    // 4 content, 5 network error, 6 empty data
    protected MediatorLiveData<Integer> stateLiveData = new MediatorLiveData<>();
    protected MediatorLiveData<String> toastLiveData = new MediatorLiveData<>();


    public void showLoadingProgress() {
        // setValue has to run on the main thread and notifies active observers synchronously; each
        // code matches a case in the observers' switch.
        stateLiveData.setValue(1);
    }

    public void hideLoadingProgress() {
        stateLiveData.setValue(3);
    }

    public void showLoadingProgressAllowCancel() {
        stateLiveData.setValue(2);
    }


    public void showContentView() {
        stateLiveData.setValue(4);
    }

    public void showNetErrorView() {
        stateLiveData.setValue(5);
    }

    public void showEmptyView() {
        stateLiveData.setValue(6);
    }

    public void showToast(String msg) {
        toastLiveData.setValue(msg);
    }
}
