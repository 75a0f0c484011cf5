/*
 * Shows a RecyclerView list of downloaded PDF records (TextDownBean), one row each with title, a
 * start date read from the record's custom JSON, size in megabytes and, in edit mode, a check
 * icon. The editMode flag controls both the icon and what a row click does. In edit mode a click
 * flips that record's onCheck value and posts a MyClassRecordEventBean. Otherwise the click passes
 * the row position to the OnItemClickListener given to the constructor. setEdit only stores the
 * flag, so the caller must refresh the adapter to redraw.
 */
package com.evdanix.duia_offline.ui.offlinecache.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.textdown.TextDownBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateTimeUtils;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import com.evdanix.tool_core.helper.EventBusHelper;

public class TkPdfAdapter extends RecyclerView.Adapter<TkPdfAdapter.ViewHolder> {


    private List<TextDownBean> datas;
    private Context context;

    /**
     * Read at bind time and again at click time, so after changing it through setEdit the rows
     * keep their old look until the adapter is notified.
     */
    private boolean editMode = false;
    private AdapterView.OnItemClickListener itemClickListener;

    public TkPdfAdapter(Context context, List<TextDownBean> datas,AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.itemClickListener = listener;
        this.datas = datas;
    }


    public void setEdit(boolean state) {
        this.editMode = state;
    }

    /**
     * Starts from true and clears it on any record whose onCheck is exactly 0, so values other
     * than 0 count as checked; when CommonUtils2.checkList rejects the list the result stays true.
     */
    private boolean isAllCheck() {
        boolean isAll = true;
        if (CommonUtils2.checkList(datas)) {
            for (TextDownBean courseWareInfo : datas) {
                if (courseWareInfo.getOnCheck() == 0)
                    isAll = false;
            }
        }
        return isAll;
    }

    /**
     * When CommonUtils2.checkList rejects the current list, a new empty ArrayList replaces the
     * adapter's own list, and later binds and clicks use that list.
     */
    public List<TextDownBean> getDatas() {
        if (!CommonUtils2.checkList(datas)) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TextDownBean bean = datas.get(position);
        holder.titleView.setText(""+bean.getTitle());
        // -1 marks "no date"; fastjson's getLongValue yields 0 for a missing key, so only a
        // positive startDateTime sets the date text.
        long timeStart = -1;
        if (CommonUtils2.checkString(bean.getCustomJson())) {
            JSONObject json = JSON.parseObject(bean.getCustomJson());
            timeStart = json.getLongValue("startDateTime");
        }
        if(timeStart>0){
            holder.timeView.setText(DateTimeUtils.getFormatDate(timeStart,"yyyy-MM-dd"));
        }

        DecimalFormat df = new DecimalFormat("#0.0");
        // Bytes to megabytes with one decimal and at least one integer digit, e.g. 1572864 / 1024
        // / 1024 = 1.5 gives "1.5M", and 500000 bytes gives "0.5M".
        double size = (double) bean.getCountLength() / 1024 / 1024;
        holder.sizeView.setText(df.format(size) + "M");

        if (editMode) {
            holder.checkView.setVisibility(View.VISIBLE);
            // Only onCheck == 1 draws the checked icon; any other value draws the unchecked one.
            holder.checkView.setImageResource(bean.getOnCheck() == 1 ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        ViewClickUtils.setOnClickListener(holder.rootView, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // Toggles 1 to 0 and anything else to 1, redraws every row, then posts event 7
                    // when every record is checked and 6 when any is not, so listeners can update
                    // a select-all control.
                    datas.get(position).setOnCheck(datas.get(position).getOnCheck() == 1 ? 0 : 1);
                    TkPdfAdapter.this.notifyDataSetChanged();
                    EventBusHelper.post(isAllCheck()?new MyClassRecordEventBean(7):new MyClassRecordEventBean(6));
                } else {
                    if(itemClickListener!=null){
                        // The listener gets null for parent and view and 0 for id; only the
                        // position carries data.
                        itemClickListener.onItemClick(null,null,position,0);
                    }
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_tk_pdf, parent, false);
        // viewType is passed into the holder's position field.
        ViewHolder holder = new ViewHolder(convertView, viewType);
        return holder;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        int position;

        View rootView;
        ImageView checkView;
        TextView titleView;
        TextView timeView;
        TextView sizeView;

        public ViewHolder(View itemView, int position) {
            super(itemView);
            this.position = position;
            this.rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            checkView = (ImageView) itemView.findViewById(R.id.iv_check);

        }
    }

}
