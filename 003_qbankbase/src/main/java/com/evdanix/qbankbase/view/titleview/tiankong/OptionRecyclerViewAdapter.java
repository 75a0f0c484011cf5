/*
 * Adapter for the option list in the blank-filling dialog. The constructor sorts the given options
 * by optionId in ascending order. Each bound row shows a letter label, a dot and the option text,
 * coloured qbank_color9 when that text equals one of the supplied answers and
 * qbank_daynight_group8 otherwise.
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
 * 适用于填空框的Adapter
 */

public class OptionRecyclerViewAdapter extends BaseQuickAdapter<Title.Option, BaseViewHolder>
{

    //选项信息集合
    List<Title.Option> options;
    //回答结果集合
    List<Title.Answer> answers;
    //上下文
    Context context;
    //26英文字母
    String[] englishLetters;

    public OptionRecyclerViewAdapter(Context context, List<Title.Option> options, List<Title.Answer> answers)
    {
        //加载指定的布局供BaseViewHolder使用
        super(R.layout.qbank_item_option_rv_dialog, options);

        this.context = context;

        this.options = options;
        //根据optionId将options重新排序,升序
        if (this.options != null)
        {
            // Sorts the caller's list in place, so whoever passed options sees the new order too;
            // equal optionIds compare as 0 and keep their relative order because Collections.sort
            // is stable.
            Collections.sort(this.options, new Comparator()
            {
                @Override
                public int compare(Object o1, Object o2)
                {
                    return compareOptionId((Title.Option) o1, (Title.Option) o2);
                }

                public int compareOptionId(Title.Option item, Title.Option nextItem)
                {
                    if (item.getOptionId() > nextItem.getOptionId())
                    {
                        return 1;
                    } else if (item.getOptionId() == nextItem.getOptionId())
                    {
                        return 0;
                    } else
                    {
                        return -1;
                    }
                }
            });
        }

        this.answers = answers;
        //String资源
        englishLetters = this.context.getResources().getStringArray(R.array.english_26);
    }

    //交给convertOption填充数据
    @Override
    protected void convert(BaseViewHolder helper, Title.Option item) {
        convertOption(helper, item);
    }

    /**
     * The row text is read from this adapter's options list at the holder's layout position, not
     * from item, while the letter uses the adapter position modulo the array length: if english_26
     * holds 26 entries, the row at position 27 takes entry 1.
     */
    protected void convertOption(BaseViewHolder helper, Title.Option item)
    {
        //填充数据
        String optionDesc = "";

        //选项内容
        optionDesc = options.get(helper.getLayoutPosition()).getOptionDes();

        //按位置取英文字母作为选项序号, 超过26项时循环使用
        String finalToBeShown = StringUtil.appendStrings
                (
                        englishLetters[helper.getAdapterPosition() % englishLetters.length],
                        ". ",
                        optionDesc
                );

        //设置给填空框数据
        helper.setText(R.id.qbank_item_option_rv_tv, finalToBeShown);
        //是否为正确答案
        boolean isCorrectAnswer = false;
        //对比答案集合

        for (Title.Answer answer : answers) {
            //与答案一致
            if (answer.getAnswer().equals(optionDesc)) {
                // A match is an exact, case-sensitive String.equals of the answer text against the
                // option description, and the first match ends the scan.
                isCorrectAnswer = true;
                break;
            }
        }
        if (!isCorrectAnswer)
            helper.setTextColor(R.id.qbank_item_option_rv_tv, context.getResources().getColor(R.color.qbank_daynight_group8));
        else
            helper.setTextColor(R.id.qbank_item_option_rv_tv, context.getResources().getColor(R.color.qbank_color9));

    }
}
