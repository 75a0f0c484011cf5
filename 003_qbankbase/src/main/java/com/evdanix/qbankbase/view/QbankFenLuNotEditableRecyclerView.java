/*
 * Read-only display of a list of Title.FenluGroup items as nested lists. setFenLuData installs a
 * vertical layout manager and a group adapter over the given list. Each bound group row then fills
 * its inner RecyclerView with an answer adapter over that group's answers. Nothing here changes
 * the data, and calling setFenLuData again replaces both the layout manager and the adapter.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;

import java.util.List;

/**
 * des:查看分录-recycleview
 */
public class QbankFenLuNotEditableRecyclerView extends RecyclerView {

    /**
     * Kept from the constructor because the outer layout manager, and each inner one created at
     * bind time, needs a Context.
     */
    private Context mContext;
    private List<Title.FenluGroup> mFenLuAnswer;

    public QbankFenLuNotEditableRecyclerView(Context context) {
        super(context);
        mContext = context;
    }

    public QbankFenLuNotEditableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public QbankFenLuNotEditableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * The list is used as given, not copied, so later changes to it show up after a refresh.
     */
    public void setFenLuData(List<Title.FenluGroup> mFenLuAnswer) {
        this.mFenLuAnswer = mFenLuAnswer;
        setLayoutManager(new LinearLayoutManager(mContext));
        NotEditableFenluGroupAdapter fenluAdapter = new NotEditableFenluGroupAdapter(this.mFenLuAnswer);
        setAdapter(fenluAdapter);
    }

    /**
     * 分录组的adapter
     */
    class NotEditableFenluGroupAdapter extends BaseQuickAdapter<Title.FenluGroup, BaseViewHolder> {


        public NotEditableFenluGroupAdapter(@Nullable List<Title.FenluGroup> data) {
            super(R.layout.item_qbank_answer_fenlu_not_edit_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Title.FenluGroup item) {
            bindGroup(helper, item);
        }

        /**
         * A new LinearLayoutManager and a new answer adapter are created on every bind, so a
         * recycled row never keeps the previous group's answers.
         */
        protected void bindGroup(final BaseViewHolder holder, Title.FenluGroup group) {
            //设置分录的子列表recycleView
            RecyclerView recyclerView = holder.getView(R.id.qbank_rv_fenlu_not_edit_answers);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            NotEditableFenluAnswerAdapter answerAdapter =
                    new NotEditableFenluAnswerAdapter(group.getFenluAnswers(), holder.getLayoutPosition());
            recyclerView.setAdapter(answerAdapter);
        }
    }

    /**
     * 分录组中的adapter
     */
    class NotEditableFenluAnswerAdapter extends BaseQuickAdapter<Title.FenluAnswer, BaseViewHolder> {
        private int groupPosition;

        public NotEditableFenluAnswerAdapter(@Nullable List<Title.FenluAnswer> data, int groupPosition) {
            super(R.layout.item_qbank_answer_fenlu_not_edit_child, data);
            this.groupPosition = groupPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, Title.FenluAnswer item) {
            bindAnswer(helper, item);
        }

        /**
         * The type gets a trailing colon. The money ternary mixes a double and a String, so its
         * value is boxed as an Object before String.valueOf prints it. A money of 120 shows as
         * "120.0", while any negative value, such as the -9999.0 stored for an empty amount in the
         * editable list, shows as an empty string.
         */
        protected void bindAnswer(final BaseViewHolder holder, Title.FenluAnswer answer) {
            holder.setText(R.id.qbank_tv_fenlu_answer_not_edit_type, answer.getFenluAnswerType() + ":")
                    .setText(R.id.qbank_rl_fenlu_answer_not_edit_subject, answer.getFenluAnswerSubject())
                    .setText(R.id.qbank_rl_fenlu_answer_not_edit_money, String.valueOf(answer.getFenluAnswerMoney() >=
                            0 ? answer.getFenluAnswerMoney() : ""));
        }
    }
}
