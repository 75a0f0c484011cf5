/*
 * Adds an item type to CacheStore; getItemType returns null unless a subclass overrides it, so
 * every item otherwise shares one type.
 */
package com.evdanix.bangcore.base;

import androidx.annotation.NonNull;

/**
 * 多种类型列表项的 ViewModel：子类用 getItemType 给出类型。
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends CacheStore<VM> {

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public Object getItemType() {
        return null;
    }
}
