package com.evdanix.mock.other;

/**
 * Called when a mock exam handout's download has been queued and its record saved.
 */
public interface DownCallBack {
    void onSuccess();
}
