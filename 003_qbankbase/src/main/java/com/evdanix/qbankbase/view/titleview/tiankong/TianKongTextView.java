package com.evdanix.qbankbase.view.titleview.tiankong;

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
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.titleview.QbankTiTitleBodyTextViewBase;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class TianKongTextView extends QbankTiTitleBodyTextViewBase {
    public final static String TIAN_KONG_KONG_TAG = "_____";
    TianKongOptionDialog tianKongXuanZeSelectAnswerDialog;//模板8
    List<Title.Option> mOptions;//模板7、8
    TianKongAnswerChangeListener mOnUserAnswerChangeListener;
    OptionRecyclerViewAdapter optionRecyclerViewAdapter;

    int mTemplate;
    List<Title.Answer> mRightAnswers;
    CharSequence mTitleBody;
    List<Title.Answer> mUserAnswers;

    int containsTIAN_KONG_KONG_TAGCount;
    boolean mIsSeeJieXi = false;
    final String KONG_START_END_INTERVAL = "   ";

    public TianKongTextView(Context context) {
        super(context);
    }

    public TianKongTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TianKongTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleBody(CharSequence titleBody) {
        mTitleBody = titleBody;
        setText(mTitleBody, BufferType.NORMAL);
    }

    /**
     * 模板7、8为填空题：把题干中的每个空替换成可点击的答案文本；其他模板直接显示题干
     */
    public void setTianKongDataSet(CharSequence titleBody,
                                   List<Title.Option> options,
                                   List<Title.Answer> rightAnswers,
                                   List<Title.Answer> userAnswers,
                                   int template,
                                   boolean isSeeJieXi
    ) {
        if (template != 8 && template != 7) {
            setTitleBody(titleBody);
        } else {
            containsTIAN_KONG_KONG_TAGCount = StringUtil.containsStrCount(titleBody, TIAN_KONG_KONG_TAG);
            int rightAnswerlen = rightAnswers != null ? rightAnswers.size() : 0;
            if (containsTIAN_KONG_KONG_TAGCount != rightAnswerlen) {
                Log.e(TianKongTextView.class.getSimpleName(), "setTianKongDataSet error : containsTIAN_KONG_KONG_TAGCount != rightAnswers.size() , titleBody =" + titleBody);
            }
            mTitleBody = titleBody;
            mOptions = options;
            mRightAnswers = rightAnswers;
            mUserAnswers = userAnswers;
            mTemplate = template;
            mIsSeeJieXi = isSeeJieXi;
            if (mUserAnswers == null || mUserAnswers.size() == 0 || mUserAnswers.size() != containsTIAN_KONG_KONG_TAGCount) {
                Log.e(TianKongTextView.class.getSimpleName(), "mUserAnswers == null || mUserAnswers.size() == 0 || mUserAnswers.size() != containsTIAN_KONG_KONG_TAGCount titleBody = " + titleBody);
                mUserAnswers = new ArrayList<>();
                for (int i = 0; i < containsTIAN_KONG_KONG_TAGCount; i++) {
                    mUserAnswers.add(new Title.Answer());
                }
            }
            addClickColorUnderlineByUserAnswer();
            setHighlightColor(Color.TRANSPARENT);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setOnUserAnswerChangeListener(TianKongAnswerChangeListener onUserAnswerChangeListener) {
        mOnUserAnswerChangeListener = onUserAnswerChangeListener;
    }

    private void notifyUserAnswerDataSetChanged() {
        addClickColorUnderlineByUserAnswer();
    }

    private void addClickColorUnderlineByUserAnswer() {
        //1、根据用户答案设置文本和点击事件
        String titleBodyStr = mTitleBody.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTitleBody);
        for (int i = 0; i < containsTIAN_KONG_KONG_TAGCount; i++) {
            final Title.Answer userAnswer = mUserAnswers.get(i);
            String userAnswerStr = userAnswer.getAnswer();
            SpannableString tianKongSpannableString = createTianKongSpannableString(userAnswerStr, mIsSeeJieXi);
            //设置颜色
            int color;
            if (mIsSeeJieXi) {
                Title.Answer rightAnswer = (mRightAnswers != null && mRightAnswers.size() - 1 >= i) ? mRightAnswers.get(i) : new Title.Answer();
                if (!TextUtils.isEmpty(userAnswerStr) && userAnswerStr.equals(rightAnswer.getAnswer())) {
                    color = getContext().getResources().getColor(R.color.qbank_daynight_group10);
                } else {
                    color = getContext().getResources().getColor(R.color.qbank_daynight_group19);
                }
            } else {
                if (TextUtils.isEmpty(userAnswerStr)) {
                    color = getContext().getResources().getColor(R.color.qbank_daynight_group14);
                } else {
                    color = getContext().getResources().getColor(R.color.qbank_daynight_group17);
                }
            }
            TianKongClickableSpan tianKongClickableSpan = new TianKongClickableSpan(i, getContext(), color, new SpanClickListener() {
                @Override
                public void onSpanClick(final int position) {
                    if (mIsSeeJieXi) {
                        return;
                    }
                    if (mTemplate == 8) {
                        if (tianKongXuanZeSelectAnswerDialog == null) {
                            tianKongXuanZeSelectAnswerDialog = new TianKongOptionDialog(getContext());
                        }
                        optionRecyclerViewAdapter = new OptionRecyclerViewAdapter(getContext(), mOptions, mUserAnswers);
                        tianKongXuanZeSelectAnswerDialog.setAdapter(optionRecyclerViewAdapter);

                        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int positionDialog) {
                                mUserAnswers.get(position).setAnswer(optionRecyclerViewAdapter.getData().get(positionDialog).getOptionDes());
                                notifyUserAnswerDataSetChanged();
                                if (mOnUserAnswerChangeListener != null) {
                                    mOnUserAnswerChangeListener.onUserAnswerChanged(mUserAnswers);
                                }
                                tianKongXuanZeSelectAnswerDialog.dismiss();
                            }
                        };
                        tianKongXuanZeSelectAnswerDialog.setOnItemClickListener(onItemClickListener);
                        tianKongXuanZeSelectAnswerDialog.show();
                    } else if (mTemplate == 7) {
                        String userAnser = mUserAnswers.get(position).getAnswer();
                        TianKongDialogFragment tianKongDialog = new TianKongDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("qbankTianKongDialogAlreayInputAnswer", userAnser);
                        tianKongDialog.setArguments(bundle);
                        Context context = getContext();
                        if (context instanceof FragmentActivity) {
                            FragmentActivity fragmentActivity = (FragmentActivity) context;
                            OnTianKongDismissListener onTianKongDismissListener = new OnTianKongDismissListener() {
                                @Override
                                public void onDismiss(String answerInput) {
                                    mUserAnswers.get(position).setAnswer(answerInput);
                                    notifyUserAnswerDataSetChanged();
                                    if (mOnUserAnswerChangeListener != null) {
                                        mOnUserAnswerChangeListener.onUserAnswerChanged(mUserAnswers);
                                    }
                                }
                            };
                            tianKongDialog.setDismissListener(onTianKongDismissListener);
                            tianKongDialog.show(fragmentActivity.getSupportFragmentManager(), TianKongDialogFragment.class.getName());
                        }
                    }
                }
            });
            tianKongSpannableString.setSpan(tianKongClickableSpan, 0, tianKongSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int tempIndex = titleBodyStr.indexOf(TIAN_KONG_KONG_TAG);
            spannableStringBuilder.replace(tempIndex, tempIndex + TIAN_KONG_KONG_TAG.length(), tianKongSpannableString);//_____正好5个，替换成用户答案
            //titleBodyStr同样需要每次动态替换
            titleBodyStr = titleBodyStr.replaceFirst(TIAN_KONG_KONG_TAG, Matcher.quoteReplacement(tianKongSpannableString.toString()));
        }
        setText(spannableStringBuilder, BufferType.NORMAL);

    }

    private SpannableString createTianKongSpannableString(String userAnswerStr, boolean isSeeJieXi) {
        //用户答案为空时显示提示文字，左右各加3个空格
        StringBuilder spannableStringBuilder = new StringBuilder();//create tianKongSpannableString
        spannableStringBuilder.append(KONG_START_END_INTERVAL);//头部空格
        if (TextUtils.isEmpty(userAnswerStr)) {
            if (isSeeJieXi) {
                spannableStringBuilder.append(getContext().getString(R.string.qbank_no_do_exercise));
            } else {
                spannableStringBuilder.append(getContext().getString(R.string.qbank_click_do_exercise));
            }
        } else {
            spannableStringBuilder.append(userAnswerStr);
        }
        spannableStringBuilder.append(KONG_START_END_INTERVAL);//尾部空格
        SpannableString spannableString = new SpannableString(spannableStringBuilder);
        return spannableString;
    }

    public interface TianKongAnswerChangeListener {
        void onUserAnswerChanged(List<Title.Answer> mUserAnswers);
    }

    class TianKongClickableSpan extends ClickableSpan {
        int index = 0;
        Context context;
        int color;
        SpanClickListener listener;

        public TianKongClickableSpan(int index, Context context, int color, SpanClickListener listener) {
            this.index = index;
            this.context = context;
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);//文本颜色
            ds.setUnderlineText(true);//下划线
            ds.setTextSize(ScreenUtil.sp2px(context, 14));
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onSpanClick(index);
            }
        }

    }

    private interface SpanClickListener {
        void onSpanClick(int position);
    }
}
