/*
 * Binds the jobs of one category to a RecyclerView as label rows and reports row clicks to an
 * OnItemClickListener by position. The selected look comes from each JobEntity's own flag and is
 * applied to the label only. The adapter itself never changes those flags.
 */
package com.evdanix.recruit.ui.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.entity.SelectorJobEntity;

import java.util.List;

import unnamed.OnItemClickListener;

public class JobSubAdapter extends RecyclerView.Adapter<JobSubAdapter.JobSubViewHolder> {

    private Context context;
    List<SelectorJobEntity.JobEntity> data;

    private OnItemClickListener listener;

    public JobSubAdapter(Context context, List<SelectorJobEntity.JobEntity> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public JobSubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_job_sub,parent,false);
        return new JobSubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JobSubViewHolder holder, int position) {

        SelectorJobEntity.JobEntity j = data.get(position);
        // The position is kept as the row's tag so that the single listener per holder reports the
        // current position after recycling.
        holder.itemView.setTag(position);
        holder.label.setSelected(j.isSelect());
        holder.label.setText(j.getName());

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Swaps the reference without notifying; call a notify method afterwards to redraw.
     */
    public void setData(List<SelectorJobEntity.JobEntity>data){
        this.data = data;
    }

    class JobSubViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public JobSubViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.tv_job_sub);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive before any listener is set are dropped.
                    if(listener != null){
                        listener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }
}
