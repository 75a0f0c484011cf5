/*
 * Contract for a dialog view that lists options in a RecyclerView, takes an
 * OptionRecyclerViewAdapter and passes item clicks to a listener.
 */
package duia.living.sdk.core.utils.questionbankview.tiankong;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ITianKongXuanZeSelectAnswerDialogView {

    RecyclerView getRecyclerView();
    void setAdapter(OptionRecyclerViewAdapter optionRecyclerViewAdapter);
    void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener);

}
