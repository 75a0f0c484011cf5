/*
 * Shows a matching question as a vertical list with one row per option, and each row holds a
 * six-column grid of checkboxes, one per paragraph option. On first view, the current title's
 * answer list is created with one empty entry per option, so a row's position doubles as its
 * answer index. Ticking a checkbox stores that paragraph option's text as the row's answer and
 * saves the list through setUserAnswers with the paper state. It then rebinds the row's grid so
 * the boxes reflect the new choice. The outer adapter caches one grid adapter per row position.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.evdanix.qbankbase.view.titleview.QbankTitleBodyTextView;

import java.util.ArrayList;
import java.util.List;

public class QbankSlideMatchingAnswerFragment extends QbankSlideBaseFragment {

    private View rootView;

    private RecyclerView recyclerView;

    /**
     * Filled from the current title in loadAnswers; the grid adapters read answers again through
     * getCurrentTitle instead of using this field.
     */
    private List<Title.Answer> userAnswers;
    private List<Title.Option> options;
    private List<Title.ParagraphOption> paragraphOptions;

    public QbankSlideMatchingAnswerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slide_matching_answer, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.qbank_slide_matching_rv);

        // Must run before setupRecyclerView, which hands the options field to the adapter; in the
        // other order the adapter would get null and show zero rows.
        loadAnswers();
        setupRecyclerView();
        return rootView;
    }

    private void loadAnswers() {
        userAnswers = getCurrentTitle().getUserAnswers();
        options = getCurrentTitle().getOptions();
        paragraphOptions = getCurrentTitle().getParagraphOptions();

        // Runs only when no answers are stored yet. Three options, for example, give three answers
        // set to "", so row 0 maps to answer 0, row 1 to answer 1, and so on.
        if (userAnswers == null) {
            userAnswers = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                Title.Answer answer = new Title.Answer();
                answer.setAnswer("");
                userAnswers.add(answer);
            }

            // Saved at once so the grid adapters, which look answers up through getCurrentTitle,
            // find the new list.
            getCurrentTitle().setUserAnswers(userAnswers, getPaperState());
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The vertical list holds one row per option; each row's grid gets its own layout manager
        // in QuestionViewHolder.
        recyclerView.setAdapter(new OptionAdapter(options, paragraphOptions, context));
    }

    class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.QuestionViewHolder> {

        private List<Title.Option> options;
        private List<Title.ParagraphOption> paragraphOptions;
        private Context context;

        /**
         * Indexed by outer row position; null entries are padding for positions not yet bound.
         */
        private List<ParagraphOptionAdapter> itemAdapters;

        public OptionAdapter(List<Title.Option> options, List<Title.ParagraphOption> paragraphOptions, Context context) {
            this.options = options;
            this.paragraphOptions = paragraphOptions;
            this.context = context;

            this.itemAdapters = new ArrayList<>();
        }

        @Override
        public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slide_matching_answer, parent, false));
        }

        @Override
        public void onBindViewHolder(QuestionViewHolder holder, int position) {
            // Shows a one-based position with the total beside it: the third of five rows reads
            // "3" and "/5".
            holder.positionText.setText(String.valueOf(position + 1));
            holder.countText.setText("/" + getItemCount());
            holder.descriptionView.setTitleBody(options.get(position).getOptionDes());

            // A position gets a new grid adapter only on its first bind; later binds, even into a
            // recycled view, reuse the adapter cached for that position.
            ParagraphOptionAdapter adapter;
            // Rows may be bound in any order the first time, so the list is padded with empty
            // slots up to position before the new adapter is stored at its position.
            if (position < itemAdapters.size() && itemAdapters.get(position) != null) {
                adapter = itemAdapters.get(position);
            } else {
                adapter = new ParagraphOptionAdapter(paragraphOptions, position, context);
                while (itemAdapters.size() <= position) {
                    itemAdapters.add(null);
                }
                itemAdapters.set(position, adapter);
            }
            holder.optionList.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return options == null ? 0 : options.size();
        }

        class QuestionViewHolder extends RecyclerView.ViewHolder {
            TextView positionText;
            TextView countText;
            QbankTitleBodyTextView descriptionView;
            RecyclerView optionList;

            public QuestionViewHolder(View itemView) {
                super(itemView);
                positionText = (TextView) itemView.findViewById(R.id.qbank_matching_answer_item_header_position_tv);
                countText = (TextView) itemView.findViewById(R.id.qbank_matching_answer_item_header_count_tv);
                descriptionView = (QbankTitleBodyTextView) itemView.findViewById(R.id.qbank_matching_answer_item_option_tdv);
                optionList = (RecyclerView) itemView.findViewById(R.id.qbank_matching_answer_item_option_rv);

                // Lays the paragraph options out six per line: eight options fill one line and put
                // two on the next.
                optionList.setLayoutManager(new GridLayoutManager(context, 6));
            }
        }
    }

    /**
     * Grid of paragraph options for one outer row; answerIndex is that row's position in the
     * answer list, and ticking a box writes into that entry.
     */
    class ParagraphOptionAdapter extends RecyclerView.Adapter<ParagraphOptionAdapter.OptionViewHolder> {

        private List<Title.ParagraphOption> paragraphOptions;
        private int answerIndex;
        private Context context;

        /**
         * True while onBindViewHolder sets checkbox state. A recycled checkbox still carries the
         * listener from its previous bind, and setChecked would fire it; the flag makes that
         * listener ignore the change.
         */
        private boolean bindingInProgress = false;

        public ParagraphOptionAdapter(List<Title.ParagraphOption> paragraphOptions, int answerIndex, Context context) {
            this.paragraphOptions = paragraphOptions;
            this.context = context;
            this.answerIndex = answerIndex;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slide_matching_answer_option, parent, false));
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, final int position) {
            // 选项文字
            holder.checkBox.setText(AnswerActionHelper.formatText(paragraphOptions.get(position).getParagraphOption()));

            // 回答
            bindingInProgress = true;
            // Without an answer list, or without an entry for this row, every box is shown
            // unchecked.
            if (getCurrentTitle().getUserAnswers() != null && answerIndex < getCurrentTitle().getUserAnswers().size()) {
                if (paragraphOptions.get(position).getParagraphOption()
                        .equals(getCurrentTitle().getUserAnswers().get(answerIndex).getAnswer())) {
                    // The box matching the stored answer is checked and disabled, so the choice
                    // changes by ticking another box, not by unticking this one.
                    holder.checkBox.setChecked(true);
                    holder.checkBox.setEnabled(false);
                } else {
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setEnabled(true);
                }
            } else {
                holder.checkBox.setChecked(false);
            }

            // 解析状态下不可点击
            if (getPaperState() == 4
                    || getPaperState() == 100) {
                holder.checkBox.setClickable(false);
            } else {
                holder.checkBox.setClickable(true);
            }
            bindingInProgress = false;

            // Set after the flag is cleared, so this listener reacts only to user taps; it
            // captures this bind's position.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!bindingInProgress) {
                        if (isChecked) {
                            // Ticking the option "C" in the second row, for example, sets answer 1
                            // to "C"; unticking clears it to "".
                            getCurrentTitle().getUserAnswers().get(answerIndex)
                                    .setAnswer(paragraphOptions.get(position).getParagraphOption());
                        } else {
                            getCurrentTitle().getUserAnswers().get(answerIndex).setAnswer("");
                        }
                        // Writes the list back so the title records the change together with the
                        // current paper state.
                        getCurrentTitle().setUserAnswers(getCurrentTitle().getUserAnswers(), getPaperState());

                        // The refresh is posted to the outer list instead of run inside the
                        // check-change callback. Rebinding the whole grid then unchecks the
                        // previous choice and disables the new one.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return paragraphOptions == null ? 0 : paragraphOptions.size();
        }


        class OptionViewHolder extends RecyclerView.ViewHolder {

            CheckBox checkBox;

            public OptionViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.qbank_matching_answer_item_option_item_cb);
            }
        }
    }


}
