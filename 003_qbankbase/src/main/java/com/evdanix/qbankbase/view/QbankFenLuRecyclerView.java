/*
 * Editable form for a list of Title.FenluGroup items, each holding Title.FenluAnswer rows. They
 * are shown as an outer RecyclerView whose rows each contain an inner RecyclerView. setFenLuData
 * must be called first: it installs the layout manager, the group adapter, a footer that appends
 * groups, and the click handling. Every edit then changes mUserFenLuAnswer in place and passes
 * that same list to the optional listener through fenluChange. Both delete paths refuse to remove
 * the last group, or the last answer in a group.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QbankFenLuRecyclerView extends RecyclerView {

    private Context mContext;
    /**
     * When setFenLuData gets a non-null list, this is that same list object, so every edit here
     * also shows up for whoever passed it in.
     */
    private List<Title.FenluGroup> mUserFenLuAnswer;
    private OnFenluAnswerChangeListener mOnUserFenLuAnswerChangeListener;

    public void setOnUserFenLuAnswerChangeListener(OnFenluAnswerChangeListener fenluAnswerChangeListener) {
        mOnUserFenLuAnswerChangeListener = fenluAnswerChangeListener;
    }

    /**
     * Sends the whole list, not the changed item. It is called after each add, delete or text,
     * money or type change, and does nothing while no listener is set.
     */
    public void fenluChange(List<Title.FenluGroup> fenluGroups) {
        if (mOnUserFenLuAnswerChangeListener != null) {
            mOnUserFenLuAnswerChangeListener.onFenluAnswerChanged(fenluGroups);
        }
    }

    public interface OnFenluAnswerChangeListener {
        void onFenluAnswerChanged(List<Title.FenluGroup> fenluGroups);
    }

    public QbankFenLuRecyclerView(Context context) {
        super(context);
        mContext = context;
    }

    public QbankFenLuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public QbankFenLuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * A null list is replaced by a new empty one. An empty list gets one default group with
     * groupId 0 and two answers, and the listener hears of that addition before any view is built.
     */
    public void setFenLuData(List<Title.FenluGroup> userFenLuAnswer) {
        this.mUserFenLuAnswer = userFenLuAnswer;
        if (null == this.mUserFenLuAnswer) {
            this.mUserFenLuAnswer = new ArrayList<>();
        }
        if (this.mUserFenLuAnswer.size() == 0) {
            this.mUserFenLuAnswer.add(getDefFenluGroup(this.mUserFenLuAnswer.size()));
            fenluChange(this.mUserFenLuAnswer);
        }
        setFocusable(false);
        setLayoutManager(new LinearLayoutManager(mContext));
        final FenluGroupAdapter fenluAdapter = new FenluGroupAdapter(this.mUserFenLuAnswer);
        // The footer is attached before the adapter is set. It sits after the last group, so its
        // click always appends at the end.
        View footerView = getFooterView(fenluAdapter);
        fenluAdapter.addFooterView(footerView);
        // position is the index of the clicked group row in mUserFenLuAnswer.
        fenluAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.qbank_iv_fenlu_group_del) {
                    // bindGroup also registers no delete click while only one group exists; this
                    // size check guards the list itself.
                    if (mUserFenLuAnswer.size() > 1) {//分录组必须有一个
                        mUserFenLuAnswer.remove(position);
                        fenluChange(mUserFenLuAnswer);
                        // A full refresh rather than a single removal, so every remaining row
                        // rebinds and switches to the no-delete icon once only one group is left.
                        adapter.notifyDataSetChanged();
                    }
                } else if (viewId == R.id.qbank_iv_fenlu_new_child_item) {
                    // The new answer's id equals the current answer count, so a group with 2
                    // answers gets an answer with id 2.
                    List<Title.FenluAnswer> fenluAnswers = mUserFenLuAnswer.get(position).getFenluAnswers();
                    fenluAnswers.add(getDefFenluAnswer(fenluAnswers.size()));
                    fenluChange(mUserFenLuAnswer);
                    // Only the clicked row's inner list is refreshed, found through the adapter's
                    // view lookup; the outer adapter is not notified.
                    RecyclerView recyclerView = (RecyclerView) adapter.getViewByPosition(QbankFenLuRecyclerView.this,
                            position, R.id.qbank_rv_fenlu_answers);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        setAdapter(fenluAdapter);
    }


    /**
     * footer，增加新分录组
     */
    private View getFooterView(final FenluGroupAdapter fenluAdapter) {
        View footerView = View.inflate(mContext, R.layout.item_qbank_answer_fenlu_footer, null);
        TextView rl_answer_fenlu_footer_new_group = (TextView) footerView.findViewById(R.id.qbank_tv_fenlu_footer_new_group);
        rl_answer_fenlu_footer_new_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new group's id is the group count before adding, so with 3 groups the new
                // one gets id 3. The full refresh also restores the delete icons on existing rows,
                // since a second group makes deletion possible again.
                mUserFenLuAnswer.add(getDefFenluGroup(mUserFenLuAnswer.size()));
                fenluChange(mUserFenLuAnswer);
                fenluAdapter.notifyDataSetChanged();
            }
        });
        return footerView;
    }

    /**
     * 获取默认创建的分录
     */
    private Title.FenluGroup getDefFenluGroup(int groupId) {
        // Builds two default answers with ids 0 and 1, both typed with the qbank_fenlu_borrow
        // string; subject and money are not set here.
        List<Title.FenluAnswer> answers = new ArrayList<>();
        Title.FenluAnswer answer1 = getDefFenluAnswer(answers.size());
        answers.add(answer1);
        Title.FenluAnswer answer2 = getDefFenluAnswer(answers.size());
        answers.add(answer2);
        Title.FenluGroup fenluGroup = new Title.FenluGroup();
        fenluGroup.setGroupId(groupId);
        fenluGroup.setFenluAnswers(answers);
        return fenluGroup;
    }

    /**
     * 获取默认创建分录的答案
     */
    private Title.FenluAnswer getDefFenluAnswer(int id) {
        Title.FenluAnswer answer1 = new Title.FenluAnswer();
        answer1.setFenluAnswerId(id);
        answer1.setFenluAnswerType(mContext.getString(R.string.qbank_fenlu_borrow));
        return answer1;
    }

    /**
     * 分录组的adapter
     */
    class FenluGroupAdapter extends BaseQuickAdapter<Title.FenluGroup, BaseViewHolder> {


        public FenluGroupAdapter(@Nullable List<Title.FenluGroup> data) {
            super(R.layout.item_qbank_answer_fenlu_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Title.FenluGroup item) {
            bindGroup(helper, item);
        }

        protected void bindGroup(final BaseViewHolder holder, Title.FenluGroup group) {
            // mData is the adapter's list, here mUserFenLuAnswer. With one group, the no-delete
            // icon is shown and no click is registered for it. The add-answer click below is
            // registered in every case.
            if (mData.size() == 1) {
                holder.setImageResource(R.id.qbank_iv_fenlu_group_del, R.drawable.qbank_answer_fenlu_group_nodel_daynight);
            } else {
                holder.setImageResource(R.id.qbank_iv_fenlu_group_del, R.drawable.qbank_answer_fenlu_group_del_daynight)
                        .addOnClickListener(R.id.qbank_iv_fenlu_group_del);
            }
            holder.addOnClickListener(R.id.qbank_iv_fenlu_new_child_item);
            //设置分录的子列表recycleView
            RecyclerView recyclerView = holder.getView(R.id.qbank_rv_fenlu_answers);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            // holder.getLayoutPosition() at bind time becomes the answer adapter's groupPosition,
            // which its text watchers and type chooser use to find the group in mUserFenLuAnswer.
            FenluAnswerAdapter answerAdapter =
                    new FenluAnswerAdapter(group.getFenluAnswers(), holder.getLayoutPosition());
            answerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.qbank_iv_fenluchild_del) {
                        // The group is looked up by the row's current position at click time, not
                        // through the group object captured at bind.
                        List<Title.FenluAnswer> datas = mUserFenLuAnswer.get(holder.getLayoutPosition()).getFenluAnswers();
                        if (datas.size() > 1) {//分录组中的子也必须有一个
                            datas.remove(position);
                            fenluChange(mUserFenLuAnswer);
                            // A full refresh lets the remaining answers switch to the no-delete
                            // icon when only one is left.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            recyclerView.setAdapter(answerAdapter);
        }
    }

    /**
     * 分录组中的adapter
     */
    class FenluAnswerAdapter extends BaseQuickAdapter<Title.FenluAnswer, BaseViewHolder> {
        /**
         * Outer row position captured when the group row was bound; it is only replaced when the
         * group row binds again.
         */
        private int groupPosition;

        public FenluAnswerAdapter(@Nullable List<Title.FenluAnswer> data, int groupPosition) {
            super(R.layout.item_qbank_answer_fenlu_child, data);
            this.groupPosition = groupPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, Title.FenluAnswer item) {
            bindAnswer(helper, item);
        }

        protected void bindAnswer(final BaseViewHolder holder, Title.FenluAnswer answer) {
            // Same rule as the group rows: with a single answer, the delete icon is inert and no
            // click is registered.
            if (mData.size() == 1) {
                holder.setImageResource(R.id.qbank_iv_fenluchild_del, R.drawable.qbank_answer_fenlu_child_nodel_daynight);
            } else {
                holder.setImageResource(R.id.qbank_iv_fenluchild_del, R.drawable.qbank_answer_fenlu_child_del_daynight)
                        .addOnClickListener(R.id.qbank_iv_fenluchild_del);
            }

            EditText rl_answer_fenlu_answer_subject = holder.getView(R.id.qbank_rl_fenlu_answer_subject);
            // Each watcher is stored in a view tag keyed by its EditText id. A recycled EditText
            // keeps its listeners, so removing the old watcher first stops it from writing this
            // row's text into the item it was bound to before.
            rl_answer_fenlu_answer_subject.removeTextChangedListener(
                    (TextWatcher) rl_answer_fenlu_answer_subject.getTag(R.id.qbank_rl_fenlu_answer_subject));
            EditText rl_answer_fenlu_answer_money = holder.getView(R.id.qbank_rl_fenlu_answer_money);
            rl_answer_fenlu_answer_money.removeTextChangedListener(
                    (TextWatcher) rl_answer_fenlu_answer_money.getTag(R.id.qbank_rl_fenlu_answer_money));
            // The text is set before the new watchers are added, so binding alone never calls
            // fenluChange. Money uses the same boxed ternary as the read-only list: 50 shows as
            // "50.0", and a negative value shows as empty.
            holder.setText(R.id.qbank_tv_fenlu_answer_type, answer.getFenluAnswerType())
                    .setText(R.id.qbank_rl_fenlu_answer_subject, answer.getFenluAnswerSubject())
                    .setText(R.id.qbank_rl_fenlu_answer_money, String.valueOf(answer.getFenluAnswerMoney() >=
                            0 ? answer.getFenluAnswerMoney() : ""));

            // Writes every edit into the answer at groupPosition and the row's current layout
            // position, then passes the whole list to the listener.
            TextWatcher subjectWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mUserFenLuAnswer.get(groupPosition).getFenluAnswers().get(holder.getLayoutPosition())
                            .setFenluAnswerSubject(s.toString());
                    fenluChange(mUserFenLuAnswer);
                }
            };
            rl_answer_fenlu_answer_subject.addTextChangedListener(subjectWatcher);
            rl_answer_fenlu_answer_subject.setTag(R.id.qbank_rl_fenlu_answer_subject, subjectWatcher);

            TextWatcher moneyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text that is not a number, such as a lone "-" or ".", throws
                    // NumberFormatException. The exception is printed, the stored money keeps its
                    // previous value, and the listener is not called.
                    try {
                        // 空输入记为 -9999.0，表示未填写金额
                        double money = !TextUtils.isEmpty(s.toString()) ? Double.parseDouble(s.toString())
                                : -9999.0;
                        mUserFenLuAnswer.get(groupPosition).getFenluAnswers().get(holder.getLayoutPosition())
                                .setFenluAnswerMoney(money);
                        fenluChange(mUserFenLuAnswer);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            rl_answer_fenlu_answer_money.addTextChangedListener(moneyWatcher);
            rl_answer_fenlu_answer_money.setTag(R.id.qbank_rl_fenlu_answer_money, moneyWatcher);

            final RelativeLayout rl_answer_fenlu_answer_type = holder.getView(R.id.qbank_rl_fenlu_answer_type);
            // throttleFirst lets the first click through and drops any others within the next
            // second, so rapid taps open a single chooser.
            RxView.clicks(rl_answer_fenlu_answer_type)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) {
                            // A new chooser is built for each accepted click and shown with the
                            // type row passed as its argument.
                            FenluTypeChooser chooser = new FenluTypeChooser(mContext);
                            chooser.setOnTypeChosenListener(new FenluTypeChooser.OnTypeChosenListener() {

                                @Override
                                public void onTypeChosen(String text) {
                                    // The chosen text goes into the model and straight onto the
                                    // row's TextView, so the row is not rebound.
                                    mUserFenLuAnswer.get(groupPosition).getFenluAnswers().get(holder.getLayoutPosition())
                                            .setFenluAnswerType(text);
                                    fenluChange(mUserFenLuAnswer);
                                    holder.setText(R.id.qbank_tv_fenlu_answer_type, text);
                                }

                            });
                            chooser.show(rl_answer_fenlu_answer_type);
                        }
                    });
        }
    }


}
