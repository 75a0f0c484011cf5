/*
 * Renders a question body whose blanks are marked by "_____" as clickable, colored, underlined
 * spans. For templates 7, 8 and 11, setTianKongDataSet stores the body, options and answer lists,
 * then addClickColorUnderlineByUserAnswer swaps each marker for the blank's answer or a
 * placeholder. Other templates show the body unchanged. Tapping a blank on the answering page
 * opens an option dialog for template 8 or a typing dialog for template 7. The chosen text goes
 * into mUserAnswers at that blank's index, the text is rebuilt and UserAnswerChangeListener gets
 * the whole list. With mIsSeeJieXi set, blanks are colored by correctness and taps are ignored.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.titleview.QbankTiTitleBodyTextViewBase;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 填空题  富文本
 */
public class TianKongTextView extends QbankTiTitleBodyTextViewBase {

    /**
     * Created on the first template-8 tap and reused for later taps.
     */
    TianKongSelectDialog tianKongXuanZeSelectAnswerDialog;
    /**
     * Replaced on every template-8 tap, so the selected-option colors follow the current answers.
     */
    OptionRecyclerViewAdapter optionRecyclerViewAdapter;


    /**
     * 做题情况下 如果没有做的话，填空题空格为  点击还可以做这一题
     * 如果做了的话  那么填空题空格为  用户输入的内容
     * 用户输入的内容  以后会跟答案对比  然后是否是正确答案
     * 原题解析的时候  如果填空题没有做  那么填空题空格为   用户没有做这一题
     * 如果做了  那么填空题空格为   用户输入的内容
     * 用户的答案正确与否 以 用户输入的内容 和 正确答案的内容相比  相等就是正确  不相等就是错误
     * 答案前后用空格隔开 视觉上隔开空格和文本内容
     */
    public static final String TIAN_KONG_KONG_TAG = "_____";
    /**
     * Padding added before and after each blank's text, so "cat" becomes "   cat   ".
     */
    final String KONG_START_END_INTERVAL = "   ";
    /**
     * Number of blanks in the current body. It sets how many markers are replaced and how many
     * user answers are kept.
     */
    int containsTIAN_KONG_KONG_TAGCount;
    List<Title.Answer> mRightAnswers;
    List<Title.Answer> mUserAnswers;
    CharSequence mTitleBody; //题干中 _____ 的个数是空的个数
    int mTemplate;
    /**
     * True on the analysis page, where blanks show correctness colors and taps do nothing.
     */
    boolean mIsSeeJieXi = false;
    UserAnswerChangeListener mOnUserAnswerChangeListener;
    List<Title.Option> mOptions;

    public TianKongTextView(Context context) {
        super(context);
    }

    public TianKongTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TianKongTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //仅做题目题干显示
    public void setTitleBody(CharSequence titleBodyWithListenner) {
        // Shows the body as plain text with no blank spans. It is also the fallback path of
        // setTianKongDataSet.
        this.mTitleBody = titleBodyWithListenner;
        setText(titleBodyWithListenner, BufferType.NORMAL);
    }

    /**
     * 填空题
     *
     * @param titleBody
     * @param rightAnswers 正确答案
     * @param userAnswers  用户做的答案
     */
    //解析页面的填空题 填空_____
    public void setTianKongDataSet(CharSequence titleBody, List<Title.Option> options, List<Title.Answer> rightAnswers, List<Title.Answer> userAnswers, int template, boolean isSeeJieXi) {

        // Only templates 8, 7 and 11 get blank spans. Templates 8 and 7 differ in the dialog a tap
        // opens, while 11 has no tap action and always uses the group19 color in analysis.
        if (template == 8
                || template == 7
                || template == 11) {
            containsTIAN_KONG_KONG_TAGCount = StringUtil.containsStrCount(titleBody, TIAN_KONG_KONG_TAG);
            int rightAnswersCount = rightAnswers != null ? rightAnswers.size() : 0;
            // A mismatch between blanks and right answers is only logged. Rendering continues, and
            // missing right answers count as empty when coloring.
            if (containsTIAN_KONG_KONG_TAGCount != rightAnswersCount)
                Log.e(TianKongTextView.class.getSimpleName(), "setTianKongDataSet error : containsTIAN_KONG_KONG_TAGCount != rightAnswers.size() , titleBody =" + titleBody);
            mTitleBody = titleBody;
            mOptions = options;
            mRightAnswers = rightAnswers;
            mUserAnswers = userAnswers;
            mTemplate = template;
            mIsSeeJieXi = isSeeJieXi;

            // If saved answers are missing or their count differs from the blank count, a fresh
            // list of empty answers is built, one per blank. For example, 3 blanks with 2 saved
            // answers gives 3 empty ones, and the saved answers are not shown. The caller's list
            // is left unmodified in that case.
            if (mUserAnswers == null || mUserAnswers.size() == 0 || mUserAnswers.size() != containsTIAN_KONG_KONG_TAGCount) {
                Log.e(TianKongTextView.class.getSimpleName(), "mUserAnswers == null || mUserAnswers.size() == 0 || mUserAnswers.size() != containsTIAN_KONG_KONG_TAGCount titleBody = " + titleBody);
                mUserAnswers = new ArrayList<Title.Answer>();
                for (int i = 0; i < containsTIAN_KONG_KONG_TAGCount; i++)
                    mUserAnswers.add(new Title.Answer());
            }
            /**
             * 富文本的方式实现填空题  主要是点击事件
             */
            addClickColorUnderlineByUserAnswer();
            setHighlightColor(Color.TRANSPARENT); //去掉textview点击的时候的背景
            // Without LinkMovementMethod, taps would not reach the ClickableSpan blanks.
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setTitleBody(titleBody);
        }
    }

    public void setOnUserAnswerChangeListener(UserAnswerChangeListener mOnUserAnswerChangeListener) {
        this.mOnUserAnswerChangeListener = mOnUserAnswerChangeListener;
    }

    private void notifyUserAnswerDataSetChanged() {
        // Rebuilds the whole spanned text from mTitleBody and the current mUserAnswers.
        addClickColorUnderlineByUserAnswer();
    }

    private void addClickColorUnderlineByUserAnswer() {
        // Starts from the original body each time, so a rebuild after an answer changes replaces
        // markers afresh rather than editing earlier spans.
        String bodyTitleStr = mTitleBody.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTitleBody);
        for (int i = 0; i < containsTIAN_KONG_KONG_TAGCount; i++) {
            String answer = mUserAnswers.get(i).getAnswer();
            SpannableString spannableString = createTianKongSpannableString(answer, mIsSeeJieXi);
            int color;

            // On the answering page, an empty blank is colored group14 and a filled one group17.
            if (mIsSeeJieXi) {
                // Picks the right answer at the same index, or an empty Answer when the list is
                // null or shorter than the blank count.
                Title.Answer rightAnswer = mRightAnswers != null && mRightAnswers.size() - 1 >= i ? mRightAnswers.get(i) : new Title.Answer();

                // Correct means a non-empty user answer exactly equal to the right answer string,
                // with no trimming or case folding. A correct blank gets group10 and anything else
                // gets group19.
                if (!TextUtils.isEmpty(answer) && answer.equals(rightAnswer.getAnswer())) {
                    color = getContext().getResources().getColor(R.color.qbank_daynight_group10);
                } else {
                    color = getContext().getResources().getColor(R.color.qbank_daynight_group19);
                }
                if (mTemplate == 11) {
                    color = getContext().getResources().getColor(R.color.qbank_daynight_group19);
                }
            } else {
                //做题页
                if (TextUtils.isEmpty(answer)) {
                    color = getContext().getResources().getColor(R.color.qbank_daynight_group14);
                } else {
                    color = getContext().getResources().getColor(R.color.qbank_daynight_group17);
                }
            }

            // The span covers the whole padded segment, so tapping the spaces around the text also
            // counts. Index i ties the span to its slot in mUserAnswers.
            spannableString.setSpan(new BlankSpan(i, getContext(), color, new BlankClickListener() {
                @Override
                public void onBlankClick(int index) {

                    if (mIsSeeJieXi) { //解析页面不让点击

                    } else {
                        if (mTemplate == 8) {
                            if (tianKongXuanZeSelectAnswerDialog == null) {
                                tianKongXuanZeSelectAnswerDialog = new TianKongSelectDialog(getContext());
                            }
                            // Passes mUserAnswers so options already used in any blank are colored
                            // differently.
                            optionRecyclerViewAdapter = new OptionRecyclerViewAdapter(getContext(), mOptions, mUserAnswers);
                            tianKongXuanZeSelectAnswerDialog.setAdapter(optionRecyclerViewAdapter);
                            BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position indexes the adapter data, which the adapter sorted
                                    // by option id. That option's text becomes this blank's
                                    // answer.
                                    mUserAnswers.get(index).setAnswer(((Title.Option) optionRecyclerViewAdapter.getData().get(position)).getOptionDes());
                                    notifyUserAnswerDataSetChanged();
                                    if (mOnUserAnswerChangeListener != null) {
                                        mOnUserAnswerChangeListener.onUserAnswersChanged(mUserAnswers);
                                    }
                                    tianKongXuanZeSelectAnswerDialog.dismiss();
                                }
                            };
                            tianKongXuanZeSelectAnswerDialog.setOnItemClickListener(onItemClickListener);
                            tianKongXuanZeSelectAnswerDialog.show();
                        } else if (mTemplate == 7) {
                            // Prefills the typing dialog with this blank's current answer through
                            // the fragment's arguments.
                            String alreadyAnswer = mUserAnswers.get(index).getAnswer();
                            TianKongDialogFragment tianKongDialogFragment = new TianKongDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("qbankTianKongDialogAlreayInputAnswer", alreadyAnswer);
                            tianKongDialogFragment.setArguments(bundle);
                            Context context = getContext();
                            // The dialog needs a FragmentActivity's fragment manager. With any
                            // other context the tap does nothing.
                            if (context instanceof FragmentActivity) {
                                FragmentActivity activity = (FragmentActivity) context;
                                tianKongDialogFragment.setDismissListener(new AnswerInputListener() {
                                    @Override
                                    public void onAnswerInput(String theInputOfAnswer) {
                                        // Runs when the dialog is dismissed with its listener
                                        // kept. The typed text, even if empty, overwrites this
                                        // blank's answer.
                                        mUserAnswers.get(index).setAnswer(theInputOfAnswer);
                                        notifyUserAnswerDataSetChanged();
                                        if (mOnUserAnswerChangeListener != null) {
                                            mOnUserAnswerChangeListener.onUserAnswersChanged(mUserAnswers);
                                        }
                                    }
                                });
                                tianKongDialogFragment.show(activity.getSupportFragmentManager(), TianKongDialogFragment.class.getName());
                            }
                        }
                    }
                }
            }), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // bodyTitleStr mirrors the builder's text. Every earlier marker has already been
            // replaced, so indexOf finds the next one, and updating the copy in step keeps its
            // indices equal to the builder's. For "A _____ B _____" with "cat" as the first
            // answer, the marker at 2 becomes 9 characters, so the second marker moves from 10 to
            // 14.
            int titleBodyStratIndex = bodyTitleStr.indexOf(TIAN_KONG_KONG_TAG);
            spannableStringBuilder.replace(titleBodyStratIndex, titleBodyStratIndex + TIAN_KONG_KONG_TAG.length(), spannableString);
            bodyTitleStr = bodyTitleStr.substring(0, titleBodyStratIndex) + spannableString.toString() + bodyTitleStr.substring(titleBodyStratIndex + TIAN_KONG_KONG_TAG.length());

        }
        setText(spannableStringBuilder, BufferType.NORMAL);
    }

    /**
     * Builds the padded text for one blank: the answer when it is non-empty. Otherwise it uses
     * qbank_no_do_exercise in analysis, ten spaces for template 11, or qbank_click_do_exercise.
     */
    private SpannableString createTianKongSpannableString(String answer, boolean isSeeJiexi) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(KONG_START_END_INTERVAL);
        if (TextUtils.isEmpty(answer)) {
            if (isSeeJiexi) {
                stringBuilder.append(getContext().getString(R.string.qbank_no_do_exercise));
            } else if (mTemplate == 11) {
                stringBuilder.append("          ");
            } else {
                stringBuilder.append(getContext().getString(R.string.qbank_click_do_exercise));
            }
        } else {
            stringBuilder.append(answer);
        }
        stringBuilder.append(KONG_START_END_INTERVAL);
        return new SpannableString(stringBuilder);
    }


    private interface BlankClickListener {

        void onBlankClick(int index);
    }


    /**
     * Clickable span for one blank. It remembers the blank's index and forwards taps to a
     * BlankClickListener.
     */
    class BlankSpan extends ClickableSpan {
        int index = 0;
        Context context;
        int color;
        BlankClickListener listener;

        public BlankSpan(int index, Context context, int color, BlankClickListener listener) {
            this.index = index;
            this.context = context;
            this.color = color;
            this.listener = listener;
        }

        /**
         * Draws the blank in its chosen color, underlined and at a fixed 14sp, whatever the view's
         * own text size.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(true);
            ds.setTextSize(ScreenUtil.sp2px(context, 14f));
        }

        @Override
        public void onClick(View widget) {
            if (listener != null)
                listener.onBlankClick(index);
        }
    }

    /**
     * Receives the full mUserAnswers list after each change, in blank order.
     */
    public interface UserAnswerChangeListener {
        void onUserAnswersChanged(List<Title.Answer> userAnswers);
    }
}
