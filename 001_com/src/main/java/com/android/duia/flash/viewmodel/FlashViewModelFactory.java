/*
 * Passes the SKU id given to the constructor into each FlashViewModel it makes.
 */
package com.android.duia.flash.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the flash sale page's {@link FlashViewModel} for one SKU.
 */
public class FlashViewModelFactory implements ViewModelProvider.Factory {

    private final int skuId;

    public FlashViewModelFactory(int skuId) {
        this.skuId = skuId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Accepts FlashViewModel or any supertype of it, such as ViewModel itself; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(FlashViewModel.class)) {
            return modelClass.cast(new FlashViewModel(skuId));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
