/*
 * Lists forum topics with an optional image, a title and an author name, and opens a topic's
 * detail when its row is tapped. setList fills the backing list in refresh or append mode and
 * redraws the whole list. onBindViewHolder reads the entry at the bound position and, on a tap,
 * passes its topic id and title to LunTanAppUtils.openTopicDetail.
 */
package com.evdanix.bang.ui.weeklyselection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.weeklyselection.bean.WeeklySelectionTopicBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class WeeklySelectionTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext = null;
    private List<WeeklySelectionTopicBean> mList = new ArrayList<>();

    public WeeklySelectionTopicAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WeeklySelectionTopicViewHolder holder = (WeeklySelectionTopicViewHolder)viewHolder;
        // While the list is empty, binding returns early and leaves the row as it was.
        if (mList.size() == 0) return;
        // Visibility is set in both branches because rows are recycled, so a row that hid its
        // image for one topic must show it again for the next.
        if (TextUtils.isEmpty(mList.get(i).getTopicImg())){
            holder.pic.setVisibility(View.GONE);
        }else {
            holder.pic.setVisibility(View.VISIBLE);
            holder.pic.setImageURI(AppUtils.resolvImageUrl(mList.get(i).getTopicImg()));
        }
        holder.title.setText(mList.get(i).getTitle());
        // The autor view shows the topic's user name.
        holder.autor.setText(mList.get(i).getUserName());

        // The topic id and title are read from mList at index i when the row is tapped, not when
        // it is bound.
        holder.layout.setOnClickListener(v -> LunTanAppUtils.openTopicDetail(mContext,mList.get(i).getTopicId(),mList.get(i).getTitle()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newbang_item_weeklyselection_topic, viewGroup, false);
        return new WeeklySelectionTopicViewHolder(view);
    }

    /**
     * A "refresh" type clears the rows only if some exist, and any other type appends. type must
     * not be null.
     */
    public void setList(List<WeeklySelectionTopicBean> list, String type){

        if (mList.size() != 0 && type.equals("refresh")){
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class  WeeklySelectionTopicViewHolder extends RecyclerView.ViewHolder{


        ConstraintLayout layout;
        SimpleDraweeView pic;
        TextView title,autor,time;


        public WeeklySelectionTopicViewHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            pic = view.findViewById(R.id.ex_pic);
            title = view.findViewById(R.id.title);
            autor = view.findViewById(R.id.autor);
            time = view.findViewById(R.id.time);
        }
    }
}
