/*
 * Displays one already-answered question from a paper for review: its numbered title, its options
 * with the learner's picks marked, a green or red result header, the learner's answer, the correct
 * answer, a text analysis and an optional voice analysis. onCreate must run first, because it
 * reads the position, paper id and serialized question list from the arguments that onCreateView
 * then binds through initOpration. The shared field question feeds the option adapter, the result
 * section and voice playback. Voice playback uses one MediaPlayer in MEDIA, toggled through
 * playState; onPause stops and releases it and onDestroy releases it.
 */
package com.evdanix.duiba.everyday_exercise.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duiba.everyday_exercise.R;
import com.evdanix.duiba.everyday_exercise.entity.Question;
import com.evdanix.duiba.everyday_exercise.utils.AnswerUtils;
import unnamed.HtmlTextUtil;
import com.evdanix.duiba.view.tiku.ListViewForScrollView;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import unnamed.FilePathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

/**
 * Fragment-查看答案
 */
public class SeeSolutionFragment extends BaseFragment {
    /**
     * Root view inflated once in initView and returned by onCreateView.
     */
    private View fragmentView;
    private TextView seeSolutionFgTitleTv;
    private ListViewForScrollView seeSolutionFgOptionsLv;
    private TextView seeSolutionResultTieleTv;
    private TextView seeSolutionMyResultTextTv;
    private TextView seeSolutionMyResultTv;
    private TextView seeSolutionConfirmResultTv;
    private TextView seeSolutionVoiceTv;
    private RelativeLayout seeSolutionVoiceRl;
    private ImageView seeSolutionNewImgAni;
    //文本解析-解析标题
    private TextView seeSolutionTextExplanTitleTv;
    //文本解析-解析内容
    private TextView seeSolutionTextExplanTv;

    private OptionAdapter seeSolutionOptionAdapter;
    public List<Question> questions;
    /**
     * The entry of questions at answerPosition, set in initOpration and read afterwards by the
     * adapter's getView, initResultExplain and midiaPlayerOpr.
     */
    private Question question;
    private PopupWindow loadingPop;
    private Resources resources;

    private int paperId;//试卷id
    private int answerPosition;//当前题目的位置
    private int optionClickPosition = -1;
    private String optionsFlagStrs = "";

    //分析视频
    public MediaPlayer MEDIA;
    private Timer timer;
    AnimationDrawable anim;
    /**
     * Created only in initAnswerTimer.
     */
    MessageHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here rather than in onCreateView so that questions and answerPosition are already
        // set when initOpration reads them; the fragment must be given arguments, since a null
        // bundle fails on the first getInt.
        intResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("SeeSolutionFragment", "onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops and releases a playing voice when the fragment leaves the foreground, so the next
        // tap on the voice row builds a new player.
        pauseMedia();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The frame animation is stopped only if it is running; stopping a stopped one is not
        // attempted.
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }
        // The player is released in any state, including paused, stopped or still preparing.
        if (null != MEDIA) {
            MEDIA.release();
            MEDIA = null;
            playState = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView();
        initOpration();
        return fragmentView;
    }

    private void intResources() {
        // Reads the keys "exePaperIndex", "exePaperId" and "exePaperarray"; the list is cast
        // unchecked from whatever Serializable was stored.
        resources = context.getResources();
        Bundle bundle = getArguments();
        answerPosition = bundle.getInt("exePaperIndex");
        paperId = bundle.getInt("exePaperId");
        questions = (List<Question>) bundle.getSerializable("exePaperarray");
    }

    private void initView() {
        // Inflated with no parent, so the layout's root is not attached to the fragment container
        // at this point.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.kjb_exe_fragment_see_solution, null);
        seeSolutionFgTitleTv = (TextView) fragmentView.findViewById(R.id.see_solution_fg_title_tv);
        seeSolutionFgOptionsLv = (ListViewForScrollView) fragmentView.findViewById(R.id.see_solution_fg_options_lv);
        seeSolutionResultTieleTv = (TextView) fragmentView.findViewById(R.id.see_solution_result_tiele_tv);
        seeSolutionMyResultTextTv = (TextView) fragmentView.findViewById(R.id.see_solution_my_result_text_tv);
        seeSolutionMyResultTv = (TextView) fragmentView.findViewById(R.id.see_solution_my_result_tv);
        seeSolutionConfirmResultTv = (TextView) fragmentView.findViewById(R.id.see_solution_confirm_result_tv);
        seeSolutionVoiceTv = (TextView) fragmentView.findViewById(R.id.see_solution_voice_tv);
        seeSolutionVoiceRl = (RelativeLayout) fragmentView.findViewById(R.id.see_solution_voice_rl);
        seeSolutionNewImgAni = (ImageView) fragmentView.findViewById(R.id.see_solution_new_img_ani);
        seeSolutionTextExplanTitleTv = (TextView) fragmentView.findViewById(R.id.see_solution_text_explan_title_tv);
        seeSolutionTextExplanTv = (TextView) fragmentView.findViewById(R.id.see_solution_text_explan_tv);

    }

    private void initOpration() {
        // Without a question list the hosting activity is finished and nothing is bound, but
        // onCreateView still returns the inflated view.
        if (null == questions) {
            activity.finish();
        } else {
            // answerPosition must lie within the list, or get throws IndexOutOfBoundsException.
            question = questions.get(answerPosition);
            String title = "";
            // Builds "position/total" plus the type label, e.g. the third of ten single-choice
            // questions gives "3/10" followed by the single-choice string; any other type code
            // leaves the prefix empty.
            if (question.getTypeCode() == 1) {
                //单选题
                title = (answerPosition + 1) + "/" + questions.size() + context.getString(R.string.kjb_exe_single_choice_questions);
            } else if (question.getTypeCode() == 2) {
                //多选题
                title = (answerPosition + 1) + "/" + questions.size() + context.getString(R.string.kjb_exe_multiple_choice_questions);
            } else if (question.getTypeCode() == 3) {
                //判断题
                title = (answerPosition + 1) + "/" + questions.size() + context.getString(R.string.kjb_exe_true_or_false_questions);
            }
            String titleText = title + " " + new HtmlTextUtil().deleteHTMLTag(question.getDes());
            SpannableStringBuilder spannableString = new SpannableStringBuilder(titleText);
            // Colours the text from index 0 through the first ")" inclusive, so the highlighted
            // part depends on where the first ")" falls in the title.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.kjb_exe_yello_l)), 0, titleText.indexOf(")") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            seeSolutionFgTitleTv.setText(spannableString);
            seeSolutionVoiceRl.setOnClickListener(onClickListener);
            // The options are bound before the result section; both read the question chosen
            // above.
            initLvAdapter();
            initResultExplain();
        }
    }

    /**
     * 设置ListView-Option的数据
     */
    private void initLvAdapter() {
        List<String> options = new ArrayList<>();
        // For choice questions, options A to D are added in order and empty ones are skipped, so
        // if B is empty, C moves to position 1 and is labelled "B" by the adapter.
        if (question.getTypeCode() != 3) {
            String a = question.getItemA();
            String b = question.getItemB();
            String c = question.getItemC();
            String d = question.getItemD();
            if (!TextUtils.isEmpty(a)) {
                options.add(a);
            }
            if (!TextUtils.isEmpty(b)) {
                options.add(b);
            }
            if (!TextUtils.isEmpty(c)) {
                options.add(c);
            }
            if (!TextUtils.isEmpty(d)) {
                options.add(d);
            }
        } else {
            //判断题的选项-A:正确；B:错误
            options.add(context.getString(R.string.kjb_exe_ture_text));
            options.add(context.getString(R.string.kjb_exe_false_text));
        }
        String selectAnswer = question.getSelectAnswer();
        // The learner's stored selection is handed to the adapter so it can mark the chosen rows.
        seeSolutionOptionAdapter = new OptionAdapter(options, context, selectAnswer);
        seeSolutionFgOptionsLv.setAdapter(seeSolutionOptionAdapter);
    }

    /**
     * 解析数据
     */
    private void initResultExplain() {
        if (null != question) {
            String selectAnswer = question.getSelectAnswer();
            String answer = question.getAnswer();
            String vioceUrl = question.getAnalyzeVoiceUrl();
            // Each "<br />" becomes a newline before the HTML is stripped, so line breaks survive,
            // and any leftover "&nbsp;" entities are removed afterwards.
            String analysisText = new HtmlTextUtil().deleteHTMLTag(question.getAnalyzeText().replace("<br />", "\n")).replace("&nbsp;", "");
            int typeCode = question.getTypeCode();
            /**
             * 判断是否做对题
             */
            if (typeCode == 2) {
                //多选题
                int optionsSum = 0;
                if (!TextUtils.isEmpty(selectAnswer)) {
                    char[] optionChars = selectAnswer.toCharArray();
                    for (int i = 0; i < optionChars.length; i++) {
                        optionsSum += optionChars[i];
                    }
                }
                int answerSum = 0;
                if (!TextUtils.isEmpty(answer)) {
                    char[] answerChars = answer.toCharArray();
                    for (int i = 0; i < answerChars.length; i++) {
                        if (' ' != answerChars[i]) {
                            answerSum += answerChars[i];
                        }
                    }
                }
                if (MCQConfirm(answer, selectAnswer)) {
                    seeSolutionResultTieleTv.setBackgroundColor(resources.getColor(R.color.kjb_exe_green_l));
                    seeSolutionMyResultTextTv.setTextColor(resources.getColor(R.color.kjb_exe_green_l));
                    seeSolutionMyResultTv.setTextColor(resources.getColor(R.color.kjb_exe_green_l));
                } else {
                    seeSolutionResultTieleTv.setBackgroundColor(resources.getColor(R.color.kjb_lib_red_l));
                    seeSolutionMyResultTextTv.setTextColor(resources.getColor(R.color.kjb_lib_red_l));
                    seeSolutionMyResultTv.setTextColor(resources.getColor(R.color.kjb_lib_red_l));
                }
            } else if (typeCode == 1) {
                //单选题
                if (!TextUtils.isEmpty(answer) && !TextUtils.isEmpty(selectAnswer)) {
                    if (answer.trim().equals(selectAnswer.trim())) {
                        seeSolutionResultTieleTv.setBackgroundColor(resources.getColor(R.color.kjb_exe_green_l));
                        seeSolutionMyResultTextTv.setTextColor(resources.getColor(R.color.kjb_exe_green_l));
                        seeSolutionMyResultTv.setTextColor(resources.getColor(R.color.kjb_exe_green_l));
                    } else {
                        seeSolutionResultTieleTv.setBackgroundColor(resources.getColor(R.color.kjb_lib_red_l));
                        seeSolutionMyResultTextTv.setTextColor(resources.getColor(R.color.kjb_lib_red_l));
                        seeSolutionMyResultTv.setTextColor(resources.getColor(R.color.kjb_lib_red_l));
                    }
                } else {
                    seeSolutionResultTieleTv.setBackgroundColor(resources.getColor(R.color.kjb_lib_red_l));
                    seeSolutionMyResultTextTv.setTextColor(resources.getColor(R.color.kjb_lib_red_l));
                    seeSolutionMyResultTv.setTextColor(resources.getColor(R.color.kjb_lib_red_l));
                }
            } else if (typeCode == 3) {
                //判断题
                boolean isOk = false;
                if ("A".equals(selectAnswer)) {
                    if (context.getString(R.string.kjb_exe_ture_text).equals(answer)) {
                        isOk = true;
                    }
                } else if ("B".equals(selectAnswer)) {
                    if (context.getString(R.string.kjb_exe_false_text).equals(answer)) {
                        isOk = true;
                    }
                }
                if (isOk) {
                    seeSolutionResultTieleTv.setBackgroundColor(resources.getColor(R.color.kjb_exe_green_l));
                    seeSolutionMyResultTextTv.setTextColor(resources.getColor(R.color.kjb_exe_green_l));
                    seeSolutionMyResultTv.setTextColor(resources.getColor(R.color.kjb_exe_green_l));
                } else {
                    seeSolutionResultTieleTv.setBackgroundColor(resources.getColor(R.color.kjb_lib_red_l));
                    seeSolutionMyResultTextTv.setTextColor(resources.getColor(R.color.kjb_lib_red_l));
                    seeSolutionMyResultTv.setTextColor(resources.getColor(R.color.kjb_lib_red_l));
                }
            }
            /**
             * 设置我的答案
             */
            if (!TextUtils.isEmpty(selectAnswer)) {
                if (typeCode == 3) {
                    if ("A".equals(selectAnswer)) {
                        seeSolutionMyResultTv.setText(context.getString(R.string.kjb_exe_ture_text));
                    } else if ("B".equals(selectAnswer)) {
                        seeSolutionMyResultTv.setText(context.getString(R.string.kjb_exe_false_text));
                    }
                } else if (typeCode == 1) {
                    seeSolutionMyResultTv.setText(selectAnswer);
                } else if (typeCode == 2) {
                    seeSolutionMyResultTv.setText(AnswerUtils.formatAnswerChars(selectAnswer.toCharArray()));
                }
            } else {
                //题目未做
                seeSolutionMyResultTv.setText(" ");
            }
            /**
             * 设置确认结果
             */
            if (!TextUtils.isEmpty(answer)) {
                seeSolutionConfirmResultTv.setText(answer);
            } else {
                seeSolutionConfirmResultTv.setText(answer);
            }
            /**
             * 语音
             */
            if (!TextUtils.isEmpty(vioceUrl)) {
                seeSolutionVoiceTv.setVisibility(View.VISIBLE);
                seeSolutionVoiceRl.setVisibility(View.VISIBLE);
            } else {
                seeSolutionVoiceTv.setVisibility(View.GONE);
                seeSolutionVoiceRl.setVisibility(View.GONE);
            }
            /**
             * 文本解析
             */
            if (!TextUtils.isEmpty(analysisText)) {
                seeSolutionTextExplanTv.setText(analysisText);
            } else {
                //隐藏-文本解析
                seeSolutionTextExplanTv.setVisibility(View.GONE);
                seeSolutionTextExplanTitleTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created when the fragment is constructed and given this fragment, so it can call back into
     * its members.
     */
    View.OnClickListener onClickListener = new VoiceClickListener(this);

    /**
     * Read by midiaPlayerOpr to choose between starting a new player and stopping; every path
     * shown here resets it to false.
     */
    boolean playState = false;

    /**
     * MediaPlayer播放
     */
    final void midiaPlayerOpr() {
        seeSolutionNewImgAni.setImageResource(R.drawable.kjb_exe_voice1);
        anim = (AnimationDrawable) seeSolutionNewImgAni.getDrawable();
        anim.start();
        if (playState == false) {
            MEDIA = new MediaPlayer();
            try {
                // A locally stored file path is preferred; otherwise the voice URL is resolved
                // through FilePathUtils and parsed as a Uri.
                if (!TextUtils.isEmpty(question.getAnalyzeVideoLocalAddress())) {
                    File file = new File(question.getAnalyzeVideoLocalAddress());
                    MEDIA.setDataSource(file.getAbsolutePath());
                } else {
                    MEDIA.setDataSource(context, Uri
                            .parse(FilePathUtils.getCurrentFilepath(context, question.getAnalyzeVoiceUrl(), "")));
                }
                //异步准备
                MEDIA.prepareAsync();
                MEDIA.setOnPreparedListener(new PreparedListener(this));
                MEDIA.setOnCompletionListener(new CompletionListener(this));
                MEDIA.setOnErrorListener(new ErrorListener(this));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // playState ends up false whether or not the player was playing, and the animation
            // started at the top of this method is stopped again.
            if (MEDIA != null && MEDIA.isPlaying()) {
                MEDIA.stop();
                playState = false;
            } else {
                playState = false;
            }
            if (anim != null) {
                anim.stop();
            }
        }
    }

    /**
     * Supplies one row per option string, marking the learner's selection with a filled icon and
     * prefixing choice rows with their letter.
     */
    private class OptionAdapter extends BaseAdapter {
        private List<String> options;
        private Context context;
        private String selectAnswer;

        public OptionAdapter(List<String> options, Context context, String selectAnswer) {
            this.options = options;
            this.context = context;
            this.selectAnswer = selectAnswer;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int i) {
            return options.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh holder is made each call but is replaced by the tagged one when a row view
            // is reused.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.kjb_exe_item_lv_answer_option, null);
                holder.optionIcon = (ImageView) convertView.findViewById(R.id.answer_fg_optios_iv);
                holder.optionText = (TextView) convertView.findViewById(R.id.answer_fg_optios_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every row first gets the unselected icon for its type (c1 for multiple choice, s1
            // otherwise), so a reused row never keeps a previous selected icon.
            int typeCode = question.getTypeCode();
            if (typeCode == 2) {
                holder.optionIcon.setImageResource(R.drawable.kjb_exe_answer_option_c1);
            } else if (typeCode == 1 || typeCode == 3) {
                holder.optionIcon.setImageResource(R.drawable.kjb_exe_answer_option_s1);
            }
            /**设置选项图标*/
            /**多选*/
            if (typeCode == 2) {
                if (!TextUtils.isEmpty(selectAnswer)) {
                    // The selection letters become row indexes, e.g. "AC" gives {0, 2}, so rows 0
                    // and 2 get the selected multiple-choice icon.
                    HashSet<Integer> set = formatSelectAnswerToSet(selectAnswer);
                    for (Integer integer : set) {
                        if (position == integer) {
                            holder.optionIcon.setImageResource(R.drawable.kjb_exe_answer_option_c2);
                        }
                    }
                }
            } else if (typeCode == 1 || typeCode == 3) {
                /**单选或判断题*/
                holder.optionIcon.setImageResource(R.drawable.kjb_exe_answer_option_s1);
                if (!TextUtils.isEmpty(selectAnswer)) {
                    // A single letter maps to a row index, e.g. "B" gives 1, so the second row
                    // gets the selected single-choice icon; -1 matches no row.
                    int choicePosition = formatSelectAnswerToNum(selectAnswer);
                    if (position == choicePosition) {
                        holder.optionIcon.setImageResource(R.drawable.kjb_exe_answer_option_s2);
                    }
                }
            }
            /**设置选项的标识*/
            if (typeCode == 1 || typeCode == 2) {
                switch (position) {
                    case 0:
                        holder.optionText.setText("A  " + options.get(position));
                        break;
                    case 1:
                        holder.optionText.setText("B  " + options.get(position));
                        break;
                    case 2:
                        holder.optionText.setText("C  " + options.get(position));
                        break;
                    case 3:
                        holder.optionText.setText("D  " + options.get(position));
                        break;
                }
            } else {
                holder.optionText.setText(options.get(position));
            }
            return convertView;
        }

        class ViewHolder {
            ImageView optionIcon;
            TextView optionText;
        }
    }

    /**
     * 单选题-格式化选择的答案
     */
    private int formatSelectAnswerToNum(String optionsFlagStrs) {
        if (!TextUtils.isEmpty(optionsFlagStrs) && optionsFlagStrs.length() == 1) {
            if ("A".equals(optionsFlagStrs)) {
                return 0;
            } else if ("B".equals(optionsFlagStrs)) {
                return 1;
            } else if ("C".equals(optionsFlagStrs)) {
                return 2;
            } else if ("D".equals(optionsFlagStrs)) {
                return 3;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }


    /**
     * 多选-格式化选择的答案
     */
    private HashSet<Integer> formatSelectAnswerToSet(String optionsFlagStrs) {
        HashSet<Integer> set = new HashSet<Integer>();
        char[] chars = optionsFlagStrs.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char optionFlag = chars[i];
            if ('A' == optionFlag) {
                set.add(0);
            } else if ('B' == optionFlag) {
                set.add(1);
            } else if ('C' == optionFlag) {
                set.add(2);
            } else if ('D' == optionFlag) {
                set.add(3);
            }
        }
        return set;
    }

    /**
     * 打开Loding对话框
     */
    private void openLoadingPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.kjb_exe_pop_vice_loading, null);
        loadingPop = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingPop.setFocusable(true);
        loadingPop.setOutsideTouchable(true);
    }

    /**
     * 关闭Loding对话框
     */
    private void closeLoadingPop() {
        // Does nothing when no popup exists or it is not showing.
        if (loadingPop != null && loadingPop.isShowing()) {
            loadingPop.dismiss();
        }
    }

    /**
     * The handler is created before the task, which runs immediately and then every 2000 ms on the
     * Timer's own thread.
     */
    private void initAnswerTimer() {
        handler = new MessageHandler();
        AnswerTimerTask task = new AnswerTimerTask(this);
        timer = new Timer();
        timer.schedule(task, 0, 2000);
    }

    /**
     * Handles messages on the thread whose looper was current when it was created; only what == 1
     * is checked.
     */
    class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
            }
        }
    }

    /**
     * 多选题对比
     */
    private boolean MCQConfirm(String answer, String selectAnswer) {
        //记录选择正确的个数
        int count = 0;
        boolean isOk = false;
        //获取正确答案的选项
        String answerStrs = AnswerUtils.formatAnswer(answer);
        if (!TextUtils.isEmpty(selectAnswer)) {
            if (!TextUtils.isEmpty(answerStrs)) {
                if (selectAnswer.length() == answerStrs.length()) {
                    char[] selectStrC = selectAnswer.toCharArray();
                    for (int i = 0; i < selectStrC.length; i++) {
                        char select = selectStrC[i];
                        if (answerStrs.contains(String.valueOf(select))) {
                            count++;
                        }
                    }
                    if (count == answerStrs.length()) {
                        isOk = true;
                    }
                }
            }
        }
        return isOk;
    }

    /**
     * 暂停语音播放
     */
    public void pauseMedia() {
        if (anim != null && anim.isRunning()) {
            anim.stop();
            seeSolutionNewImgAni.setImageResource(R.drawable.kjb_exe_play3);
        }
        if (null != MEDIA && MEDIA.isPlaying()) {
            MEDIA.stop();
            MEDIA.release();
            MEDIA = null;
            playState = false;
        }
    }
}
