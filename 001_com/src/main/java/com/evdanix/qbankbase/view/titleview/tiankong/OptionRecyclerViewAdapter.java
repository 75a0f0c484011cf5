/*
 * Backs the option list of the choice-style fill-in-blank dialog. Options are sorted by id in
 * place, and each row shows a letter, ". " and the option text. Rows whose text already appears
 * among the user's answers get a different color.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 填空题选项列表，已被选为答案的选项换色显示
 */

public class OptionRecyclerViewAdapter extends BaseQuickAdapter {
    Context context;
    List<Title.Option> options;
    List<Title.Answer> userAnswers;
    String[] englishLetters;


    public OptionRecyclerViewAdapter(Context context, List<Title.Option> options, List<Title.Answer> userAnswers) {
        super(R.layout.qbank_item_option_rv_dialog, options);
        this.context = context;
        this.options = options;
        if (this.options != null) {
            // Sorts the caller's list itself, ascending by optionId, so the caller's list and the
            // positions used in bindOptionItem follow the same order.
            Collections.sort(this.options, new Comparator() {
                @Override
                public int compare(Object o, Object t1) {
                    return compareOptionIds((Title.Option) o, (Title.Option) t1);
                }

                public int compareOptionIds(Title.Option o1, Title.Option o2) {
                    return o1.getOptionId() > o2.getOptionId() ? 1 : o1.getOptionId() == o2.getOptionId() ? 0 : -1;
                }
            });
        }
        this.userAnswers = userAnswers;

        englishLetters = this.context.getResources().getStringArray(R.array.english_26);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Title.Option option = (Title.Option) item;
        bindOptionItem(helper, option);
    }


    protected void bindOptionItem(BaseViewHolder helper, Title.Option option) {
        // Reads the text from options by layout position, not from the bound item. The letter
        // comes from the adapter position wrapped by the array length, so with a 26-entry array
        // position 27 gets the entry at index 1.
        String answer = options.get(helper.getLayoutPosition()).getOptionDes();
        String stringBuilder = StringUtil.appendStrings(englishLetters[helper.getAdapterPosition() % englishLetters.length], ". ", answer);
        helper.setText(R.id.qbank_item_option_rv_tv, stringBuilder);

        boolean isAlreadySelected = false;
        // Expects a non-null userAnswers list. A row counts as selected when any answer string
        // equals its option text exactly, and then it takes qbank_color9 instead of group8.
        for (Title.Answer userAnswer : userAnswers) {
            if (userAnswer.getAnswer().equals(answer)) {
                isAlreadySelected = true;
                break;
            }
        }
        if (!isAlreadySelected)
            helper.setTextColor(R.id.qbank_item_option_rv_tv, context.getResources().getColor(R.color.qbank_daynight_group8));
        else
            helper.setTextColor(R.id.qbank_item_option_rv_tv, context.getResources().getColor(R.color.qbank_color9));

    }



}
