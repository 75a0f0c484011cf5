/*
 * Binds CompilationBean items into grid cells and opens ExaminalbumDetailActivity for the tapped
 * item. Items enter only through setList, which appends each page, clears first when the event is
 * "refresh", and then redraws everything. Each bound cell shows the resolved list image, an
 * optional label, the title and a topic count.
 */
package com.evdanix.bang.ui.examinalbum.adapter;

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

import com.evdanix.bang.R;
import com.evdanix.bang.ui.examinalbum.ExaminalbumDetailActivity;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ExaminalbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext = null;
    /**
     * Items of every page loaded so far, in load order. The list is owned by the adapter and
     * filled only through setList.
     */
    private List<CompilationBean> mList = new ArrayList<>();

    public ExaminalbumListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExaminalbumListViewHolder viewHolder = (ExaminalbumListViewHolder) holder;
        viewHolder.pic.setImageURI(AppUtils.resolvImageUrl(mList.get(position).getListImgUrl()));
        // An empty or null label hides the tag view. The other branch sets VISIBLE again, because
        // a recycled holder may still be GONE from an earlier item.
        if (TextUtils.isEmpty(mList.get(position).getLabel())) {
            viewHolder.laber.setVisibility(View.GONE);
        } else {
            viewHolder.laber.setVisibility(View.VISIBLE);
            viewHolder.laber.setText(mList.get(position).getLabel());
        }
        viewHolder.title.setText(mList.get(position).getTitle());

        // The number is formatted by AppUtils.dealWithNum and placed between "共" and "篇".
        viewHolder.count.setText("共" + AppUtils.dealWithNum(mList.get(position).getTopicNum()) + "篇");
        // The listener captures the position at bind time and reads the item when tapped. The item
        // id is passed under the key "exam_compilationId".
        viewHolder.layout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ExaminalbumDetailActivity.class);
            intent.putExtra("exam_compilationId", mList.get(position).getId());
            mContext.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.newbang_item_examinalbum_list, parent, false);
        return new ExaminalbumListViewHolder(view);
    }

    public void setList(List<CompilationBean> list, String event) {
        // Example: a first load of 10 and a load-more of 10 give 20 items, and a refresh returning
        // 10 clears them and leaves 10. The clear is skipped when the list is already empty, which
        // gives the same result.
        if (mList.size() != 0 && event.equals("refresh")) {
            mList.clear();
        }
        mList.addAll(list);
        // Redraws all cells rather than only the inserted range.
        notifyDataSetChanged();
    }

    /**
     * Looks up the cell views of newbang_item_examinalbum_list once per inflated cell.
     */
    public static class ExaminalbumListViewHolder extends RecyclerView.ViewHolder {


        ConstraintLayout layout;
        SimpleDraweeView pic;
        SimpleDraweeView header_shadow;
        TextView laber;
        TextView title;
        TextView count;

        public ExaminalbumListViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            pic = itemView.findViewById(R.id.ex_pic);
            header_shadow = itemView.findViewById(R.id.header_shadow);
            laber = itemView.findViewById(R.id.laber);
            title = itemView.findViewById(R.id.title);
            count = itemView.findViewById(R.id.count);
        }
    }
}
