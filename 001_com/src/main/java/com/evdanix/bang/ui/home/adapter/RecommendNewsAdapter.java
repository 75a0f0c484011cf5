/*
 * Lists news topics as a single-column grid with 8dp between rows, one row per entry, each showing
 * the category name and the topic title. setList copies the given entries and refreshes all rows.
 * A tap on a row opens the topic detail for that row's id and title.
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
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.bean.NewsTopicBean;
import com.evdanix.bang.utils.LunTanAppUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityConverter;

/**
 * 备考资讯adapter
 */
public class RecommendNewsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext = null;
    private List<NewsTopicBean> mList = new ArrayList<>();

    public RecommendNewsAdapter(Context context) {
        mContext = context;
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraint_layout;
        TextView title;
        TextView value;


        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            constraint_layout = itemView.findViewById(R.id.constraint_layout);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(1);
        // dp2px turns the 8dp gap into pixels for the screen's density.
        layoutHelper.setVGap(DensityConverter.dp2px(8));
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Constant type 1 keeps these holders apart from the other home sections' view types.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_home_news, parent, false);

        return new NewsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NewsViewHolder newsViewHolder = ((NewsViewHolder) holder);

        newsViewHolder.title.setText(mList.get(position).getCateName());
        newsViewHolder.value.setText(mList.get(position).getTitle());

        // The lambda reads mList when tapped, at the position captured during bind, so it uses the
        // list contents at tap time.
        newsViewHolder.constraint_layout.setOnClickListener(view -> LunTanAppUtils.openTopicDetail(mContext,mList.get(position).getId(),mList.get(position).getTitle()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list do not
     * change the rows.
     */
    public void setList(List<NewsTopicBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }
}
