/*
 * Shows the option rows of a choice or true/false question in a list and marks the answer the user
 * already saved. When `initview` creates `OptionAdapter`, the adapter builds its option list once
 * from `title` through `initSCPOptions`. Its `getView` then draws each row in three steps: it sets
 * a letter label by position, resets the label to the default style for the question type, and
 * highlights any position found in `userPaperAnswer` through `AnswerParser`. Row text goes through
 * `setItem_String`, which turns image markup into `<img src=...>` form before handing it to
 * `TiikuDataView`. Clicks on rows are handled by an `AnswerItemClickListener` built with this
 * fragment.
 */
package com.evdanix.duiba.fragment.tiku;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.config.constants.TitleType;
import com.evdanix.duiba.db.dao.ItemConfigDao;
import com.evdanix.duiba.util.tiku.AnswerParser;
import com.evdanix.duiba.entity.tiku.FenLuItem;
import com.evdanix.duiba.entity.tiku.ItemConfig;
import com.evdanix.duiba.entity.tiku.Title;
import com.evdanix.duiba.view.tiku.TiikuDataView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class Olqbank_jiandan_AnswerFragment extends OlqbankBaseAnsFragment {

    OptionAdapter answerSCPOptionAdapter;
    List<ItemConfig> itemConfigs;
    ItemConfig itemconfigParent;
    ItemConfigDao itemConfigDao;
    /**
     * Created while the fragment is constructed, before any view exists; it is attached to the
     * list only in `initview`.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AnswerItemClickListener(this);
    ArrayList<FenLuItem> fenlu_item_list = new ArrayList<FenLuItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutView = LayoutInflater.from(context).inflate(R.layout.fragment_olqbank_fenlu_answer, null, false);
        //依赖注入
        baseInjectView();
        initview();
        return LayoutView;
    }


    /**
     * `baseInitView` runs before the adapter is created because the adapter's field initializer
     * calls `initSCPOptions(title)` at construction. That call dereferences `title` and `context`,
     * so both must be set by then or construction throws.
     */
    public void initview() {
        baseInitView(context);
        answerSCPOptionAdapter = new OptionAdapter();
        fenlu_listivew.setAdapter(answerSCPOptionAdapter);
        fenlu_listivew.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Both branches below make the same three calls, so any string ends up with image sizing off,
     * the HTTP image source, and the text set.
     */
    public void setItem_String(TiikuDataView textview, String item_data) {

        // If either token is present, both replacements run, so `<image url='p.png'/>` becomes
        // `<img src='p.png'/>`. A `null` `item_data` throws here; callers pass non-empty option
        // strings or resource strings.
        if (item_data.contains("<image") || item_data.contains("url=")) {
            item_data = item_data.replace("<image", "<img").replace("url=", "src=");
        }
        if (item_data.contains("<img")) {
            textview.setImageview_size(false);
            textview.setImageSource(TiikuDataView.ImageSourceType.HTTP);
            textview.setText(item_data);
        } else {
            textview.setImageview_size(false);
            textview.setImageSource(TiikuDataView.ImageSourceType.HTTP);

            textview.setText(item_data);
        }

    }

    /**
     * Returns the texts the list will show; its size becomes `getCount`. Any other type code
     * returns an empty list, so the list shows no rows.
     */
    private List<String> initSCPOptions(Title title) {

        int type_code = title.getType_code();
        List<String> options = new ArrayList<String>();
        if (type_code == TitleType.SINGLE_CHOICE.intValue() || type_code == TitleType.MULTIPLE_CHOICE.intValue() || type_code == TitleType.INDEFINITE_CHOICE.intValue()) {

            String itemA = title.getItemA();
            String itemB = title.getItemB();
            String itemC = title.getItemC();
            String itemD = title.getItemD();
            // Empty items are skipped rather than kept as blanks, so later items move up. With A,
            // B and D filled and C empty, D's text sits at position 2.
            if (!TextUtils.isEmpty(itemA)) {
                options.add(itemA);
            }
            if (!TextUtils.isEmpty(itemB)) {
                options.add(itemB);
            }
            if (!TextUtils.isEmpty(itemC)) {
                options.add(itemC);
            }
            if (!TextUtils.isEmpty(itemD)) {
                options.add(itemD);
            }
        } else if (type_code == TitleType.JUDGMENT.intValue()) {
            // A true/false question always gets exactly two rows, the resource strings for correct
            // and wrong, at positions 0 and 1.
            options.add(context.getResources().getString(R.string.zhengQue));
            options.add(context.getResources().getString(R.string.cuoWu));
        }
        return options;
    }

    /**
     * Backs the option list. It holds the options and the parsed selection while rows are drawn.
     */
    public class OptionAdapter extends BaseAdapter {


        /**
         * Computed once when the adapter is built, so a later change to `title` is not reflected
         * unless a new adapter is created.
         */
        private List<String> options = initSCPOptions(title);
        /**
         * Overwritten in `getView` each time a saved single-choice or judgment answer is parsed;
         * its starting 0 is never used for drawing.
         */
        private int selectedIndex = 0;//选择的下标
        private HashSet<Integer> selectedIndexes = null;

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("----------asdsf-------=", "getView ()  " + position);
            OptionHolder optionHolder = null;
            // Uses the usual view-holder pattern: an inflated row keeps its label and content
            // views in its tag, so recycled rows skip `findViewById`.
            if (convertView == null) {
                optionHolder = new OptionHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.olqbank_jiandan_answer_item, null);
                optionHolder.label = (TextView) convertView.findViewById(R.id.answer_fg_optios_iv);
                optionHolder.content = (TiikuDataView) convertView.findViewById(R.id.answer_fg_optios_tv);
                convertView.setTag(optionHolder);
            } else {
                optionHolder = (OptionHolder) convertView.getTag();
            }

            // Labels follow row position, not the item's original letter. With item C empty, item
            // D's text is shown under label "C".
            if (title_typeCode == TitleType.SINGLE_CHOICE.intValue() || title_typeCode == TitleType.MULTIPLE_CHOICE.intValue() || title_typeCode == TitleType.INDEFINITE_CHOICE.intValue()) {
                switch (position) {
                    case 0:
                        optionHolder.label.setText("A");
                        break;
                    case 1:
                        optionHolder.label.setText("B");
                        break;
                    case 2:
                        optionHolder.label.setText("C");
                        break;
                    case 3:
                        optionHolder.label.setText("D");
                        break;
                }
            }
            if (title_typeCode == TitleType.JUDGMENT.intValue()) {
                switch (position) {
                    case 0:
                        optionHolder.label.setText("A");
                        break;
                    case 1:
                        optionHolder.label.setText("B");
                        break;
                }
            }
            // The default style is applied before the saved answer is checked. A recycled row may
            // still carry a highlight from another position, and the multiple-choice branch below
            // only sets highlights and never clears them.
            if (title_typeCode == TitleType.SINGLE_CHOICE.intValue() || title_typeCode == TitleType.JUDGMENT.intValue()) {
                optionHolder.label.setBackgroundResource(R.drawable.olqbank_jiand_nocheck);
                optionHolder.label.setTextColor(context.getResources().getColor(R.color.olqbank_menu_item_text));
            } else if (title_typeCode == TitleType.MULTIPLE_CHOICE.intValue() || title_typeCode == TitleType.INDEFINITE_CHOICE.intValue()) {
                optionHolder.label.setBackgroundResource(R.drawable.olqbank_answer_c1);
                optionHolder.label.setTextColor(context.getResources().getColor(R.color.olqbank_menu_item_text));

            }
            // With no saved answer, or an empty one, the block below is skipped and every row
            // keeps the default style.
            String answer = "";
            if (userPaperAnswer != null) {
                answer = userPaperAnswer.getAnswer();
            }
            if (!TextUtils.isEmpty(answer)) {

                if (title_typeCode == TitleType.SINGLE_CHOICE.intValue()) {
                    // The parsed index is compared directly with row position. An index outside
                    // 0..count-1 highlights no row.
                    selectedIndex = AnswerParser.parseSingleIndex(answer);

                    if (position == selectedIndex) {
                        optionHolder.label.setBackgroundResource(R.drawable.olqbank_jiandan_check);
                        optionHolder.label.setTextColor(context.getResources().getColor(R.color.white));

                    } else {
                        optionHolder.label.setBackgroundResource(R.drawable.olqbank_jiand_nocheck);
                        optionHolder.label.setTextColor(context.getResources().getColor(R.color.olqbank_menu_item_text));
                    }
                } else if (title_typeCode == TitleType.MULTIPLE_CHOICE.intValue() || title_typeCode == TitleType.INDEFINITE_CHOICE.intValue()) {
                    // Parsed again for every row drawn. A position found in the set gets the `c2`
                    // highlight; duplicates in the answer cannot highlight twice because the
                    // result is a set.
                    selectedIndexes = AnswerParser.parseMultipleIndexes(answer);
                    Iterator<Integer> iterator = selectedIndexes.iterator();
                    while (iterator.hasNext()) {
                        if (position == iterator.next()) {
                            optionHolder.label.setBackgroundResource(R.drawable.olqbank_answer_c2);
                            optionHolder.label.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }

                } else if (title_typeCode == TitleType.JUDGMENT.intValue()) {
                    selectedIndex = AnswerParser.parseJudgmentIndex(answer);

                    if (position == selectedIndex) {
                        optionHolder.label.setBackgroundResource(R.drawable.olqbank_jiandan_check);
                        optionHolder.label.setTextColor(context.getResources().getColor(R.color.white));

                    } else {
                        optionHolder.label.setBackgroundResource(R.drawable.olqbank_jiand_nocheck);
                        optionHolder.label.setTextColor(context.getResources().getColor(R.color.olqbank_menu_item_text));
                    }
                }
            }

            // Content is looked up by position from the filtered option list, so it matches the
            // rows counted by getCount.
            if (title_typeCode == TitleType.SINGLE_CHOICE.intValue() || title_typeCode == TitleType.MULTIPLE_CHOICE.intValue() || title_typeCode == TitleType.INDEFINITE_CHOICE.intValue()) {
                switch (position) {
                    case 0:
                        setItem_String(optionHolder.content, options.get(0));
                        break;
                    case 1:
                        setItem_String(optionHolder.content, options.get(1));
                        break;
                    case 2:
                        setItem_String(optionHolder.content, options.get(2));
                        break;
                    case 3:
                        setItem_String(optionHolder.content, options.get(3));
                        break;
                }
            } else if (title_typeCode == TitleType.JUDGMENT.intValue()) {//判断题

                // `setItem_String` sets the same flag again, so this call does not change the
                // result for these rows.
                optionHolder.content.setImageview_size(false);

                switch (position) {
                    case 0:
                        // The row text here comes from separate resource strings, not from the
                        // `zhengQue` and `cuoWu` entries in `options`. The row count still comes
                        // from `options`.
                        setItem_String(optionHolder.content, context.getString(R.string.kjb_exe_ture_text));
                        break;
                    case 1:
                        setItem_String(optionHolder.content, context.getString(R.string.kjb_exe_false_text));
                        break;
                }

            }
            return convertView;
        }


        class OptionHolder {
            TextView label;
            TiikuDataView content;
        }


    }
}
