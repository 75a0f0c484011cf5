/*
 * Shows fill-in options as lettered rows ordered by optionId and greys out each option whose
 * description already appears among the user's answers. A row's letter comes from its position,
 * not from the option itself.
 */
package duia.living.sdk.core.utils.questionbankview.tiankong;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.library.duia_utils.StringUtil;

import duia.living.sdk.R;
import duia.living.sdk.core.model.LivingTitle;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OptionRecyclerViewAdapter extends BaseQuickAdapter<LivingTitle.Option, BaseViewHolder> {

    Context mContext;
    List<LivingTitle.Option> mItems;
    List<LivingTitle.Answer> mUserAnswers;
    String[] english26Array;

    public OptionRecyclerViewAdapter(Context context, List<LivingTitle.Option> mItems, List<LivingTitle.Answer> mUserAnswers) {
        super(R.layout.lv_qbank_item_option_rv_dialog, mItems);
        this.mContext = context;
        this.mItems = mItems;
        if(mItems != null){
            // Sorts the given list in place, so the caller's list and the list handed to
            // BaseQuickAdapter are both reordered; options with equal ids keep their order because
            // Collections.sort is stable.
            Collections.sort(mItems, new Comparator<LivingTitle.Option>() {
                @Override
                public int compare(LivingTitle.Option o1, LivingTitle.Option o2) {
                    return o1.getOptionId() > o2.getOptionId() ? 1 :
                            o1.getOptionId() == o2.getOptionId() ? 0 : -1;
                }
            });
        }
        this.mUserAnswers = mUserAnswers;
        // The letter labels are read once, from the lv_english_26 string array.
        english26Array = mContext.getResources().getStringArray(R.array.lv_english_26);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingTitle.Option item) {
        // The text is read from mItems by layout position rather than from item; both come from
        // the same sorted list.
        String optionDes = mItems.get(helper.getLayoutPosition()).getOptionDes();
        // The modulo wraps the label index, so a position equal to the array length reuses the
        // first label.
        String text = StringUtil.appendStrings(english26Array[helper.getAdapterPosition() % english26Array.length],". ",optionDes);
        helper.setText(R.id.qbank_item_option_rv_tv,text);


        // An option counts as chosen when any user answer's text exactly equals its description;
        // chosen rows use cl_666666 and the others cl_333333.
        boolean checked = false;
        for (LivingTitle.Answer answer : mUserAnswers) {
            if (answer.getAnswer().equals(optionDes)) {
                checked = true;
                break;
            }
        }

        if (!checked) {
            helper.setTextColor(R.id.qbank_item_option_rv_tv, mContext.getResources().getColor(R.color.cl_333333));
        } else {
            helper.setTextColor(R.id.qbank_item_option_rv_tv, mContext.getResources().getColor(R.color.cl_666666));
        }
    }
}
