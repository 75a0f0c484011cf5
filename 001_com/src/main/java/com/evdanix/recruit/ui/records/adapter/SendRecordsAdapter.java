/*
 * Binds each delivery record to a row showing the job, salary, company, experience, degree, city
 * and a dated status line, and looks up text for the coded fields in DictionaryCache. The adapter
 * reads whatever list reference it was given in the constructor or in setData, so the owner's
 * changes appear after a notify. Each row stores its bound position as the view tag. The holder's
 * click handler passes that position to the listener set through setOnItemClickListener.
 */
package com.evdanix.recruit.ui.records.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SendRecordsEntity;

import java.util.List;

import unnamed.DateTimeUtils;
import unnamed.DictionaryCache;
import unnamed.RecordItemClickListener;

//记录页面适配器
public class SendRecordsAdapter extends RecyclerView.Adapter<SendRecordsAdapter.ViewHolder2> {

    private RecordItemClickListener itemClickListener;
    private Context context;
    private List<SendRecordsEntity> records;

    public SendRecordsAdapter(Context context, List<SendRecordsEntity> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder2 holder, int position) {
        SendRecordsEntity record = records.get(position);
        // Rewritten on every bind, so a recycled row reports its current position when clicked.
        holder.itemView.setTag(position);
        //职位名称
        holder.jobNameView.setText(record.getName());
        //钱数
        holder.moneyView.setText(DictionaryCache.getInstance().getDate(record.getSalary(), 12034));
        //企业名称，公司规模
        holder.companyNameView.setText(record.getJcName() + "  " + DictionaryCache.getInstance().getDate(record.getDevLevel(), 12036));
        //工作经验
        holder.yearsView.setText(DictionaryCache.getInstance().getDate(record.getWorkingLife(), 12037));
        //学历
        int degreeInt = record.getEduLevel();
        // A negative education level skips the dictionary lookup; for example, eduLevel -1 shows
        // 学历不限.
        String degree = degreeInt < 0 ? "学历不限" : DictionaryCache.getInstance().getDate(record.getEduLevel(), 12033);
        holder.degreeView.setText(degree);
        //所在地
        holder.placeView.setText(record.getCity());
        //已读状态
        holder.readStatusIcon.setVisibility(View.INVISIBLE);
        String statusText, time;
        // A viewed record shows its read time and any other record shows its creation time, each
        // formatted as month and day inside 【】. For example, a viewed record reads 【MM月dd日被查看】
        // with the date filled in.
        if (record.getIsRead() == 1) {
            //被查看
            time = DateTimeUtils.getFormatDate(record.getReadTime(), "MM月dd日");
            statusText = "【" + time + "被查看】";
            holder.readStatusView.setText(statusText);
            //显示新信息状态，1:否，0:是
            if (record.getIsReadKnow() == 0) {
                //有新的回馈
                holder.readStatusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.readStatusIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            //已投递
            time = DateTimeUtils.getFormatDate(record.getCreateTime(), "MM月dd日");
            statusText = "【" + time + "已投递】";
            holder.readStatusView.setText(statusText);
        }
    }

    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_sendrecords, parent, false);
        return new ViewHolder2(view);
    }

    //设置数据
    public void setData(List<SendRecordsEntity> records) {
        // Replaces the list reference only; the caller must call a notify method for the rows to
        // update.
        this.records = records;
    }

    //设置点击事件监听
    public void setOnItemClickListener(RecordItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {

        View rootView;

        TextView jobNameView;
        TextView moneyView;//薪资多少k
        TextView companyNameView;//公司名称,公司发展规模
        TextView yearsView;//工作经验
        TextView placeView;//地区
        TextView degreeView;//文化程度
        TextView readStatusView;//阅读状态
        ImageView readStatusIcon;

        public ViewHolder2(View itemView) {
            super(itemView);

            jobNameView = (TextView) itemView.findViewById(R.id.tv_job_name);
            rootView = itemView.findViewById(R.id.cl_root);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_company_name);
            yearsView = (TextView) itemView.findViewById(R.id.tv_years);
            placeView = (TextView) itemView.findViewById(R.id.tv_place);
            degreeView = (TextView) itemView.findViewById(R.id.tv_degree);
            readStatusIcon = (ImageView) itemView.findViewById(R.id.iv_readstatus);
            readStatusView = (TextView) itemView.findViewById(R.id.tv_readstatus);

            //item点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Without a listener the click is ignored. The tag set in onBindViewHolder
                        // is unboxed as the row position.
                        itemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }
}
