/*
 * Item view model for a post row with one image, tied to a parent BaseViewModel, reporting item
 * type 1.
 */
package com.evdanix.bang.itemViewModel;

import androidx.annotation.NonNull;

import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.base.MultiItemViewModel;

public class PostOneImgItemViewModel extends MultiItemViewModel<BaseViewModel> {

    public PostOneImgItemViewModel(@NonNull BaseViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Differs from PostNoImgItemViewModel's 0, so the two row kinds stay distinct.
     */
    @Override
    public Object getItemType() {
        return 1;
    }
}
