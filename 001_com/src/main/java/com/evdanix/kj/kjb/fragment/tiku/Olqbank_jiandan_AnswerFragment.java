/*
 * Shows an objective question's options (single, multiple or uncertain choice, or true/false) as a
 * lettered list and marks the rows the saved answer picks. onCreateView inflates the layout and
 * runs baseInjectView before initview. initview builds an OptionAdapter from the current title and
 * attaches it with an OptionItemClickListener bound to this fragment. The adapter's option list is
 * fixed when the adapter is built, but the saved answer is read from userPaperAnswer on every
 * getView call, so redrawing the list shows a changed answer. setItem_String rewrites option
 * markup into img tags before the rich text view shows it.
 */
package com.evdanix.kj.kjb.fragment.tiku;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.app.config.QuestionTypeCodes;
import com.evdanix.kj.kjb.db.tiku.ItemConfigDao;
import com.evdanix.kj.kjb.entity.tiku.FenLuItem;
import com.evdanix.kj.kjb.entity.tiku.ItemConfig;
import com.evdanix.kj.kjb.entity.tiku.Title;
import com.evdanix.kj.kjb.util.tiku.AnswerParser;
import com.evdanix.kj.kjb.view.tiku.TiikuDataView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Olqbank_jiandan_AnswerFragment extends OlqbankBaseAnsFragment {

    ItemConfigDao itemConfigDao;

    List<ItemConfig> itemConfigs;
    ItemConfig itemconfigParent;
    OptionAdapter answerSCPOptionAdapter;
    ArrayList<FenLuItem> fenlu_item_list = new ArrayList<FenLuItem>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: initview reads title through the adapter and uses fenlu_listivew,
        // neither of which is declared in this class, so baseInjectView and baseInitView must run
        // first.
        LayoutView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.fragment_olqbank_fenlu_answer, null,
                false);
        baseInjectView();
        initview();
        return LayoutView;
    }

    public void initview() {
        baseInitView(context);
        // Building the adapter calls initSCPOptions(title) at once, so title must be non-null by
        // now, and the option list stays fixed for the life of this adapter.
        answerSCPOptionAdapter = new OptionAdapter();
        fenlu_listivew.setAdapter(answerSCPOptionAdapter);
        fenlu_listivew.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Set when the fragment instance is created, with this fragment passed in, so it exists before
     * initview attaches it.
     */
    AdapterView.OnItemClickListener onItemClickListener = new OptionItemClickListener(
            this);
    // 设置选项的内容
    public  void setItem_String(TiikuDataView item_text,
                                    String itemString) {

        // Every occurrence is replaced, for example '<image url=a.png>' becomes '<img src=a.png>',
        // and a 'url=' inside plain text changes too. itemString must be non-null, which holds for
        // the values getView passes.
        if (itemString.contains("<image") || itemString.contains("url=")) {
            itemString = itemString.replace("<image", "<img");
            itemString = itemString.replace("url=", "src=");
        }
        // Both branches make the same three calls, so text with and without images is shown the
        // same way: HTTP image source with image sizing off.
        if (itemString.contains("<img")) {
            item_text.setImageview_size(false);
            item_text.setImageSource(TiikuDataView.ImageSource.HTTP);
            item_text.setText(itemString);
        } else {
            item_text.setImageview_size(false);
            item_text.setImageSource(TiikuDataView.ImageSource.HTTP);
            item_text.setText(itemString);
        }

    }

    public class OptionAdapter extends BaseAdapter {
        /**
         * Filled once, when the adapter is constructed, with only the non-empty items, so getCount
         * is 0 to 4 for choice questions and 2 for true/false.
         */
        private List<String> options = initSCPOptions(title);
        /**
         * Overwritten on each getView for single choice and true/false questions with the index
         * parsed from the saved answer.
         */
        private int checkedIndex = 0;
        /**
         * Stays null until the first getView of a multiple or uncertain choice question that has a
         * saved answer.
         */
        private HashSet<Integer> checkedIndexes = null;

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.e("----------asdsf-------=", "getView ()  " + position);
            // A new holder is made on each call, but for a recycled row it is replaced by the one
            // stored as the view's tag at inflation.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.olqbank_jiandan_answer_item, null);
                holder.label = (TextView) convertView
                        .findViewById(ResourceIds.IdRes.answer_fg_optios_iv);
                holder.content = (TiikuDataView) convertView
                        .findViewById(ResourceIds.IdRes.answer_fg_optios_tv);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Letters follow list position, not the original item letter: if itemB is empty, itemC
            // sits at position 1 and is labeled B.
            if (title_typeCode == QuestionTypeCodes.SINGLE_CHOICE || title_typeCode == QuestionTypeCodes.MULTIPLE_CHOICE || title_typeCode == QuestionTypeCodes.UNCERTAIN_CHOICE) {
                switch (position) {
                    case 0:
                        holder.label.setText("A");
                        break;
                    case 1:
                        holder.label.setText("B");
                        break;
                    case 2:
                        holder.label.setText("C");
                        break;
                    case 3:
                        holder.label.setText("D");
                        break;
                }
            }


            if (title_typeCode == QuestionTypeCodes.JUDGMENT) {
                switch (position) {
                    case 0:
                        holder.label.setText("A");
                        break;
                    case 1:
                        holder.label.setText("B");
                        break;
                }
            }

            // The unselected look is set first, so a recycled row never keeps the highlight of the
            // row it showed before; the checks below only switch rows to the checked look.
            if (title_typeCode == QuestionTypeCodes.SINGLE_CHOICE || title_typeCode == QuestionTypeCodes.JUDGMENT) {
                holder.label.setBackgroundResource(ResourceIds.DrawableIds.olqbank_jiand_nocheck);
                holder.label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.olqbank_menu_item_text));
            } else if (title_typeCode == QuestionTypeCodes.MULTIPLE_CHOICE || title_typeCode == QuestionTypeCodes.UNCERTAIN_CHOICE) {
                holder.label.setBackgroundResource(ResourceIds.DrawableIds.olqbank_answer_c1);
                holder.label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.olqbank_menu_item_text));
            }

            // With no answer object or an empty answer, every row keeps the unselected look.
            String answer = "";
            if (userPaperAnswer != null) {
                answer = userPaperAnswer.getAnswer();
            }
            if (!TextUtils.isEmpty(answer)) {

                if (title_typeCode == QuestionTypeCodes.SINGLE_CHOICE) {
                    // The row is highlighted only when its position equals the index AnswerParser
                    // returns; every other row is set back to the unselected look.
                    checkedIndex = AnswerParser.toSingleIndex(answer);
                    if (position == checkedIndex) {
                        holder.label.setBackgroundResource(ResourceIds.DrawableIds.olqbank_jiandan_check);
                        holder.label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.white));
                    } else {
                        holder.label.setBackgroundResource(ResourceIds.DrawableIds.olqbank_jiand_nocheck);
                        holder.label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.olqbank_menu_item_text));
                    }


                } else if (title_typeCode == QuestionTypeCodes.MULTIPLE_CHOICE || title_typeCode == QuestionTypeCodes.UNCERTAIN_CHOICE) {
                    // Each index in the parsed set is compared with this row, and rows not in the
                    // set keep the c1 look set above; for example, a parsed set of {0, 2}
                    // highlights rows A and C.
                    checkedIndexes = AnswerParser.toMultipleIndexes(answer);
                    for (Integer index : checkedIndexes) {
                        if (position == index) {
                            holder.label.setBackgroundResource(ResourceIds.DrawableIds.olqbank_answer_c2);
                            holder.label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.white));

                        }
                    }


                } else if (title_typeCode == QuestionTypeCodes.JUDGMENT) {
                    checkedIndex = AnswerParser.toJudgeIndex(answer);
                    if (position == checkedIndex) {
                        holder.label.setBackgroundResource(ResourceIds.DrawableIds.olqbank_jiandan_check);
                        holder.label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.white));
                    } else {
                        holder.label.setBackgroundResource(ResourceIds.DrawableIds.olqbank_jiand_nocheck);
                        holder.label.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.olqbank_menu_item_text));
                    }

                }

            }

            // Option text is read from options by position, so empty items are skipped the same
            // way as in getCount.
            if (title_typeCode == QuestionTypeCodes.SINGLE_CHOICE || title_typeCode == QuestionTypeCodes.MULTIPLE_CHOICE || title_typeCode == QuestionTypeCodes.UNCERTAIN_CHOICE) {
                switch (position) {
                    case 0:
                        setItem_String(holder.content, options.get(position));
                        break;
                    case 1:
                        setItem_String(holder.content, options.get(position));
                        break;
                    case 2:
                        setItem_String(holder.content, options.get(position));
                        break;
                    case 3:
                        setItem_String(holder.content, options.get(position));
                        break;
                }
            } else if (title_typeCode == QuestionTypeCodes.JUDGMENT) {
                // For true/false the row text comes from the kjb_exe strings, not from options;
                // options only sets the row count to two.
                holder.content.setImageview_size(false);
                switch (position) {
                    case 0:
                        setItem_String(holder.content, context.getString(ResourceIds.StringRes.kjb_exe_ture_text));
                        break;
                    case 1:
                        setItem_String(holder.content, context.getString(ResourceIds.StringRes.kjb_exe_false_text));
                        break;
                }
            }
            return convertView;
        }


        class ViewHolder {
            TextView label;
            TiikuDataView content;
        }

    }


    /**
     * Returns the rows the adapter shows: the non-empty itemA to itemD in order for choice types,
     * two fixed strings for true/false, and an empty list for any other type code, which leaves
     * the list blank. The type is read from title itself rather than from title_typeCode.
     */
    private List<String> initSCPOptions(Title title) {

        int type_code = title.getType_code();
        List<String> tempOptions = new ArrayList<String>();

        if (type_code == QuestionTypeCodes.SINGLE_CHOICE
                || type_code == QuestionTypeCodes.MULTIPLE_CHOICE || type_code == QuestionTypeCodes.UNCERTAIN_CHOICE) {
            String itema = title.getItemA();
            String itemb = title.getItemB();
            String itemc = title.getItemC();
            String itemd = title.getItemD();

            if (!TextUtils.isEmpty(itema)) {
                tempOptions.add(itema);
            }
            if (!TextUtils.isEmpty(itemb)) {
                tempOptions.add(itemb);
            }
            if (!TextUtils.isEmpty(itemc)) {
                tempOptions.add(itemc);
            }
            if (!TextUtils.isEmpty(itemd)) {
                tempOptions.add(itemd);
            }

        } else if (type_code == QuestionTypeCodes.JUDGMENT) {

            tempOptions.add(context.getResources().getString(ResourceIds.StringRes.zhengQue));
            tempOptions.add(context.getResources().getString(ResourceIds.StringRes.cuoWu));

        }
        return tempOptions;
    }


}
