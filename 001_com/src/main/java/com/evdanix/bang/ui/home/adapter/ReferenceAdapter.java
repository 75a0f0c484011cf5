/*
 * Shows recommended reference compilations in a three-column grid with 8dp between columns. Each
 * cell binds a cover image, an optional label, the title and a formatted count. Tapping a cell
 * starts ExaminalbumDetailActivity with that compilation's id. setList replaces the entries and
 * refreshes, and clearData empties them.
 */
package com.evdanix.bang.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.evdanix.bang.ui.examinalbum.ExaminalbumDetailActivity;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityConverter;

/**
 * 参考书推荐 adapter
 */
public class ReferenceAdapter extends DelegateAdapter.Adapter<ReferenceAdapter.ReferenceViewHolder> {

    private Context mContext = null;
    private List<CompilationBean> mList = new ArrayList<>();

    public ReferenceAdapter(Context context) {
        mContext = context;
    }

    public static class ReferenceViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraint_layout;
        SimpleDraweeView pic;
        TextView must;
        TextView title;
        TextView autor;


        public ReferenceViewHolder(@NonNull View itemView) {
            super(itemView);

            constraint_layout = itemView.findViewById(R.id.constraint_layout);
            pic = itemView.findViewById(R.id.ex_pic);
            must = itemView.findViewById(R.id.must);
            title = itemView.findViewById(R.id.title);
            autor = itemView.findViewById(R.id.autor);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        // Without auto-expand, a row holding fewer than three items keeps one-third-width cells
        // instead of stretching them across the row.
        layoutHelper.setAutoExpand(false);
        layoutHelper.setMargin(0, 0, 0, 0);
        layoutHelper.setHGap(DensityConverter.dp2px(8));
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Constant type 5 keeps these holders apart from the other sections' view types.
        return 5;
    }

    @NonNull
    @Override
    public ReferenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_home_reference, parent, false);

        return new ReferenceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferenceViewHolder holder, final int position) {

        holder.pic.setImageURI(AppUtils.resolvImageUrl(mList.get(position).getListImgUrl()));

        // A null or empty label hides the badge; otherwise the badge shows the label text.
        if (TextUtils.isEmpty(mList.get(position).getLabel())) {
            holder.must.setVisibility(View.GONE);
        } else {
            holder.must.setVisibility(View.VISIBLE);
            holder.must.setText(mList.get(position).getLabel());
        }

        holder.title.setText(mList.get(position).getTitle());
        holder.autor.setText("共"+AppUtils.dealWithNum(mList.get(position).getTopicNum())+"篇");

        // The id is read from mList at tap time, at the position captured during bind, and passed
        // as the exam_compilationId extra.
        holder.constraint_layout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ExaminalbumDetailActivity.class);
            intent.putExtra("exam_compilationId", mList.get(position).getId());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the entries into the adapter's own list and redraws every cell.
     */
    public void setList(List<CompilationBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData(){
        mList.clear();
        notifyDataSetChanged();
    }
}
