/*
 * Gives a list item access to its page's ViewModel, which subclasses read through viewModel.
 */
package com.evdanix.bangcore.base;

import androidx.annotation.NonNull;

/**
 * 列表项的 ViewModel：持有所在页面的 ViewModel。
 */
public class CacheStore<VM extends BaseViewModel> {

    protected VM viewModel;

    public CacheStore(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
