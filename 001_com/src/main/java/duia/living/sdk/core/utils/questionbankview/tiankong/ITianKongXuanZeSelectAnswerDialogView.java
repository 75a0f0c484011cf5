package duia.living.sdk.core.utils.questionbankview.tiankong;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * View contract for the dialog that lists options for word-choice filling.
 */
public interface ITianKongXuanZeSelectAnswerDialogView {

    RecyclerView getRecyclerView();
    void setAdapter(OptionRecyclerViewAdapter optionRecyclerViewAdapter);
    void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener);

}
