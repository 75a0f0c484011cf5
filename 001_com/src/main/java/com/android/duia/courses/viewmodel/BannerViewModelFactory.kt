/*
 * Creates a BannerViewModel from the stored skuId and position whatever class is asked for, so it
 * fits only that view model.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BannerViewModelFactory(
    private val skuId: Int,
    private val position: Int
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return BannerViewModel(skuId, position) as T
    }
}
