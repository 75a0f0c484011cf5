/*
 * Shows one question of a practice paper as a fragment. In onCreate, the question list, the
 * question index and the paper id are read from the fragment arguments; onCreateView then inflates
 * the layout, builds the title and fills the option list. The title joins the position and total,
 * a label for the question type and the description with HTML tags removed. It is coloured up to
 * its first closing parenthesis. AnswerOptionAdapter draws each option with a selected or
 * unselected marker, using the stored answer letters and the fragment's click position.
 * abortCheckBoxOptionOptions toggles a letter in the answer string, writes it back to the question
 * and saves it with DB.saveOrUpdate.
 */
package com.evdanix.duiba.everyday_exercise.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.duiba.everyday_exercise.R;
import unnamed.HtmlTextUtil;
import com.evdanix.duiba.everyday_exercise.entity.Question;
import com.evdanix.duiba.view.tiku.ListViewForScrollView;
import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.duiba.kjb_lib.db.DB;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

//0-A;1-B;2-C;3-D;
public class AnswerFragment extends BaseFragment {

    //问题下标
    public static String QUESTION_PSITION = "questionPosition";
    /**
     * Position of the option clicked in this fragment, or -1 while none has been. At -1 the
     * adapter marks options from the stored answer alone; otherwise its second pass lets the click
     * override that marking.
     */
    int optionClickPosition = -1;
    private Resources resources;
    private View fragmentView;
    private TextView answerFgTitleTv;
    private ListViewForScrollView answerFgOptionsLv;
    /**
     * 试卷id
     */
    private int paperId;

    /**
     * 固定集合
     */
    public List<Question> questions;
    /**
     * 题目index
     */
    private int answerPosition;
    /**
     * 题目
     */
    Question question;
    /**
     * 多选已经选择的
     */
    HashSet<Integer> optionClickPositions = null;
    /**
     * 选项答案
     */
    private String optionsFlagStrs = "";
    /**
     * 答案adapter
     */
    AnswerOptionAdapter answerOptionAdapter;
    /**
     * Arguments are read here, before onCreateView, so questions, answerPosition and paperId are
     * set when the view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intResources();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initOpration, because initOpration writes into the title and
        // list views that initView looks up.
        initView();
        initOpration();
        return fragmentView;
    }

    private void intResources() {
        resources = context.getResources();
        Bundle arguments = getArguments();
        // The index is used directly with questions.get in initOpration, so it must lie within the
        // list's bounds.
        answerPosition = arguments.getInt("exePaperIndex");
        paperId = arguments.getInt("exePaperId");
        // May be null when the argument is absent; initOpration then finishes the activity instead
        // of showing a question.
        questions = (List<Question>) arguments.getSerializable("exePaperarray");
    }

    private void initView() {
        fragmentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.kjb_exe_fragment_answer, null);
        answerFgTitleTv = (TextView) fragmentView.findViewById(R.id.answer_fg_title_tv);
        answerFgOptionsLv = (ListViewForScrollView) fragmentView.findViewById(R.id.answer_fg_options_lv);
    }

    private void initOpration() {
        // The inflated view is still returned after finish(), with its title and list left empty.
        if (questions == null) {
            activity.finish();
        } else {
            //问题
            question = questions.get(answerPosition);
            optionsFlagStrs = question.getSelectAnswer();//当前条目选项的答案字符串
            // selectAnswer can be null. Turning it into an empty string lets the contains,
            // StringBuffer and isEmpty calls made later work without null checks.
            if (optionsFlagStrs == null) {
                optionsFlagStrs = "";
            }
            //设置问题文本
            String realTitleStr = "";
            //单选题
            if (question.getTypeCode() == 1) {
                // The shown number is one-based: answerPosition 2 in a list of 10 gives "3/10"
                // followed by the type label. A type code outside 1 to 3 leaves this prefix empty.
                realTitleStr = (answerPosition + 1 + "/" + questions.size() + context.getString(R.string.kjb_exe_single_choice_questions));
            } else if (question.getTypeCode() == 2) {
                //多选题
                realTitleStr = (answerPosition + 1 + "/" + questions.size() + context.getString(R.string.kjb_exe_multiple_choice_questions));
            } else if (question.getTypeCode() == 3) {
                //判断题
                realTitleStr = (answerPosition + 1 + "/" + questions.size() + context.getString(R.string.kjb_exe_true_or_false_questions));

            }
            // Tags are stripped so the TextView shows plain text; the space separates it from the
            // numbered label.
            realTitleStr = realTitleStr + " " + new HtmlTextUtil().deleteHTMLTag(question.getDes());

            SpannableStringBuilder builder = new SpannableStringBuilder(realTitleStr);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.kjb_exe_yello_l));
            // The coloured span runs from the start of the title through its first ")". The + 1
            // includes the parenthesis itself, so the span covers the number and a type label that
            // ends with one.
            builder.setSpan(redSpan, 0, realTitleStr.indexOf(")") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answerFgTitleTv.setText(builder);
            // 题目选项
            initLvAdapter();
            // A submitted question (isSubmit 1) gets no click listener, so its options only show
            // the saved state.
            if (question.getIsSubmit() != 1) { // 未提交时才设置lv 监听器
                answerFgOptionsLv.setOnItemClickListener(onItemClickListener);
            }
        }
    }

    /**
     * 初始化adapter
     */
    private void initLvAdapter() {
        // Option texts in display order. Their list positions are the indices that the adapter,
        // the selected-position set and formatSelectAnswerToNum all share.
        final List<String> items = new ArrayList<String>();
        if (question.getTypeCode() != 3) {
            String itemA = question.getItemA();
            String itemB = question.getItemB();
            String itemC = question.getItemC();
            String itemD = question.getItemD();
            // Blank options are skipped, so positions count only the non-empty items among A to D.
            if (!TextUtils.isEmpty(itemA)) {
                items.add(itemA);
            }
            if (!TextUtils.isEmpty(itemB)) {
                items.add(itemB);
            }
            if (!TextUtils.isEmpty(itemC)) {
                items.add(itemC);
            }
            if (!TextUtils.isEmpty(itemD)) {
                items.add(itemD);
            }
        } else {
            // Judgement questions always show exactly two items: true at position 0 and false at
            // 1. These match the indices formatSelectAnswerToNum gives those two texts.
            items.add(context.getString(R.string.kjb_exe_ture_text));
            items.add(context.getString(R.string.kjb_exe_false_text));
        }
        //已选答案
        String correctAnswer = question.getSelectAnswer();
        //多选 首先初始答案0，1，2，3
        // 已经选中的index 圆形点重新初始化
        optionClickPositions = new HashSet<Integer>();
        // Stored letters become indices; for example, "AC" gives {0, 2}. With no stored answer the
        // set stays empty, so no multiple-choice option starts marked.
        if(!TextUtils.isEmpty(optionsFlagStrs)){
            optionClickPositions = formatSelectAnswerToSet(optionsFlagStrs);
        }

        //执行适配器
        answerOptionAdapter = new AnswerOptionAdapter(items, context.getApplicationContext(), correctAnswer, optionClickPositions);
        answerFgOptionsLv.setAdapter(answerOptionAdapter);
    }

    //lv item 点击监听
    AdapterView.OnItemClickListener onItemClickListener = new AnswerItemClickListener(this);

    /**
     * 多选item 选中处理
     *
     * @param position
     */
    private void abortCheckBoxSelectedOpration(int position) {

    }

    /**
     * 更新数据库
     *
     * @param context
     * @param tempQuestion
     */
    final void updateQuestionToDb(Context context, Question tempQuestion) {
        // A DbException is printed and swallowed, so the in-memory question keeps its new answer
        // even if the save fails.
        try {
            //修改当前条目选中
            DB.getDB(context).saveOrUpdate(tempQuestion);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理多选的选项条目点击事件
     *
     * @param itemFlag 选项标识
     */
    final void abortCheckBoxOptionOptions(String itemFlag) {
        //若果已经选
        StringBuffer tempOptionBuffer = new StringBuffer(optionsFlagStrs);
        //多选答案
        if (!optionsFlagStrs.contains(itemFlag)) {
            // A letter not yet present is appended and one already present is removed. With "AC",
            // flag "B" gives "ACB" and flag "A" gives "C". Letters keep click order, which
            // formatSelectAnswerToSet ignores.
            optionsFlagStrs = tempOptionBuffer.append(itemFlag).toString();
        } else {//删除 包含的内容
            // deleteCharAt removes only the character at the first match, so this toggle relies on
            // itemFlag being a single letter.
            optionsFlagStrs = tempOptionBuffer.deleteCharAt(tempOptionBuffer.indexOf(itemFlag)).toString();
        }
        //题的答案内容
        question.setSelectAnswer(optionsFlagStrs);
        //更新数据库
        updateQuestionToDb(context, question);
    }

    /**
     * 将选择的答案格式化下标 号数字格式
     *
     * @param selectAnswer 真正答案字符串或选项字符串
     * @return 下标
     */
    private int formatSelectAnswerToNum(String selectAnswer) {
        // Returns -1 when nothing matches, including null, empty or multi-letter input such as
        // "AB". A single letter A to D maps to 0 to 3. The true and false texts map to 0 and 1
        // when they are one or two characters long.
        int answerNum = -1;
        if (!TextUtils.isEmpty(selectAnswer) && selectAnswer.length() == 1) {
            if ("A".equals(selectAnswer)) {
                answerNum = 0;
            } else if ("B".equals(selectAnswer)) {
                answerNum = 1;
            } else if ("C".equals(selectAnswer)) {
                answerNum = 2;
            } else if ("D".equals(selectAnswer)) {
                answerNum = 3;
            } else if (context.getString(R.string.kjb_exe_ture_text).equals(selectAnswer)) { //判断题适配
                answerNum = 0;
            } else if (context.getString(R.string.kjb_exe_false_text).equals(selectAnswer)) { //判断题适配
                answerNum = 1;
            }
        }
        // This check covers true and false texts of length two. Input of length one was handled
        // above and cannot match here, so the two checks never conflict.
        if (!TextUtils.isEmpty(selectAnswer) && selectAnswer.length() == 2) {
            if (context.getString(R.string.kjb_exe_ture_text).equals(selectAnswer)) { //判断题适配
                answerNum = 0;
            } else if (context.getString(R.string.kjb_exe_false_text).equals(selectAnswer)) { //判断题适配
                answerNum = 1;
            }
        }
        return answerNum;
    }

    private HashSet<Integer> formatSelectAnswerToSet(String selectAnswer) {
        // Each A to D character adds its index, and any other character, including lowercase
        // letters, is skipped. Repeats collapse, so "AAC" gives {0, 2}.
        HashSet<Integer> sets = new HashSet<>();
        char[] selectChars = selectAnswer.toCharArray();
        for (int i = 0; i < selectChars.length; i++) {
            char val = selectChars[i];
            if ('A' == val) {
                sets.add(0);
            } else if ('B' == val) {
                sets.add(1);
            } else if ('C' == val) {
                sets.add(2);
            } else if ('D' == val) {
                sets.add(3);
            }
        }
        return sets;
    }

    /**
     * 答案adapter
     */
    public class AnswerOptionAdapter extends BaseAdapter {
        private Context context;
        private List<String> items;
        private String selectAnswer;
        /**
         * The set object passed in is kept as is, not copied, and it is read on every getView
         * call.
         */
        private HashSet<Integer> selectedPositions;
        public AnswerOptionAdapter(List<String> items, Context context, String selectAnswer, HashSet<Integer> selectedPositions) {
            this.items = items;
            this.context = context;
            this.selectAnswer = selectAnswer;
            this.selectedPositions = selectedPositions;
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on each call, but it is replaced by the tagged one when a
            // recycled row view is passed in.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.kjb_exe_item_lv_answer_option, null);
                holder.optionImage = (SimpleDraweeView) convertView.findViewById(R.id.answer_fg_optios_iv);
                holder.optionText = (TextView) convertView.findViewById(R.id.answer_fg_optios_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //条目样式装饰-----------
            int typeCode = question.getTypeCode();
            //多选 首次加载
            if(typeCode == 2){
                holder.optionImage.setImageURI(FrescoUtils.getUriByRes(R.drawable.kjb_exe_answer_option_c1));
                for(Integer temp : selectedPositions){
                    if(position == temp){
                        holder.optionImage.setImageURI(FrescoUtils.getUriByRes(R.drawable.kjb_exe_answer_option_c2));
                    }
                }
            }else if(question.getTypeCode() == 1 || question.getTypeCode() == 3) {  //单选判断
                holder.optionImage.setImageURI(FrescoUtils.getUriByRes(R.drawable.kjb_exe_answer_option_s1));
                if(position == formatSelectAnswerToNum(selectAnswer)){
                    holder.optionImage.setImageURI(FrescoUtils.getUriByRes(R.drawable.kjb_exe_answer_option_s2));
                }
            }

            //其他
            if (optionClickPosition != -1) {
                //多选题   optionClickPositions
                if (typeCode == 2) {
                    // Repeats the multiple-choice marking from the first pass, guarded against a
                    // null or empty set.
                    if(selectedPositions != null && selectedPositions.size() > 0){
                        for(Integer temp : selectedPositions){
                            if(position == temp){
                                holder.optionImage.setImageURI(FrescoUtils.getUriByRes(R.drawable.kjb_exe_answer_option_c2));
                            }
                        }
                    }
                } else if (typeCode == 1) {    //选择题目
                    if (position == optionClickPosition) {
                        holder.optionImage.setImageURI(FrescoUtils.getUriByRes(R.drawable.kjb_exe_answer_option_s2));
                    } else {
                        holder.optionImage.setImageURI(FrescoUtils.getUriByRes(R.drawable.kjb_exe_answer_option_s1));
                    }
                } else if (typeCode == 3) {
                    if (position == optionClickPosition) {
                        holder.optionImage.setImageURI(FrescoUtils.getUriByRes(R.drawable.kjb_exe_answer_option_s2));
                    } else {
                        holder.optionImage.setImageURI(FrescoUtils.getUriByRes(R.drawable.kjb_exe_answer_option_s1));
                    }
                }
            }


            //列表展示-----------
            // 单选  多选 才带有ABCD
            if (question.getTypeCode() == 1 || question.getTypeCode() == 2) {
                // These types have at most four items, so positions 0 to 3 get the letters A to D
                // and the default branch is not reached.
                switch (position) {
                    case 0:
                        holder.optionText.setText("A" + "  " + items.get(position));
                        break;
                    case 1:
                        holder.optionText.setText("B" + "  " + items.get(position));
                        break;
                    case 2:
                        holder.optionText.setText("C" + "  " + items.get(position));
                        break;
                    case 3:
                        holder.optionText.setText("D" + "  " + items.get(position));
                        break;
                    default:
                        break;
                }
            } else {
                // Judgement options, and options of any other type, show their text without a
                // letter.
                holder.optionText.setText(items.get(position));
            }
            return convertView;
        }
        /**
         * Holds the two child views, looked up once per inflated row and stored as that row's tag.
         */
        class ViewHolder {
            SimpleDraweeView optionImage;
            TextView optionText;
        }
    }
}
