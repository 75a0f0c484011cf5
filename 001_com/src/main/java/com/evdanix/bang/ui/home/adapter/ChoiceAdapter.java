/*
 * Shows compilation entries as one vertical section of a vlayout DelegateAdapter, each row with a
 * cover image, a date range and a title. setList replaces the whole backing list and clearData
 * empties it, and both force a full rebind. onCreateViewHolder inflates the row and
 * ChoiceViewHolder caches its views, which onBindViewHolder then fills from the item at that
 * position. Tapping a row opens WeeklySelectionDetailActivity with the item's id under the
 * "compilationId" extra.
 */
package com.evdanix.bang.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionDetailActivity;
import com.evdanix.bang.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 精选活动adapter
 */
public class ChoiceAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CompilationBean> mList = new ArrayList<>();
    /**
     * Formats the epoch-millisecond begin and end values as zero-padded month and day separated by
     * a dot, using the device's default locale and time zone.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");

    public ChoiceAdapter(Context context) {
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
        // Every row returns the same fixed view type. The other section adapters return different
        // constants (4, 6, 7), so their recycled holders are never handed to this adapter.
        return 2;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_home_choice, parent, false);
        return new ChoiceViewHolder(view);
    }


    /**
     * Every field is rebound on each call because holders are recycled. The time text joins the
     * formatted begin and end with a hyphen, and the click listener reads the item through the
     * captured position when tapped.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ChoiceViewHolder) holder).simpleDraweeView.setImageURI(AppUtils.resolvImageUrl(mList.get(position).getListImgUrl()));
        ((ChoiceViewHolder) holder).time.setText(formatter.format(new Date(mList.get(position).getBeginDate())) + "-" + formatter.format(new Date(mList.get(position).getEndDate())));
        ((ChoiceViewHolder) holder).title.setText(mList.get(position).getTitle());
        ((ChoiceViewHolder) holder).constraint_layout.setOnClickListener(v -> {
            Intent mIntent = new Intent(mContext, WeeklySelectionDetailActivity.class);
            mIntent.putExtra("compilationId", mList.get(position).getId());
            mContext.startActivity(mIntent);
        });
    }

    public void setList(List<CompilationBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout constraint_layout;
        SimpleDraweeView simpleDraweeView;
        TextView time, title;

        public ChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            constraint_layout = itemView.findViewById(R.id.constraint_layout);
            simpleDraweeView = itemView.findViewById(R.id.header);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
        }
    }
}
