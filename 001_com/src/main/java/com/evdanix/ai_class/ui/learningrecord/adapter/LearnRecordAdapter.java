/*
 * Lists learning records of one kind per adapter instance, with every row using the same item
 * layout: an icon and three lines of text. The type passed to the constructor picks which of the
 * four lists is filled, and then steers counting, binding and the event sent on tap, so the list
 * and the type must match. Tapping a row posts a RecordEvent carrying the record and its type
 * through EventBusHelper instead of navigating here. Paper-type helpers turn question-bank records
 * into a label and a status line, the latter rounding accuracy percentages for display.
 */
package com.evdanix.ai_class.ui.learningrecord.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.BbsRecordBean;
import com.evdanix.ai_class.entity.TikuRecordBeanV3;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.duiavideomiddle.bean.UploadBean;

import java.util.List;

import unnamed.RecordEvent;
import unnamed.DateTimeUtils;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.tool_core.helper.EventBusHelper;

public class LearnRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int recordType; // 0 课程 1 视频 2 题库 3 帖子/问答
    private List<VideoRecordingBean> videoRecords;
    private List<UploadBean> uploadRecords;
    private List<TikuRecordBeanV3> tikuRecords;
    private List<BbsRecordBean> bbsRecords;

    /**
     * The cast to the list for the given type is unchecked, so a list with the wrong element type
     * fails only when an element is read during binding. A type outside 0 to 3 leaves every list
     * null.
     */
    public LearnRecordAdapter(Object records, int type) {

        recordType = type;
        if (recordType == 0) {
            this.videoRecords = (List<VideoRecordingBean>) records;
        } else if (recordType == 1) {
            this.uploadRecords = (List<UploadBean>) records;
        } else if (recordType == 2) {
            this.tikuRecords = (List<TikuRecordBeanV3>) records;
        } else if (recordType == 3) {
            this.bbsRecords = (List<BbsRecordBean>) records;
        }
    }


    @Override
    public int getItemCount() {
        // An unknown type yields 0 rows. For types 0 to 3 the matching list must be non-null, or
        // size() throws.
        int count = 0;
        if (recordType == 0) {
            count = videoRecords.size();
        } else if (recordType == 1) {
            count = uploadRecords.size();
        } else if (recordType == 2) {
            count = tikuRecords.size();
        } else if (recordType == 3) {
            count = bbsRecords.size();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        LearnRecordViewHolder holder = (LearnRecordViewHolder) viewHolder;
        // Only the first row shows the header block. Both branches are needed because recycled
        // holders keep whatever visibility they had before.
        if (position == 0) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        if (recordType == 0) {
            holder.leftIv.setImageResource(R.drawable.ai_v3_0_learning_record_course);
            VideoRecordingBean record = videoRecords.get(position);
            // The stored progress goes straight to the time formatter after the 观看至 prefix, with
            // no scaling.
            int chatProgress = record.getProgress();
            holder.bottomTv.setText("观看至" + DateTimeUtils.convertTimeToString(chatProgress));
            holder.topTv.setText(record.getTitle() + "-" + record.getClassNo());
            holder.middleTv.setText(record.getChapterName() + " - " + record.getCourseName());
            ViewClickUtils.setOnClickListener(holder.contentLayout, new OnViewClickListener2() {
                @Override
                public void onClick(View v) {

                    EventBusHelper.post(new RecordEvent(record, 0));
                }
            });
        } else if (recordType == 1) {
            holder.leftIv.setImageResource(R.drawable.ai_v3_0_learning_record_video);
            UploadBean record = uploadRecords.get(position);
            holder.topTv.setText(record.getTitle());
            holder.middleTv.setText(record.getChapterName() + "-" + record.getLectureName());
            String progress = record.getProgress();
            String videoLength = record.getVideoLength();
            // The position computed from the progress and video length strings is divided by 1000
            // before formatting; the integer division drops the remainder, e.g. 90500 becomes 90.
            int p = (int) VideoTransferHelper.getInstance().getVideposition(progress, videoLength);
            holder.bottomTv.setText("观看至" + DateTimeUtils.convertTimeToString(p / 1000));

            ViewClickUtils.setOnClickListener(holder.contentLayout, new OnViewClickListener2() {
                @Override
                public void onClick(View v) {

                    EventBusHelper.post(new RecordEvent(record, 1));
                }
            });
        } else if (recordType == 2) {
            holder.leftIv.setImageResource(R.drawable.ai_v3_0_learning_record_bank);
            TikuRecordBeanV3 record = tikuRecords.get(position);
            holder.topTv.setText(getPaperNameByType(record.getPaperType()));
            // Types 1 and 18 show the course name and type 9 shows the mock name when it is
            // present. Any other type, or an empty name, falls back to the paper name.
            if ((record.getPaperType() == 1 || record.getPaperType() == 18) && CommonUtils2.checkString(record.getCoureName())) {
                holder.middleTv.setText(record.getCoureName());
            } else if (record.getPaperType() == 9 && CommonUtils2.checkString(record.getMockName())) {
                holder.middleTv.setText(record.getMockName());
            } else {
                holder.middleTv.setText(record.getPaperName());
            }
            holder.bottomTv.setText(getStatusStr(record));
            ViewClickUtils.setOnClickListener(holder.contentLayout, new OnViewClickListener2() {
                @Override
                public void onClick(View v) {

                    EventBusHelper.post(new RecordEvent(record, 2));
                }
            });

        } else if (recordType == 3) {
            holder.leftIv.setImageResource(R.drawable.ai_v3_0_learning_record_question);
            BbsRecordBean record = bbsRecords.get(position);
            holder.bottomTv.setText(record.getViewNum() + "人观看");
            if (record.getType() == 0) {
                holder.topTv.setText("帖子");
            } else {
                holder.topTv.setText("问答");
            }
            // Starts empty, so a title rejected by checkString leaves the middle line blank.
            String recordTitle = "";
            if (CommonUtils2.checkString(record.getTitle())) {
              // Cuts the title at the first <img tag, e.g. Notes<img src=...> shows Notes; a title
              // that starts with the tag shows nothing.
              if (record.getTitle().contains("<img")) {
                    int i = record.getTitle().indexOf("<img");
                   recordTitle = record.getTitle().substring(0, i);
                }else {
                  recordTitle =  record.getTitle();
              }
            }
            holder.middleTv.setText(recordTitle);
            ViewClickUtils.setOnClickListener(holder.contentLayout, new OnViewClickListener2() {
                @Override
                public void onClick(View v) {

                    EventBusHelper.post(new RecordEvent(record, 3));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ai_item_learning_record, parent, false);
        return new LearnRecordViewHolder(view);
    }

    /**
     * Looks up every row view once per holder, so binding does not search the layout again for
     * each position.
     */
    class LearnRecordViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout moreLayout;// 日期
        public LinearLayout contentLayout;// 外容器
        public TextView dateTv;// 时间
        public TextView topTv;// 第一行文案
        public TextView middleTv;// 第二行文案
        public TextView bottomTv;// 第三行文案
        public View bottomView;
        public ImageView leftIv;// 左边图标

        public LearnRecordViewHolder(View itemView) {
            super(itemView);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_more);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            dateTv = (TextView) itemView.findViewById(R.id.tv_date);
            topTv = (TextView) itemView.findViewById(R.id.tv_top);
            middleTv = (TextView) itemView.findViewById(R.id.tv_middle);
            bottomTv = (TextView) itemView.findViewById(R.id.tv_bottom);
            bottomView = itemView.findViewById(R.id.view_bottom);
            leftIv = (ImageView) itemView.findViewById(R.id.iv_left);
        }
    }

    /**
     * Maps a paper type to its label. Types 1 and 18 share one label, as do 10 and 21, and any
     * unlisted type such as 4 gives an empty string.
     */
    private String getPaperNameByType(int testType) {
        String name = "";
        switch (testType) {
            case 1:
                name = "作业";
                break;
            case 2:
                name = "章节练习";
                break;
            case 3:
                name = "真题试卷";
                break;
            case 5:
                name = "模拟试卷";
                break;

            case 8:
                name = "专项练习";
                break;
            case 9:
                name = "模考大赛";
                break;
            case 10:
                name = "考点练习";
                break;
            case 12:
                name = "上岸计划";
                break;
            case 18:
                name = "作业";
                break;
            case 21:
                name = "考点练习";
                break;

        }
        return name;
    }

    /**
     * For every listed type, a doStatus other than 100 gives 继续做题. At 100, practice-style types
     * show a rounded accuracy and paper-style types show the score. Types not listed return null.
     */
    private String getStatusStr(TikuRecordBeanV3 info) {
        switch (info.getPaperType()) {
            case 1:
            case 18:// 作业
            case 2:
            case 10:
            case 8: // 专项
            case 12: // 上岸计划
            case 21: // 考点练习

                if (info.getDoStatus() != 100) return "继续做题";
                else return "正确率" + mathAccuracy(Double.parseDouble(info.getCorrect())) + "%";
            case 9:  //模考大赛
            case 3:  // 真题试卷
            case 5:     //模拟试卷
                if (info.getDoStatus() != 100) return "继续做题";
                else {
                    // reportTime is compared with SystemTimeHelper's current time in milliseconds,
                    // so it must use the same time base.
                    if (info.getPaperType() == 9 && SystemTimeHelper.currentTimeMillis() < info.getReportTime()) { //模考大赛,未到发放成绩时间,不显示得分
                        return "查看成绩";
                    } else return "得分 " + info.getUserScore() + "分";
                }
        }
        return null;

    }

    /**
     * Rounds a percentage for display while keeping the ends distinct. Any value above 0 but below
     * 1.5 shows 1 rather than 0, and anything from 98.5 up to just below 100 shows 99 rather than
     * 100. Between those, Math.round applies, e.g. 42.5 gives 43; exactly 98.5 meets the third
     * branch first, where it also rounds to 99. NaN matches no branch and yields an empty string.
     */
    private String mathAccuracy(double correct) {
        String accuracy = "";
        if (correct <= 0) {
            accuracy = "0";
        } else if (correct > 0 && correct < 1.5) {
            accuracy = "1";
        } else if (correct >= 1.5 && correct <= 98.5) {
            accuracy = Math.round(correct) + "";
        } else if (correct >= 98.5 && correct < 100) {
            accuracy = "99";
        } else if (correct >= 100) {
            accuracy = "100";
        }
        return accuracy;
    }

}
