/*
 * Item view model for a post row with no image, tied to a parent BaseViewModel, reporting item
 * type 0.
 */
package com.evdanix.bang.itemViewModel;

import androidx.annotation.NonNull;

import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.base.MultiItemViewModel;

public class PostNoImgItemViewModel extends MultiItemViewModel<BaseViewModel> {

    public PostNoImgItemViewModel(@NonNull BaseViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Differs from PostOneImgItemViewModel's 1, so the two row kinds stay distinct.
     */
    @Override
    public Object getItemType() {
        return 0;
    }
}
