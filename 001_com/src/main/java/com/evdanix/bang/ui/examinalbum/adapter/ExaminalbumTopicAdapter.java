/*
 * Binds ExaminalbumTopicBean items into list rows and opens the topic detail screen through
 * LunTanAppUtils when a row is tapped. Items enter only through setList, which appends, clears
 * first on a "refresh" event, and then redraws the whole list. Each row shows an optional image,
 * the title and the user name. The tap action depends on the item's topic type.
 */
package com.evdanix.bang.ui.examinalbum.adapter;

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
import com.evdanix.bang.ui.examinalbum.bean.ExaminalbumTopicBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ExaminalbumTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext = null;
    /**
     * Rows of every page loaded so far, in load order; filled only through setList.
     */
    private List<ExaminalbumTopicBean> mList = new ArrayList<>();

    public ExaminalbumTopicAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExaminalbumTopicViewHolder viewHolder = (ExaminalbumTopicViewHolder) holder;
        // Binding is skipped only when there are no items. Since getItemCount returns
        // mList.size(), positions passed here stay inside the list.
        if (mList.size() != 0) {
            // Rows without a topic image hide the picture. VISIBLE is restored on the other branch
            // because holders are reused.
            if (TextUtils.isEmpty(mList.get(position).getTopicImg())){
                viewHolder.pic.setVisibility(View.GONE);
            }else{
                viewHolder.pic.setVisibility(View.VISIBLE);
                viewHolder.pic.setImageURI(AppUtils.resolvImageUrl(mList.get(position).getTopicImg()));
            }
            viewHolder.title.setText(mList.get(position).getTitle());
            viewHolder.autor.setText(mList.get(position).getUserName());
            viewHolder.layout.setOnClickListener(view -> {
                // Topic type 0 opens the detail with the id and the title. Type 3 uses the
                // overload taking a Long id, the fixed label "辅材", an empty string and -1. Any
                // other type makes the tap do nothing.
                if (mList.get(position).getTopicType() == 0) {
                    LunTanAppUtils.openTopicDetail(mContext, mList.get(position).getTopicId(), mList.get(position)
                            .getTitle());
                } else if (mList.get(position).getTopicType() == 3) {
                    // Here the id is boxed with Long.valueOf, while the type 0 branch passes
                    // getTopicId unchanged to the other overload.
                    LunTanAppUtils.openTopicDetail(mContext, Long.valueOf(mList.get(position).getTopicId()), "辅材", "", Integer.valueOf(-1));
                }
           });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.newbang_item_examinalbum_topic, parent, false);
        return new ExaminalbumTopicViewHolder(view);
    }

    public void setList(List<ExaminalbumTopicBean> list, String event) {
        // Same rule as the compilation list. For example, two pages of 10 give 20 rows, and a
        // refresh of 5 clears them and leaves 5.
        if (mList.size() != 0 && event.equals("refresh")) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row views of newbang_item_examinalbum_topic once per inflated row.
     */
    public static class ExaminalbumTopicViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout layout;
        SimpleDraweeView pic;
        TextView title;
        TextView autor;
        TextView time;

        public ExaminalbumTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            pic = itemView.findViewById(R.id.ex_pic);
            title = itemView.findViewById(R.id.title);
            autor = itemView.findViewById(R.id.autor);
            time = itemView.findViewById(R.id.time);
        }
    }
}
