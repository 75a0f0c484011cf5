/*
 * Binds a list of AbsServiceNew entries to service rows in a RecyclerView, inflating one
 * ai_item_course_service_item layout per row. Each visible row shows the entry's icon and name.
 * Entries of the AbsHasStatusServiceNew subtype can also show a right-hand icon and a state
 * marker. Entries that are not shown keep their slot, but the row's root view is collapsed to
 * GONE. Taps on the row's v_service_replace view go to the shared OnItemClickListener with the
 * adapter position, the entry and the tag 5.
 */
package com.evdanix.ai_class.ui_new.course_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.ai_class.ui_new.course_home.service_type.AbsHasStatusServiceNew;
import com.evdanix.ai_class.ui_new.course_home.service_type.AbsServiceNew;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;

public class CourseServiceAdapter extends RecyclerView.Adapter<CourseServiceAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so edits to the caller's list reach the screen only after the
     * caller notifies the adapter.
     */
    private List<AbsServiceNew> mDataArrayList;
    private OnItemClickListener itemListener;


    public CourseServiceAdapter(Context mContext, List<AbsServiceNew> mDataArrayList, OnItemClickListener itemListener) {
        this.mContext = mContext;
        this.itemListener = itemListener;
        this.mDataArrayList = mDataArrayList;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        int viewType;
        View ctl_service_item_root;
        View v_service_replace;
        ImageView iv_item_service;
        ImageView iv_item_service_state;
        ImageView iv_item_service_right_icon;
        TextView tv_item_service;

        public ViewHolder(View view, int viewType) {
            super(view);
            this.view = view;
            this.viewType = viewType;
            ctl_service_item_root = view.findViewById(R.id.ctl_service_item_root);
            v_service_replace = view.findViewById(R.id.v_service_replace);
            iv_item_service = (ImageView) view.findViewById(R.id.iv_item_service);
            iv_item_service_state = (ImageView) view.findViewById(R.id.iv_item_service_state);
            iv_item_service_right_icon = (ImageView) view.findViewById(R.id.iv_item_service_right_icon);
            tv_item_service = (TextView) view.findViewById(R.id.tv_item_service);
        }
    }


    @Override
    public int getItemCount() {
        // When CommonUtils2.checkList rejects the list, the adapter reports zero rows and
        // onBindViewHolder is never called.
        return CommonUtils2.checkList(mDataArrayList) ? mDataArrayList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant view type lets any recycled holder be
        // rebound to any position.
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AbsServiceNew entity = mDataArrayList.get(position);
        // Visibility is set in both branches because holders are recycled: a root hidden for one
        // entry must be made visible again when the holder is rebound to a shown entry.
        if (entity.isShow()){
            holder.ctl_service_item_root.setVisibility(View.VISIBLE);
            holder.iv_item_service.setImageResource(entity.getDrawableRes());
            holder.tv_item_service.setText(entity.getName());
            // Plain AbsServiceNew entries carry no status, so the else branch forces both extra
            // icons to GONE and clears anything left by an earlier binding of this holder.
            if (entity instanceof AbsHasStatusServiceNew){
                AbsHasStatusServiceNew hasStatusEntity = (AbsHasStatusServiceNew) entity;
                if (hasStatusEntity.isRightIcon()){
                    holder.iv_item_service_right_icon.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_item_service_right_icon.setVisibility(View.GONE);
                }
                // Only status 1 shows the state marker; any other value, for example 0 or 2, hides
                // it.
                if (hasStatusEntity.getStatus() == 1){
                    holder.iv_item_service_state.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_item_service_state.setVisibility(View.GONE);
                }
            }else {
                holder.iv_item_service_right_icon.setVisibility(View.GONE);
                holder.iv_item_service_state.setVisibility(View.GONE);
            }

            // The listener captures this bind's position and entry and replaces the holder's
            // previous listener, so a recycled row reports its current item.
            ViewClickUtils.setOnClickListener(holder.v_service_replace, new OnViewClickListener2() {
                @Override
                public void onClick(View v) {
                    itemListener.OnItemClick(position, entity,5);
                }
            });
        }else {
            holder.ctl_service_item_root.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the XML layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_service_item, group, false), viewType);
    }
}
