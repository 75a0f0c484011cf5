/*
 * Lists past activities as one vlayout section, each row with a cover image, a date line and a
 * title. setList replaces the backing list and clearData empties it, each followed by a full
 * rebind. onBindViewHolder fills the views cached by ExerciseViewHolder from the item at that
 * position. Tapping a row opens the topic detail for the activity's id.
 */
package com.evdanix.bang.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.bean.LastExerciseBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 往期活动Adapter
 */
public class ExerciseAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext = null;
    private List<LastExerciseBean> mList = new ArrayList<>();
    /**
     * Renders the epoch-millisecond begin and end values as four-digit year, month and day
     * separated by dots, in the device's default locale and time zone.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");

    public ExerciseAdapter(Context context) {
        mContext = context;
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same fixed view type, distinct from the other section adapters'
        // constants, so recycled holders are not shared across them.
        return 4;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_home_exercise, parent, false);
        return new ExerciseViewHolder(view);
    }


    /**
     * The date line is the prefix "活动时间: " followed by the formatted begin and end dates joined by
     * " - ". The id is widened to long for openTopicDetail.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ExerciseViewHolder) holder).pic.setImageURI(AppUtils.resolvImageUrl(mList.get(position).getAppCoverUrl()));
        ((ExerciseViewHolder) holder).date.setText("活动时间: " + formatter.format(new Date(mList.get(position).getBeginDate())) + " - " + formatter.format(new Date(mList.get(position).getEndDate())));
        ((ExerciseViewHolder) holder).title.setText(mList.get(position).getTitle());
        ((ExerciseViewHolder) holder).constraint_layout.setOnClickListener(v -> {
            LunTanAppUtils.openTopicDetail(mContext, (long) mList.get(position).getId(), "活动", "", -1);
        });
    }

    /**
     * Replaces rather than appends, so each call shows exactly the given list.
     */
    public void setList(List<LastExerciseBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ExerciseViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout constraint_layout;
        SimpleDraweeView pic;
        TextView date, title, join;

        public ExerciseViewHolder(@NonNull View itemView) {
            super(itemView);
            constraint_layout = itemView.findViewById(R.id.constraint_layout);
            pic = itemView.findViewById(R.id.ex_pic);
            date = itemView.findViewById(R.id.date);
            title = itemView.findViewById(R.id.title);
            join = itemView.findViewById(R.id.join);
        }
    }
}
