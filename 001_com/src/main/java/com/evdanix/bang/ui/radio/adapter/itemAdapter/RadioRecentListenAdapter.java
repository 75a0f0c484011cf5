/*
 * A BaseQuickAdapter over strings that uses the radio item layout but binds nothing into its rows.
 * It overrides the count to a fixed six rows, whatever list it was given.
 */
package com.evdanix.bang.ui.radio.adapter.itemAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.bang.R;

import java.util.List;

public class RadioRecentListenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RadioRecentListenAdapter(@Nullable List<String> data) {
        super(R.layout.newbang_item_radio,data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

    }

    @Override
    public int getItemCount() {
        // Always six rows, whatever size the supplied list has.
        return 6;
    }
}
