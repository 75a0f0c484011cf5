/*
 * Puts one header row at position 0 and one row per title group after it, so adapter position p
 * shows group p-1 and the count is the group count plus one. Subclasses supply only the header
 * lines and the extra intent fields; numbering, marking and the tap all happen here. Numbers run
 * on across the whole paper: each group's grid starts one past the cells of all earlier groups,
 * counted by the same flattening rule the bind uses. The group list is copied from the statistic
 * once, in the constructor, so later changes to the statistic's list are not shown.
 */
package com.evdanix.qbankbase.adpater;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesStatistic;
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the older report pages' lists (ReportListAdapter, AnswerReportAIAdapter): first the
 * report's figures, one line each, then one row a title group of the paper's statistic, its name
 * over its titles' numbers (a material title's questions each), marked right (state 1), wrong
 * (another state) or not done (-1). A number tapped opens the answer page's analysis of the
 * paper at that title.
 */
abstract class ReportRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: 0 for the single header, 1 for every group row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GROUP = 1;

    protected final Activity activity;
    protected final int paperSource;
    protected final String userPaperNumber;
    private final List<TitleGroup> groups = new ArrayList<>();

    ReportRowsAdapter(TitlesStatistic<TitleGroup> statistic, int paperSource, Activity activity, String userPaperNumber) {
        this.activity = activity;
        this.paperSource = paperSource;
        this.userPaperNumber = userPaperNumber;
        // A null statistic or a null group list leaves only the header row.
        if (statistic != null && statistic.getAs() != null) {
            groups.addAll(statistic.getAs());
        }
    }

    /** The report's figures, one line each. */
    abstract List<String> headerLines();

    /** The extras of this report's analysis beyond the source, paper and title. */
    abstract void putAnalysisExtras(Intent intent);

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_GROUP;
    }

    @Override
    public int getItemCount() {
        return groups.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            LinearLayout header = new LinearLayout(activity);
            header.setOrientation(LinearLayout.VERTICAL);
            // Given match-parent width in code, since no layout file is inflated for the header.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.qbank_item_answer_card_group, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            LinearLayout header = (LinearLayout) holder.itemView;
            // Cleared first because a recycled header still holds the lines of its last bind;
            // headerLines is called again on every bind.
            header.removeAllViews();
            for (String line : headerLines()) {
                TextView text = new TextView(activity);
                text.setText(line);
                header.addView(text);
            }
            return;
        }
        // Shifted back by one to skip the header.
        TitleGroup group = groups.get(position - 1);
        ((TextView) holder.itemView.findViewById(R.id.qbank_answer_card_group_name)).setText(group.getTitleGroupName());
        List<Title> titles = new ArrayList<>();
        if (group.getTitles() != null) {
            for (Title title : group.getTitles()) {
                // Same rule as numberBefore: a template-4 title with data titles becomes its
                // sub-titles, otherwise it takes one cell. Keeping the two rules alike keeps the
                // numbers consecutive.
                if (title.getTitleTemplate() == 4 && title.getDataTitles() != null) {
                    titles.addAll(title.getDataTitles());
                } else {
                    titles.add(title);
                }
            }
        }
        RecyclerView list = holder.itemView.findViewById(R.id.qbank_answer_card_titles);
        list.setLayoutManager(new GridLayoutManager(activity, 5));
        // For example, if group 0 holds a plain title and a template-4 title with 3 sub-titles,
        // its 4 cells are numbered 1 to 4; group 1 then gets numberBefore(1) = 4 and starts at 5.
        list.setAdapter(new NumberAdapter(titles, numberBefore(position - 1)));
    }

    /** How many titles the groups before this one hold: the first number of the group is one more. */
    private int numberBefore(int groupIndex) {
        int count = 0;
        // Recounted from the start for each group bound, so binding group k walks the k groups
        // before it.
        for (int i = 0; i < groupIndex; i++) {
            List<Title> titles = groups.get(i).getTitles();
            if (titles == null) {
                continue;
            }
            for (Title title : titles) {
                // A template-4 title with a null data list counts as 1, matching the bind, which
                // shows it as one cell.
                count += title.getTitleTemplate() == 4 && title.getDataTitles() != null ? title.getDataTitles().size() : 1;
            }
        }
        return count;
    }

    /** 1 right, -1 not done, any other state wrong. */
    static int stateDrawable(Title title) {
        // Checked before the right test, so a title that was not done is never marked wrong.
        if (title.getTitleState() == -1) {
            return R.drawable.nqbank_answercard_large_unanswer;
        }
        return title.getTitleState() == 1 ? R.drawable.nqbank_shape_dlpp_item_right_bg : R.drawable.nqbank_shape_dlpp_item_error_bg;
    }

    private void openAnalysis(Title title) {
        Intent intent = new Intent(activity, QbankAnswerActivity.class);
        // The analysis page gets the source, the user paper key, the report-analysis flag and the
        // tapped title id; the subclass adds its own extras just before the start.
        intent.putExtra("QBANK_PAPER_SOURCE", paperSource);
        intent.putExtra("QBANK_PRIMARY_KEY", userPaperNumber);
        intent.putExtra("QBANK_IS_REPORT_ANALYSIS", true);
        intent.putExtra("QBANK_JUMP_TITLE_ID", title.getTitleId());
        putAnalysisExtras(intent);
        activity.startActivity(intent);
    }

    private class NumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Title> titles;
        private final int firstNumber;

        NumberAdapter(List<Title> titles, int numberBefore) {
            this.titles = titles;
            // Stored one-based: numberBefore 4 makes the group's first cell 5.
            this.firstNumber = numberBefore + 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.qbank_item_answer_card_title, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Title title = titles.get(position);
            TextView number = (TextView) holder.itemView;
            // Cell i of the group shows firstNumber + i, so a group starting at 5 shows 5, 6, 7.
            number.setText(String.valueOf(firstNumber + position));
            number.setBackgroundResource(stateDrawable(title));
            number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAnalysis(title);
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
