package duia.living.sdk.core.utils.questionbankview.tiankong;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.StringUtil;
import com.tencent.mars.xlog.Log;

import duia.living.sdk.R;
import duia.living.sdk.core.model.LivingTitle;
import duia.living.sdk.core.utils.questionbankview.QbankTiTitleBodyTextViewBase;
import duia.living.sdk.core.utils.questionbankview.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：填空对应的题目和选项
 */
public class TianKongTextView extends QbankTiTitleBodyTextViewBase implements ITianKongTitleTextViewDataSet {
    public static final String TIAN_KONG_KONG_TAG = "_____";
    CharSequence mTitleBody;
    List<LivingTitle.Option> mOptions;
    List<LivingTitle.Answer> mRightAnswers;
    List<LivingTitle.Answer> mUserAnswers;
    TianKongXuanZeSelectAnswerDialog tianKongXuanZeSelectAnswerDialog;
    OptionRecyclerViewAdapter optionRecyclerViewAdapter;
    int mTemplate;
    int containsTIAN_KONG_KONG_TAGCount ;
    boolean mIsSeeJieXi ;
   final String KONG_START_END_INTERVAL = "   ";
    OnUserAnswerChangeListener mOnUserAnswerChangeListener;

    public TianKongTextView(Context context) {
        super(context);
        mIsSeeJieXi = false;
    }

    public TianKongTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mIsSeeJieXi = false;
    }

    public TianKongTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIsSeeJieXi = false;
    }

    @Override
    public void setTitleBody(CharSequence titleBody) {
        this.mTitleBody = titleBody;
        setText(mTitleBody,BufferType.NORMAL);

    }

    @Override
    public void setTianKongDataSet(CharSequence titleBody, List<LivingTitle.Option> options, List<LivingTitle.Answer> rightAnswers, List<LivingTitle.Answer> userAnswers, int template, boolean isSeeJieXi) {
        if (template!=8&&template!=7){
            setTitleBody(titleBody);
        }else {
            // Only templates 8 (choose an option per blank) and 7 (type an answer per blank) get
            // clickable blanks; any other template is shown as plain text.
            containsTIAN_KONG_KONG_TAGCount= StringUtil.containsStrCount(titleBody,TIAN_KONG_KONG_TAG);
            int rightAnswersCount = rightAnswers!=null?rightAnswers.size():0;
            // A mismatch is only logged; missing right answers are later treated as empty, so
            // those blanks are shown as wrong in explanation mode.
            if (containsTIAN_KONG_KONG_TAGCount!=rightAnswersCount){
                Log.e(TianKongTextView.class.getSimpleName(),"setTianKongDataSet error : containsTIAN_KONG_KONG_TAGCount != rightAnswers.size() , titleBody ="+titleBody);
            }
            this.mTitleBody = titleBody;
            this.mOptions = options;
            this.mRightAnswers = rightAnswers;
            this.mUserAnswers=userAnswers;
            this.mTemplate = template;
            this.mIsSeeJieXi = isSeeJieXi;
            // A missing, empty or wrongly sized user answer list is replaced by one empty Answer
            // per blank, so addClickColorUnderlineByUserAnswer can index mUserAnswers by blank
            // number without bounds errors.
            if (mUserAnswers==null||mUserAnswers.size()==0||mUserAnswers.size()!=containsTIAN_KONG_KONG_TAGCount){
                Log.e(TianKongTextView.class.getSimpleName(),"mUserAnswers == null || mUserAnswers.size() == 0 || mUserAnswers.size() != containsTIAN_KONG_KONG_TAGCount titleBody = "+titleBody);
                mUserAnswers = new ArrayList<>();
                for (int i=0;i<containsTIAN_KONG_KONG_TAGCount;i++){
                    mUserAnswers.add(new LivingTitle.Answer());
                }
            }
            addClickColorUnderlineByUserAnswer();
            // A transparent highlight stops the press colour from flashing over the blank when it
            // is tapped.
            setHighlightColor(Color.TRANSPARENT);
            //设置TextView可点击
            setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public void setOnUserAnswerChangeListener(OnUserAnswerChangeListener onUserAnswerChangeListener) {
        this.mOnUserAnswerChangeListener = onUserAnswerChangeListener;
    }

    private void notifyUserAnswerDataSetChanged(){
        addClickColorUnderlineByUserAnswer();
    }

    /**
     * Rebuilds the whole text from mTitleBody each time, replacing every "_____" in order with a
     * clickable, coloured, underlined span. Because it starts from the untouched title, it can be
     * called again after any answer changes.
     */
    private void addClickColorUnderlineByUserAnswer(){
        String originalTitleText = this.mTitleBody.toString();
        String titleText = originalTitleText;
        SpannableStringBuilder ssbTitle = new SpannableStringBuilder(mTitleBody);
        for (int i=0;i<containsTIAN_KONG_KONG_TAGCount;i++){
            String userAnswer=mUserAnswers.get(i).getAnswer();
            SpannableString kongSpannableString = createTianKongSpannableString(userAnswer,mIsSeeJieXi);
            int theColor;
            if (mIsSeeJieXi) {
                LivingTitle.Answer rightAnswer;
                // Guards against fewer right answers than blanks; an empty Answer never matches,
                // so the blank is coloured as wrong.
                if (mRightAnswers!= null&& mRightAnswers.size()-1>=i){
                    rightAnswer = mRightAnswers.get(i);
                }else{
                    rightAnswer = new LivingTitle.Answer();
                }
                // An empty user answer is never counted as correct, even if the right answer is
                // also empty.
                if (!TextUtils.isEmpty(userAnswer)
                        && userAnswer.equals(rightAnswer.getAnswer())) {//答案正确
                    theColor = getContext().getResources().getColor(R.color.lv_cl_47c88a);
                } else {
                    theColor = getContext().getResources().getColor(R.color.cl_f06770);
                }
            } else {
                if (TextUtils.isEmpty(userAnswer)) {//未答题
                    theColor = getContext().getResources().getColor(R.color.cl_999999);
                } else {
                    theColor = getContext().getResources().getColor(R.color.cl_fca600);
                }
            }

             TongKongViewClickableSpan tongKongViewClickableSpan = new TongKongViewClickableSpan(i, getContext(), theColor, new OnTianKongSpanClickListenner() {
                @Override
                public void onTianKongSpanClick(final int index) {
                    // In explanation mode the spans still draw but clicks do nothing.
                    if (!mIsSeeJieXi) {//不是解析展示才能点击交互
                        if (mTemplate==8){
                            //单选填空

                            if (tianKongXuanZeSelectAnswerDialog==null){
                                tianKongXuanZeSelectAnswerDialog = new TianKongXuanZeSelectAnswerDialog(getContext());
                            }
                            // A new adapter is built on each click so the dialog shows the current
                            // options and answers; the dialog itself is reused.
                            optionRecyclerViewAdapter = new OptionRecyclerViewAdapter(getContext(), mOptions,mUserAnswers);
                            tianKongXuanZeSelectAnswerDialog.setAdapter(optionRecyclerViewAdapter);
                            BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // index is the blank clicked, captured when the span was
                                    // built, so the chosen option's text goes into that blank
                                    // only.
                                    mUserAnswers.get(index).setAnswer(optionRecyclerViewAdapter.getData().get(position).getOptionDes());
                                    notifyUserAnswerDataSetChanged();
                                    if (mOnUserAnswerChangeListener!=null){
                                        mOnUserAnswerChangeListener.onUserAnswerChange(mUserAnswers);
                                    }
                                    tianKongXuanZeSelectAnswerDialog.dismiss();
                                }
                            };
                            tianKongXuanZeSelectAnswerDialog.setOnItemClickListener(listener);

                            tianKongXuanZeSelectAnswerDialog.show();
                        }else if (mTemplate==7){
                            //填空题
                            final String tellmeUserAnswer = mUserAnswers.get(index).getAnswer();
                            TianKongDialogFragment dialogFragment = new TianKongDialogFragment();
                            Bundle dialogFragmentArgs = new Bundle();
                            dialogFragmentArgs.putString("living_qbank_tiankong_dialog_already_input_answer",tellmeUserAnswer);
                            dialogFragment.setArguments(dialogFragmentArgs);
                            Context context = getContext();
                            // The text-input dialog can only be shown from a FragmentActivity;
                            // with any other context the click is silently ignored.
                            if (context instanceof FragmentActivity) {
                                FragmentActivity fragmentActivity = (FragmentActivity) context;
                                dialogFragment.setmOnTianKongDialogFragmentDismissListenner(new OnTianKongDialogFragmentDismissListenner() {
                                    @Override
                                    public void onDissmi(String userInputTellMeAnswer) {
                                        mUserAnswers.get(index).setAnswer(userInputTellMeAnswer);
                                        notifyUserAnswerDataSetChanged();
                                        if (mOnUserAnswerChangeListener!=null){
                                            mOnUserAnswerChangeListener.onUserAnswerChange(mUserAnswers);
                                        }
                                    }
                                });
                                dialogFragment.show(fragmentActivity.getSupportFragmentManager(), TianKongDialogFragment.class.getName());
                            }
                        }
                    }
                }
             });

             kongSpannableString.setSpan(tongKongViewClickableSpan,0,kongSpannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search runs on titleText, not on ssbTitle, so after each replacement titleText
            // must be updated the same way or later indices would drift; blank i is always the
            // first remaining tag.
            int tianKongStartInt = titleText.indexOf(TIAN_KONG_KONG_TAG);
            int tianKongEndInt = tianKongStartInt + TIAN_KONG_KONG_TAG.length();

            ssbTitle.replace(tianKongStartInt,tianKongEndInt,kongSpannableString);
            titleText = titleText.substring(0,tianKongStartInt)+kongSpannableString.toString()+titleText.substring(tianKongEndInt);
        }
        setText(ssbTitle,BufferType.NORMAL);
    }

    /**
     * Pads the text with three spaces on each side so the underline is wider than the answer.
     * Example: answer "A" gives "   A   ", 7 characters.
     */
    private SpannableString createTianKongSpannableString(String userAnswer, boolean isSeeJieXi) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(KONG_START_END_INTERVAL);

        if (TextUtils.isEmpty(userAnswer)){
            if (isSeeJieXi){
                stringBuilder.append(getContext().getString(R.string.lv_qbank_no_do_exercise));
            }else{
                stringBuilder.append(getContext().getString(R.string.lv_qbank_click_do_exercise));
            }
        }else{
            stringBuilder.append(userAnswer);
        }

        stringBuilder.append(KONG_START_END_INTERVAL);
        SpannableString spannableString = new SpannableString(stringBuilder);
        return spannableString;
    }
    class TongKongViewClickableSpan extends ClickableSpan{
        int mIndex = 0;
        Context mContext;
        int mTheKongColor;
        OnTianKongSpanClickListenner mOnTianKongSpanClickListenner;

        public TongKongViewClickableSpan() {
        }

        public TongKongViewClickableSpan(int index, Context context, int theKongColor,OnTianKongSpanClickListenner onTianKongSpanClickListenner) {
            mIndex = index;
            this.mContext=context;
            this.mTheKongColor=theKongColor;
            this.mOnTianKongSpanClickListenner = onTianKongSpanClickListenner;
        }


        @Override
        public void updateDrawState(TextPaint paint) {
            // Every blank is drawn underlined at 14sp in its state colour, whatever the size of
            // the surrounding text.
            paint.setColor(mTheKongColor);
            paint.setUnderlineText(true);
            paint.setTextSize(ScreenUtil.sp2px(mContext,14));
        }
        @Override
        public void onClick(View widget) {
            if (mOnTianKongSpanClickListenner!=null) {
                mOnTianKongSpanClickListenner.onTianKongSpanClick(mIndex);
            }
        }
    }
    private interface OnTianKongSpanClickListenner{
        void onTianKongSpanClick(int index);
    }

    class ListPopupWindowAdapter extends BaseAdapter<LivingTitle.Option>{
        Context mContext;

        public void setmTextColor(int mTextColor) {
            this.mTextColor = mTextColor;

        }

        int mTextColor;

        public int getmTextColor() {
            return mTextColor;
        }
        public ListPopupWindowAdapter() {
            super();
        }

        public ListPopupWindowAdapter(Context context, List<LivingTitle.Option> data, int textColor) {
            super(data);
            this.mContext = context;
            this.mTextColor = textColor;
        }


        /**
         * Reuses convertView through its ViewHolder tag; text colour and text are set on every
         * bind so recycled rows do not keep old values.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if(convertView==null){
                holder = new ViewHolder();
                TextView textView = new TextView(mContext);
                AbsListView.LayoutParams tvLp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(tvLp);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.sp2px(mContext,16));

                int padddingH = ScreenUtil.dip2px(mContext,8);
                int padddingV = ScreenUtil.dip2px(mContext,4);
                textView.setPadding(padddingH,padddingV,padddingH,padddingV);
                convertView = textView;
                holder.itemOptionTv = textView;
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.itemOptionTv.setTextColor(mTextColor);
            holder.itemOptionTv.setText(getmItems().get(i).getOptionDes());
            return convertView;
        }
        class ViewHolder{
            TextView itemOptionTv;
        }
    }
    public interface OnUserAnswerChangeListener{
        void onUserAnswerChange(List<LivingTitle.Answer> userAnswers);
    }
}
