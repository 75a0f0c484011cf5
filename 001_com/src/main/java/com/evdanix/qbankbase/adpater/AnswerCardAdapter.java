/*
 * Lays out the answer card as a vertical list of title groups, each with its own five-column grid
 * of title numbers, built afresh on every bind. A group's titles are flattened first: titles with
 * id -9 are dropped, and a template-4 title with data titles is replaced by them, so each of its
 * questions gets its own cell. Numbers are looked up by title id from the PaperManager singleton
 * rather than taken from position. A tapped cell posts a sticky EventAnswerResult with event code
 * 1 and the title id, then finishes the hosting activity, which the context must be for the card
 * to close.
 */
package com.evdanix.qbankbase.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.event.EventAnswerResult;
import com.evdanix.qbankbase.utils.PaperManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Written for the answer card (QbankAnswerCardActivity): one row a title group, its name over its
 * titles' numbers (a material title's questions each), answered ones (state other than -1) marked.
 * A number tapped tells the answer page to go to that title (event 1) and closes the card.
 */
public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.GroupHolder> {

    /**
     * The caller's list is stored as given and positions index straight into it, so any change to
     * it must be followed by a notify call.
     */
    private final ArrayList<TitleGroup> groups;
    private final Context context;
    private final int tikaType;

    public AnswerCardAdapter(ArrayList<TitleGroup> groups, Context context, int tikaType) {
        this.groups = groups;
        // Used both to inflate rows and, when it is an Activity, to be finished after a tap.
        this.context = context;
        this.tikaType = tikaType;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.qbank_item_answer_card_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        TitleGroup group = groups.get(position);
        holder.name.setText(group.getTitleGroupName());
        // Rebuilt on each bind, so a recycled holder never keeps an earlier group's cells.
        List<Title> titles = new ArrayList<>();
        if (group.getTitles() != null) {
            for (Title title : group.getTitles()) {
                // Titles with id -9 are left off the card entirely.
                if (title.getTitleId() == -9) {
                    continue;
                }
                // A template-4 title with a non-null data-title list shows its sub-titles instead
                // of itself; with a null list it stays as one cell.
                if (title.getTitleTemplate() == 4 && title.getDataTitles() != null) {
                    titles.addAll(title.getDataTitles());
                } else {
                    titles.add(title);
                }
            }
        }
        // Five cells per row: a group of 12 titles takes three rows (5, 5, 2).
        holder.titles.setLayoutManager(new GridLayoutManager(context, 5));
        holder.titles.setAdapter(new TitleAdapter(titles));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final RecyclerView titles;

        GroupHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.qbank_answer_card_group_name);
            titles = itemView.findViewById(R.id.qbank_answer_card_titles);
        }
    }

    private class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Title> titles;

        TitleAdapter(List<Title> titles) {
            this.titles = titles;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.qbank_item_answer_card_title, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Title title = titles.get(position);
            TextView number = (TextView) holder.itemView;
            // The shown number depends on PaperManager holding the current paper, not on the
            // cell's position in this grid.
            number.setText(String.valueOf(PaperManager.getInstance().getTitleNumber(title.getTitleId())));
            // Any state other than -1 counts as answered, whether right or wrong.
            number.setBackgroundResource(title.getTitleState() != -1
                    ? R.drawable.nqbank_answercard_large_answered : R.drawable.nqbank_answercard_large_unanswer);
            number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventAnswerResult result = new EventAnswerResult();
                    result.eventCode = 1;
                    result.titleId = title.getTitleId();
                    // Posted sticky, so EventBus keeps the latest event of this type and a
                    // subscriber that registers later for sticky events still receives it.
                    EventBus.getDefault().postSticky(result);
                    // The card closes only when it was inflated from an Activity context;
                    // otherwise the event is posted and the card stays open.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
