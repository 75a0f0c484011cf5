/*
 * Binds TcpBean entries to rows of the ai_item_course_home_tcp layout in a RecyclerView. Each bind
 * first resets the row to a default look: dark name text, the yes-marker shown, and the tip bar in
 * the accent colour. It then adjusts the row from the entry's info and state texts, and one
 * particular state text switches the row to a grey style. Taps anywhere on the row root go to the
 * shared OnItemClickListener with the position, the entry and the tag 6.
 */
package com.evdanix.ai_class.ui_new.course_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.ai_class.ui_new.course_home.bean.TcpBean;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;

public class CourseTcpAdapter extends RecyclerView.Adapter<CourseTcpAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, so the adapter always reads the caller's current list contents; the
     * caller must notify the adapter after changing it.
     */
    private List<TcpBean> mDataArrayList;
    private OnItemClickListener itemListener;


    public CourseTcpAdapter(Context mContext, List<TcpBean> mDataArrayList, OnItemClickListener itemListener) {
        this.mContext = mContext;
        this.itemListener = itemListener;
        this.mDataArrayList = mDataArrayList;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        int viewType;

        View ctl_item_tcp_root;
        TextView tv_tcp_name;
        TextView tv_tcp_info;
        TextView tv_tcp_state;
        View iv_mock_tip_yes;
        View iv_mock_tip_no;
        View v_item_tip;

        public ViewHolder(View view, int viewType) {
            super(view);
            this.view = view;
            this.viewType = viewType;

            ctl_item_tcp_root = view.findViewById(R.id.ctl_item_tcp_root);
            v_item_tip = view.findViewById(R.id.v_item_tip);
            iv_mock_tip_no = view.findViewById(R.id.iv_mock_tip_no);
            iv_mock_tip_yes = view.findViewById(R.id.iv_mock_tip_yes);
            tv_tcp_name = (TextView) view.findViewById(R.id.tv_tcp_name);
            tv_tcp_info = (TextView) view.findViewById(R.id.tv_tcp_info);
            tv_tcp_state = (TextView) view.findViewById(R.id.tv_tcp_state);
        }
    }


    @Override
    public int getItemCount() {
        // A list rejected by CommonUtils2.checkList is treated as zero rows, so nothing is bound.
        return CommonUtils2.checkList(mDataArrayList) ? mDataArrayList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a constant view type lets any holder be recycled for
        // any row.
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TcpBean entity = mDataArrayList.get(position);
        // Name colour, markers and tip colour are reset on every bind before the state check. A
        // recycled holder may still carry the grey style from an entry bound earlier.
        holder.tv_tcp_name.setText(entity.getName());
        holder.tv_tcp_name.setTextColor(ContextCompat.getColor(mContext,R.color.cl_13110f));
        holder.iv_mock_tip_yes.setVisibility(View.VISIBLE);
        holder.iv_mock_tip_no.setVisibility(View.GONE);
        holder.v_item_tip.setBackgroundColor(ContextCompat.getColor(mContext,R.color.cl_C1A67D));


        // When the info text fails CommonUtils2.checkString, the info line collapses with GONE
        // instead of showing blank text.
        if (CommonUtils2.checkString(entity.getInfo())){
            holder.tv_tcp_info.setVisibility(View.VISIBLE);
            holder.tv_tcp_info.setText(entity.getInfo());
        }else {
            holder.tv_tcp_info.setVisibility(View.GONE);
        }

        if (CommonUtils2.checkString(entity.getState())){
            // Only this exact state string switches to the grey style and the no-marker. Any other
            // accepted state keeps the defaults and is only shown as text.
            if ("已失效".equals(entity.getState())){
                holder.iv_mock_tip_yes.setVisibility(View.GONE);
                holder.iv_mock_tip_no.setVisibility(View.VISIBLE);
                holder.v_item_tip.setBackgroundColor(ContextCompat.getColor(mContext,R.color.cl_909399));
                holder.tv_tcp_name.setTextColor(ContextCompat.getColor(mContext,R.color.cl_909399));
            }
            // The state label is shown for every accepted state, including the grey case, so the
            // state text itself is always visible next to the name.
            holder.tv_tcp_state.setVisibility(View.VISIBLE);
            holder.tv_tcp_state.setText(entity.getState());
        }else {
            holder.tv_tcp_state.setVisibility(View.GONE);
        }


        // The whole row root is the click target, and the listener is set again on each bind with
        // the current position and entry.
        ViewClickUtils.setOnClickListener(holder.ctl_item_tcp_root, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                itemListener.OnItemClick(position, entity,6);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_tcp, group, false), viewType);
    }
}
