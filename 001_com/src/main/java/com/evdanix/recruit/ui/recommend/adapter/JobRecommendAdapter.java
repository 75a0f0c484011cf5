/*
 * Turns groups of job recommendations (DataBean, each with a push time and a job_msg list) into
 * one flat list of JobMsgBean. Each item keeps a reference to its group, and the list is sorted
 * newest push time first and capped at 100. onBindViewHolder compares each item's push time with
 * its neighbours to draw consecutive items from one push as a single card. Only the card's first
 * row gets a time header, and top, center, bottom or whole-card backgrounds are chosen
 * accordingly. addData merges new items by message id, and setData either fills an empty list or
 * defers to addData. Row and feedback-icon taps are forwarded to an OnJobRecommendClickListener.
 */
package com.evdanix.recruit.ui.recommend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtils2;
import unnamed.DateTimeUtils;
import unnamed.FrescoImageUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

public class JobRecommendAdapter extends RecyclerView.Adapter<JobRecommendAdapter.JobViewHolder> {

    private Context context;

    /**
     * Flattened rows. Every entry has its parentBean set by parseData, which sorting and binding
     * read without null checks.
     */
    private List<JobRecommendEntity.DataBean.JobMsgBean> jobMsgList;

    private OnJobRecommendClickListener listener;

    public interface OnJobRecommendClickListener {

        void onItemClick(JobRecommendEntity.DataBean.JobMsgBean jobMsgBean);

        void onFeedbackClick(JobRecommendEntity.DataBean.JobMsgBean jobMsgBean, int position);
    }

    public JobRecommendAdapter(Context context) {

        this.context = context;

        jobMsgList = new ArrayList<>();
    }

    /**
     * A 0.5dp by 10dp vertical bar with 5dp side margins, placed between entries of the job info
     * row.
     */
    private View getJobInfoDividerView() {

        View view = new View(context);

        view.setBackgroundResource(R.color.cl_dcdcdc);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(context, 0.5f),
                ScreenUtil.dip2px(context, 10));

        params.leftMargin = ScreenUtil.dip2px(context, 5);
        params.rightMargin = ScreenUtil.dip2px(context, 5);

        view.setLayoutParams(params);

        return view;
    }

    private TextView getJobInfoTextView(String text) {

        TextView textView = new TextView(context);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        textView.setTextColor(context.getResources().getColor(R.color.cl_666666));

        textView.setText(text);

        textView.setMaxLines(1);

        textView.setEllipsize(TextUtils.TruncateAt.END);

        textView.setIncludeFontPadding(false);

        return textView;
    }

    /**
     * Returns the previous row, or null for position 0, so binding can tell where a group starts.
     */
    private JobRecommendEntity.DataBean.JobMsgBean getLastJobMsgBean(int position) {

        int lastIndex = position - 1;

        if (lastIndex < 0) {
            return null;
        }

        return jobMsgList.get(lastIndex);
    }

    private JobRecommendEntity.DataBean getLastParentBean(int position) {

        return getLastJobMsgBean(position) == null ? null : getLastJobMsgBean(position).getParentBean();
    }

    /**
     * Returns the following row, or null for the last index, so binding can tell where a group
     * ends.
     */
    private JobRecommendEntity.DataBean.JobMsgBean getNextJobMsgBean(int position) {

        int nextIndex = position + 1;

        if (nextIndex >= jobMsgList.size()) {
            return null;
        }

        return jobMsgList.get(nextIndex);
    }

    private JobRecommendEntity.DataBean getNextParentBean(int position) {

        return getNextJobMsgBean(position) == null ? null : getNextJobMsgBean(position).getParentBean();
    }

    /**
     * Skips null groups, groups whose job list fails CommonUtils2.checkList, and groups with push
     * time 0. Example: groups A (push 200, two jobs) and B (push 0, one job) give two rows, both
     * pointing at A.
     */
    private List<JobRecommendEntity.DataBean.JobMsgBean> parseData(List<JobRecommendEntity.DataBean> dataList) {

        List<JobRecommendEntity.DataBean.JobMsgBean> jobMsgBeanList = new ArrayList<>();

        if (!CommonUtils2.checkList(dataList)) {
            return jobMsgBeanList;
        }

        for (JobRecommendEntity.DataBean dataBean : dataList) {

             if (dataBean == null
                    || !CommonUtils2.checkList(dataBean.getJob_msg())
                    || dataBean.getPush_time() == 0) {
                continue;
            }

            for (JobRecommendEntity.DataBean.JobMsgBean jobMsgBean : dataBean.getJob_msg()) {

                // 设置父类的引用
                jobMsgBean.setParentBean(dataBean);

                jobMsgBeanList.add(jobMsgBean);
            }
        }

        return jobMsgBeanList;
    }

    /**
     * Rebuilds the info row from city, working life and education level, adding a divider only
     * between entries that are present. A city longer than 5 characters is cut to its first 5
     * followed by "…".
     */
    private void setJobInfo(JobRecommendEntity.DataBean.JobMsgBean jobMsgBean, ViewGroup layout) {

        String province = jobMsgBean.getStationProvinceName();
        String city = jobMsgBean.getStationCityName();
        String workingLife = jobMsgBean.getWorkingLife();
        String eduLevel = jobMsgBean.getEduLevel();

        // Holders are recycled, so the previous row's entries must be cleared before adding new
        // ones.
        layout.removeAllViews();

        if (CommonUtils2.checkString(city)) {

            if (city.length() > 5) {
                city = city.substring(0, 5) + "…";
            }

            layout.addView(getJobInfoTextView(city));
        }

        if (CommonUtils2.checkString(workingLife)) {

            // A divider goes in only when an earlier entry exists. With only eduLevel present, the
            // row shows that text alone.
            if (layout.getChildCount() != 0) {
                layout.addView(getJobInfoDividerView());
            }

            layout.addView(getJobInfoTextView(workingLife));
        }

        if (CommonUtils2.checkString(eduLevel)) {

            if (layout.getChildCount() != 0) {
                layout.addView(getJobInfoDividerView());
            }

            layout.addView(getJobInfoTextView(eduLevel));
        }
    }

    /**
     * Sorts in place by the parent's push time, newest first, and returns the same list.
     * Collections.sort is stable, so rows within one push keep their server order.
     */
    private List<JobRecommendEntity.DataBean.JobMsgBean> sortData(List<JobRecommendEntity.DataBean.JobMsgBean> jobMsgBeanList) {

        Collections.sort(jobMsgBeanList, new Comparator<JobRecommendEntity.DataBean.JobMsgBean>() {

            @Override
            public int compare(JobRecommendEntity.DataBean.JobMsgBean o1, JobRecommendEntity.DataBean.JobMsgBean o2) {

                if (o1.getParentBean().getPush_time() > o2.getParentBean().getPush_time()) {
                    return -1;
                } else if (o1.getParentBean().getPush_time() < o2.getParentBean().getPush_time()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return jobMsgBeanList;
    }

    /**
     * Indexes current rows by id. Unseen ids are appended, and known ids only take over a new
     * feedbackId. The whole list is then re-sorted and trimmed.
     */
    public void addData(List<JobRecommendEntity.DataBean> dataList) {

        List<JobRecommendEntity.DataBean.JobMsgBean> newDataList = parseData(dataList);

        Map<Integer, JobRecommendEntity.DataBean.JobMsgBean> oldDataMap = new HashMap<>();

        for (int i = 0; i < jobMsgList.size(); i++) {

            oldDataMap.put(jobMsgList.get(i).getId(), jobMsgList.get(i));
        }

        boolean hasNewData = false;

        for (JobRecommendEntity.DataBean.JobMsgBean newMsgBean : newDataList) {

            if (!oldDataMap.containsKey(newMsgBean.getId())) {

                hasNewData = true;

                jobMsgList.add(newMsgBean);

            } else {

                // A feedbackId of -1 in the incoming data leaves the stored value unchanged.
                if (newMsgBean.getFeedbackId() != -1) {
                    oldDataMap.get(newMsgBean.getId()).setFeedbackId(newMsgBean.getFeedbackId());
                }
            }
        }

        jobMsgList = sortData(jobMsgList);

        // Keeps the 100 newest rows. Example: 95 existing plus 10 new rows sort to 105, and the 5
        // oldest are dropped.
        if (jobMsgList.size() > 100) {
            jobMsgList = jobMsgList.subList(0, 100);
        }

        // Redraws only when a new id arrived; feedback-only merges do not notify here.
        if (hasNewData) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils2.checkList(jobMsgList) ? jobMsgList.size() : 0;
    }

    /**
     * Converts both instants to local day numbers by adding the zone's raw offset (which ignores
     * daylight saving) and dividing by 86,400,000 ms. A difference of 0, -1 or -2 days gives 今天,
     * 昨天 or 前天. Older pushes show month and day, plus the year when it differs from the current
     * year, and HH:mm is always appended. Example: pushed 23:30 local yesterday, viewed 00:10
     * today gives a difference of -1, so "昨天 23:30".
     */
    public String getTodayOrYesterday(long timestamp) {

        int offset = Calendar.getInstance().getTimeZone().getRawOffset();

        long currentDayTimestamp = (SystemTimeHelper.currentTimeMillis() + offset) / (60 * 60 * 24 * 1000);
        long pushDayTimestamp = (timestamp + offset) / (60 * 60 * 24 * 1000);

        long dayDiffCount = pushDayTimestamp - currentDayTimestamp;

        String timeStr1;

        if (dayDiffCount == 0) {
            timeStr1 = "今天";
        } else if (dayDiffCount == -1) {
            timeStr1 = "昨天";
        } else if (dayDiffCount == -2) {
            timeStr1 = "前天";
        } else {

            String pushTimeYear = DateTimeUtils.getTimeFormatDate(timestamp, "yyyy");
            String currentTimeYear = DateTimeUtils.getTimeFormatDate(SystemTimeHelper.currentTimeMillis(), "yyyy");

            if (pushTimeYear.equals(currentTimeYear)) {
                timeStr1 = DateTimeUtils.getTimeFormatDate(timestamp, "MM月dd日");
            } else {
                timeStr1 = DateTimeUtils.getTimeFormatDate(timestamp, "yyyy年MM月dd日");
            }
        }

        String timeStr2 = DateTimeUtils.getTimeFormatDate(timestamp, "HH:mm");

        return timeStr1 + " " + timeStr2;
    }

    @Override
    public void onBindViewHolder(final JobViewHolder holder, int position) {

        // Reads the holder's current adapter position for this row and both neighbours.
        final JobRecommendEntity.DataBean.JobMsgBean jobMsgBean = jobMsgList.get(holder.getAdapterPosition());

        JobRecommendEntity.DataBean parentBean = jobMsgBean.getParentBean();

        JobRecommendEntity.DataBean lastParentBean = getLastParentBean(holder.getAdapterPosition());

        JobRecommendEntity.DataBean nextParentBean = getNextParentBean(holder.getAdapterPosition());

        holder.pushTimeText.setText(getTodayOrYesterday(parentBean.getPush_time()));
        holder.nameText.setText(jobMsgBean.getStationName());
        holder.salaryText.setText(jobMsgBean.getSalaryScope());

        FrescoImageUtils.setImageUri(holder.photo, jobMsgBean.getLogoIcon());

        setJobInfo(jobMsgBean, holder.infoLayout);

        // Sorting makes rows with equal push time contiguous, so a change in push time against a
        // neighbour marks a group edge. Example: push times [300, 300, 200] make row 0 top, row 1
        // bottom and row 2 a whole card.
        boolean isFirst = lastParentBean == null || lastParentBean.getPush_time() != parentBean.getPush_time();
        boolean isLast = nextParentBean == null || nextParentBean.getPush_time() != parentBean.getPush_time();

        // Resets the defaults first, because a recycled holder may carry the previous row's
        // visibility.
        holder.bottomEmpty.setVisibility(View.GONE);
        holder.pushTimeText.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.GONE);

        if (isFirst && !isLast) {

            // first

            holder.background.setBackgroundResource(R.drawable.shape_job_recommend_item_top);

        } else if (isFirst && isLast) {

            // first & last

            holder.background.setBackgroundResource(R.drawable.shape_job_recommend_item_all);

        } else if (!isFirst && isLast) {

            // last

            holder.background.setBackgroundResource(R.drawable.shape_job_recommend_item_bottom);


        } else if (!isFirst && !isLast){
            holder.background.setBackgroundResource(R.drawable.shape_job_recommend_item_center);
        }

        // The spacer below a card appears only under the group's last row.
        if (isLast) {
            holder.bottomEmpty.setVisibility(View.VISIBLE);
        }

        // Rows inside a group hide the time header and show the divider instead.
        if (!isFirst) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.pushTimeText.setVisibility(View.GONE);
        }

        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClick(jobMsgBean);
                }
            }
        });

        holder.feedbackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // Reports the position at click time, which can differ from the one used when
                    // binding.
                    listener.onFeedbackClick(jobMsgBean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_job_recommend, parent, false);

        return new JobViewHolder(view);
    }

    /**
     * With existing rows this merges through addData rather than replacing them. Only an empty
     * list is filled directly from parsed, sorted data. The notify here runs unconditionally,
     * unlike in addData.
     */
    public void setData(List<JobRecommendEntity.DataBean> dataList) {

        if (jobMsgList.size() > 0) {
            addData(dataList);
        } else {
            jobMsgList.addAll(sortData(parseData(dataList)));
        }

        notifyDataSetChanged();
    }

    /**
     * Updates every row carrying msgId without notifying, so no redraw is requested here.
     */
    public void setJobFeedbackStatus(int msgId, int feedbackId) {

        for (JobRecommendEntity.DataBean.JobMsgBean jobMsgBean : jobMsgList) {

            if (msgId == jobMsgBean.getId()) {
                jobMsgBean.setFeedbackId(feedbackId);
            }
        }
    }

    public void setOnJobRecommendClickListener(OnJobRecommendClickListener listener) {

        this.listener = listener;
    }

    class JobViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView photo;
        TextView nameText;
        TextView statusText;
        TextView salaryText;
        ConstraintLayout background;
        TextView pushTimeText;
        View bottomEmpty;
        View divider;
        LinearLayout infoLayout;
        ImageView feedbackIcon;

        public JobViewHolder(View view) {

            super(view);

            photo = view.findViewById(R.id.sdv_job_photo);
            nameText = view.findViewById(R.id.tv_job_name);
            statusText = view.findViewById(R.id.tv_job_status);
            salaryText = view.findViewById(R.id.tv_job_salary_scope);
            background = view.findViewById(R.id.cl_job_bg);
            pushTimeText = view.findViewById(R.id.tv_job_push_time);
            bottomEmpty = view.findViewById(R.id.v_job_bottom_empty);
            divider = view.findViewById(R.id.fl_job_divider);
            infoLayout = view.findViewById(R.id.ll_job_info);
            feedbackIcon = view.findViewById(R.id.iv_job_feedback);
        }
    }
}
