package com.evdanix.qbankbase.view.titleview.tiankong;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.qbankbase.R;

/**
 * The option list a word-choice blank (template 8) picks its answer from, as the live room's copy
 * (TianKongXuanZeSelectAnswerDialog) shows it: a list at most 430dp high, 310dp wide; the item
 * click listener goes to the adapter.
 */
public class TianKongSelectDialog extends AlertDialog {
    OptionRecyclerViewAdapter mOptionRecyclerViewAdapter;
    RecyclerView mOptionRecyclerView;

    public TianKongSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionRecyclerView = new Max430DpHeightRecyclerView(getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ScreenUtil.dip2px(getContext(), 310), RecyclerView.LayoutParams.WRAP_CONTENT);
        int padding = ScreenUtil.dip2px(getContext(), 14);
        mOptionRecyclerView.setPadding(padding, 0, padding, 0);
        mOptionRecyclerView.setLayoutParams(lp);
        setContentView(mOptionRecyclerView);
        mOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.qbank_shape_tiankong_dialog_background);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = lp.width;
        window.setAttributes(attributes);
    }

    public void setAdapter(OptionRecyclerViewAdapter optionRecyclerViewAdapter) {
        this.mOptionRecyclerViewAdapter = optionRecyclerViewAdapter;
    }

    /** Call after setAdapter. */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        mOptionRecyclerViewAdapter.setOnItemClickListener(listener);
    }

    /** The list exists after the first show has run onCreate, so the adapter is set then. */
    @Override
    public void show() {
        super.show();
        mOptionRecyclerView.setAdapter(mOptionRecyclerViewAdapter);
    }
}
