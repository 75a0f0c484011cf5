/*
 * Binds a list of SelectorJobEntity categories to a RecyclerView as one label row per entry, and
 * keeps the selection state in each entity's own select flag rather than in the adapter. Row
 * clicks are reported to an OnItemClickListener by position. notifyChanged makes one entry the
 * only selected one and redraws every row.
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

public class JobMainAdapter extends RecyclerView.Adapter<JobMainAdapter.JobMainViewHolder> {

    private Context context;
    private List<SelectorJobEntity> data;

    private OnItemClickListener listener;

    public JobMainAdapter(Context context, List<SelectorJobEntity>data){
        this.context = context;
        this.data = data;
    }

    @Override
    public JobMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_job_main,parent,false);
        return new JobMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JobMainViewHolder holder, int position) {

        SelectorJobEntity j = data.get(position);
        // The position is stored on the row so that the click listener, created once per holder,
        // reports the row's current position after recycling.
        holder.itemView.setTag(position);
        holder.itemView.setSelected(j.isSelect());
        holder.label.setSelected(j.isSelect());
        holder.label.setText(j.getName());

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Replaces the reference only; the caller must notify the adapter for rows to redraw.
     */
    public void setData(List<SelectorJobEntity>data){
        this.data = data;
    }

    /**
     * @return 已选择选项的位置，没有时为0
     */
    public int getSelectIndex(){
        // Returns the first flagged entry, e.g. flags false, true, true give 1; a null or empty
        // list, or one with no flag set, also gives 0, the same as a selected first entry.
        if(data != null){
            for (int i = 0;i<data.size();i++){
                if(data.get(i).isSelect()) return i;
            }
        }
        return 0;
    }

    class JobMainViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public JobMainViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.tv_job_main);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Clears every other flag, so notifyChanged(2) on three entries leaves only the third
     * selected; an index outside the list clears them all.
     */
    public void notifyChanged(int index){
        if(data != null){
            for (int i = 0;i<data.size();i++){
                data.get(i).setSelect(i == index);
            }
        }
        notifyDataSetChanged();
    }

}
