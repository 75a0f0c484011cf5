/*
 * Builds the answer part of a question explanation: the correct answer and, unless the page type
 * hides it, the user's own answer. The constructor picks one of three builders by question type.
 * Each builder inflates a layout, fills it and appends it to this vertical layout. In the simple
 * and option builders the user's answer is colored by its correctness flag, taking the
 * second-attempt flag when pageType contains "xiaomie".
 */
package com.evdanix.duiba.view.tiku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.constant.tiku.TitleType;
import com.evdanix.duiba.dao.tiku.TitleItemDao;
import com.evdanix.duiba.entity.tiku.Title;
import com.evdanix.duiba.entity.tiku.Title_item;
import com.evdanix.duiba.entity.tiku.UserPaperAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析中答案以及我的答案的显示
 */

public class Jiexi_Answer_LinearLayout extends LinearLayout{
    /**
     * Read by addOptionAnswerView for the correctness flag instead of a parameter.
     */
    private UserPaperAnswer userAnswer;
    /**
     * Compared with "collect" and searched for "xiaomie"; it must not be null because equals and
     * contains are called on it.
     */
    private String pageType;

    /**
     * 根据题目类型添加答案布局
     * @param context 上下文
     * @param titleType 题目类型
     * @param title 题目对象
     * @param list 我的答案集合
     */
    public Jiexi_Answer_LinearLayout(Context context, int titleType, Title title, UserPaperAnswer userAns, ArrayList<String> list,String pageType) {
        super(context);
        this.pageType = pageType;
        this.setOrientation(VERTICAL);
        this.userAnswer = userAns;
        // The four choice-like types show plain strings. Journal entry and drag questions list
        // items loaded from the database, and every other type gets HTML-capable rich text.
        if (titleType == TitleType.SINGLE_CHOICE || titleType == TitleType.MULTIPLE_CHOICE || titleType == TitleType.JUDGE || titleType == TitleType.INDEFINITE_CHOICE) {
            addSimpleAnswerView(context, title, userAns);
        } else {
            if (titleType == TitleType.JOURNAL_ENTRY || titleType == TitleType.DRAG) {//分录题，拖动题
                addOptionAnswerView(context, titleType, title, list);
            } else {//其余类型
                addRichAnswerView(context, titleType, title, userAns);
            }
        }

    }

    /**
     * 添加 纯文本答案 的答案布局
     */
    public void addSimpleAnswerView(Context context, Title title, UserPaperAnswer userAnswer) {
        // Inflated without attaching so the view is added once, at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.olqbank_jiexianser_jiandantitle, this, false);
        final TextView answer = (TextView) view.findViewById(R.id.titel_answer);
        final LinearLayout myAnswerlayout= (LinearLayout) view.findViewById(R.id.myanswer_layout);
        TextView my_answer = (TextView) view.findViewById(R.id.my_answer);
        answer.setText(title.getAnswer());
        // On the collect page only the correct answer is shown.
        if(pageType.equals("collect"))
        {
            myAnswerlayout.setVisibility(GONE);
        }

        // Null and empty answers both fall through to the grey 14 sp no-answer text.
        if (userAnswer != null && userAnswer.getAnswer()!=null && !userAnswer.getAnswer().equals("")) {
            int is_right = userAnswer.getIs_right();
            // contains, not equals, so any page type including "xiaomie" uses the second-attempt
            // result.
            if(pageType.contains("xiaomie"))
            {
                is_right= userAnswer.getSecond_is_right();
            }
            // Only 1 counts as right; any other value gets the other color.
            if (is_right == 1) {//答对
                my_answer.setTextColor(this.getResources().getColor(R.color.olqbank_right_answer));
            } else {
                my_answer.setTextColor(this.getResources().getColor(R.color.tiku_right));
            }
            my_answer.setText(userAnswer.getAnswer());
        } else {//我的答案为空
            my_answer.setText(getResources().getString(R.string.no_answer));
            my_answer.setTextSize(14);
            my_answer.setTextColor(getResources().getColor(R.color.olqbank_text2_color));
        }
        this.addView(view);
    }

    /**
     * 添加 分录题 / 拖动题 的答案布局
     */
    public void addOptionAnswerView(Context context, int titleType, Title title, final ArrayList<String> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.olqbank_jiexianser_fenlutitle, this, false);
        LinearLayout answer = (LinearLayout) view.findViewById(R.id.titel_answer);
        final LinearLayout my_answer = (LinearLayout) view.findViewById(R.id.my_answer);
        TitleItemDao dao = new TitleItemDao();
        // The correct answer lines come from the Title_item records stored for this question id.
        List<Title_item> list_option = dao.queryByTitleId(title.getId(),context);
        TextView titlelabel= (TextView) view.findViewById(R.id.myanswer_title);
        if(pageType.equals("collect"))
        {
            titlelabel.setVisibility(GONE);
            my_answer.setVisibility(GONE);
        }
        if (title != null) {
            for (int i = 0; i < list_option.size(); i++) {
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                TextView label_tv = new TextView(context);
                // Drag items show their answer text. Journal entries join loan type, item name and
                // price with two spaces and append 元; e.g. A, B and 100 give "A  B  100元".
                if (titleType == TitleType.DRAG) {//拖动题
                    label_tv.setText(list_option.get(i).getAnswer());
                } else {//分录题
                    label_tv.setText(list_option.get(i).getLoan_type() + "  " + list_option.get(i).getItem_name() + "  " + list_option.get(i).getPrice() + "元");
                }
                label_tv.setLayoutParams(params);
                label_tv.setTextColor(getResources().getColor(R.color.report_right));
                answer.addView(label_tv);
            }
        }
        //我的答案
        if (list != null && list.size() > 0) {
            // Reads the userAnswer field, which must be non-null whenever list has entries; one
            // flag colors every line of the user's answer.
            int is_right = userAnswer.getIs_right();
            if(pageType.contains("xiaomie"))
            {
                is_right= userAnswer.getSecond_is_right();
            }
            for (int j = 0; j < list.size(); j++) {
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                TextView tv = new TextView(context);
                // Appending "" makes each entry a string, so a null entry prints as null.
                tv.setText(list.get(j) + "");
                tv.setLayoutParams(params);
                if (is_right == 1) {//答对
                    tv.setTextColor(getResources().getColor(R.color.olqbank_right_answer));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.tiku_right));
                }
                my_answer.addView(tv);
            }
        } else {//我的答案为空
            // An empty or null list shows the grey 14 sp no-answer text instead.
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            TextView no_an = new TextView(context);
            no_an.setText(getResources().getString(R.string.no_answer));
            no_an.setTextSize(14);
            no_an.setTextColor(getResources().getColor(R.color.olqbank_text2_color));
            no_an.setLayoutParams(params);
            my_answer.addView(no_an);
        }

        this.addView(view);
    }

    /**
     * 添加 其余题型（富文本）的答案布局
     */
    public void addRichAnswerView(Context context, int titleType, Title title, UserPaperAnswer userAnswer) {
        // Reuses the journal-entry layout so the rich answer fills the same answer and my-answer
        // containers.
        View view = LayoutInflater.from(context).inflate(R.layout.olqbank_jiexianser_fenlutitle, this, false);
        LinearLayout answer = (LinearLayout) view.findViewById(R.id.titel_answer);
        TextView titleLabel= (TextView) view.findViewById(R.id.title_right);
        TextView myanswerlabel= (TextView) view.findViewById(R.id.myanswer_title);
        LinearLayout myanwserlayout = (LinearLayout) view.findViewById(R.id.my_answer);
        // Only question type 10 hides the user's answer on the collect page.
        if(pageType.equals("collect")&&titleType== 10)
        {
            myanswerlabel.setVisibility(GONE);
            myanwserlayout.setVisibility(GONE);
        }
        if (title != null) {
            LayoutParams answer_lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            TiikuDataView label_tv = new TiikuDataView(context);
            // The raw answer is set first, then replaced by the normalized HTML below.
            label_tv.setText(title.getAnswer());
            label_tv.setLayoutParams(answer_lp);
            label_tv.setTextColor(getResources().getColor(R.color.olqbank_right_answer));
            String answerhtml = title.getAnswer();
            // The image source mode is set before the final setText.
            label_tv.setImageSource(TiikuDataView.ImageSourceType.HTTP);
            // Normalizes image markup to <img src=...>: "<image" becomes "<img", and "url=" or
            // "url =" becomes "src=".
            if(answerhtml.contains("<image")||answerhtml.contains("url=")){
                answerhtml = answerhtml.replace("<image","<img").replace("url=","src=");
            }
            if(answerhtml.contains("url =")){
                answerhtml = answerhtml.replace("url =","src=");
            }
            // Splitting on "<img" gives one more piece than there are tags when text follows the
            // last tag; e.g. "a<img src=x>b" gives 2 pieces for 1 image. setimageview_count
            // receives this piece count.
            String[]count = answerhtml.split("<img");
            label_tv.setimageview_count(count.length);
            label_tv.setText(answerhtml);
            answer.addView(label_tv);
        }
        // Any non-null record is shown here, even with an empty answer, in the right-answer color
        // without checking correctness.
        if (userAnswer != null) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            TextView myanswer = new TextView(context);
            myanswer.setText(userAnswer.getAnswer() + "");
            myanswer.setLayoutParams(params);
            myanswer.setTextColor(getResources().getColor(R.color.olqbank_right_answer));
            myanwserlayout.addView(myanswer);
        } else {//我的答案为空
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            TextView no_an = new TextView(context);
            no_an.setText(getResources().getString(R.string.no_answer));
            no_an.setLayoutParams(params);
            no_an.setTextColor(getResources().getColor(R.color.olqbank_text2_color));
            myanwserlayout.addView(no_an);
        }
        this.addView(view);
    }
}
