/*
 * Binds a list of learning-history records into RecyclerView rows. One integer type, chosen at
 * construction, decides which record class every element is and which fields fill each row. Each
 * row is inflated from one layout, and its views are looked up once by the holder. Binding then
 * fills an icon, three text lines and a time, and wires a click that posts a RecordEvent carrying
 * the record and the type. Rows are grouped by day: binding reads the neighbouring records' dates
 * to decide whether to show a date header and the top or bottom dividers, while question-bank rows
 * take their label and status text from private helpers.
 */
package com.evdanix.ai_class.ui.learningrecord.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.BbsRecordBean;
import com.evdanix.ai_class.entity.TikuRecordBeanV3;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.duiavideomiddle.bean.UploadBean;

import java.util.List;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;
import unnamed.DateTimeUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.RecordEvent;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.CommonUtils2;

/**
 * 新学习记录适配器
 */
public class LearnRecordAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, and getData returns that same list.
     * Edits made through either reference are what the adapter draws, but nothing here calls
     * notify, so redrawing after such edits is left to the caller.
     */
    private List<Object> records;

    /**
     * Fixed for the adapter's life: 0 course, 1 video, 2 question bank, 3 forum, as the branch
     * comments in onBindViewHolder label them. Every element of records must be the matching bean
     * class, or the casts in binding throw ClassCastException.
     */
    private int recordType;

    public LearnRecordAdapterNew(@NonNull List<Object> records,int recordType) {
        this.recordType=recordType;
        this.records = records;
    }

    public List<Object> getData() {
        return records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always the same and every row uses
        // this one layout whatever the record type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_learning_record_new, parent, false);
        return new LearnRecordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the slot, not the record, so after an insert or removal the same record
        // reports a different id.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LearnRecordViewHolder learnRecordViewHolder = (LearnRecordViewHolder) holder;
        // These three stay empty unless a branch below sets them. For a recordType outside 0 to 3
        // they all stay empty and compare equal, so the row ends up with no date header and both
        // dividers visible.
        String currentDate = "";
        String preDate = "";
        String nextDate = "";
        if (recordType==0){
            // 课程记录
            final VideoRecordingBean videoRecordingBean = (VideoRecordingBean) records.get(position);
            learnRecordViewHolder.leftIcon.setImageResource(R.drawable.ai_v3_0_learning_record_course);
            // Course progress goes straight to the formatter, whereas the video branch first
            // converts its progress through VideoTransferHelper and divides by 1000.
            learnRecordViewHolder.bottomText.setText("观看至" + DateTimeUtils.convertTimeToString(videoRecordingBean.getProgress()));
            learnRecordViewHolder.topText.setText(videoRecordingBean.getTitle() + "-" + videoRecordingBean.getClassNo());
            learnRecordViewHolder.middleText.setText(videoRecordingBean.getChapterName() + " - " + videoRecordingBean.getCourseName());
            // The click does nothing locally; it only posts an event holding this row's bean and
            // the type number 0, and the same pattern repeats with 1, 2 and 3 in the other
            // branches.
            ViewClickUtils.setOnClickListener(learnRecordViewHolder.contentLayout, new OnViewClickListener2() {
                @Override
                public void onClick(View view) {
                    EventBusHelper.post(new RecordEvent(videoRecordingBean,0));
                }
            });
            learnRecordViewHolder.timeText.setText(DateTimeUtils.getLearnRecordTime(videoRecordingBean.getUpdateTime()));
            currentDate = DateTimeUtils.getLearnRecordDate(videoRecordingBean.getUpdateTime());
            // The neighbour is cast to the same class as the current row, so a list mixing record
            // classes fails here even when the current element is correct.
            if (position > 0) {
                VideoRecordingBean preVideoRecordingBean = (VideoRecordingBean) records.get(position - 1);
                preDate = DateTimeUtils.getLearnRecordDate(preVideoRecordingBean.getUpdateTime());
            }
            if (position < records.size() - 1) {
                VideoRecordingBean nextVideoRecordingBean = (VideoRecordingBean) records.get(position + 1);
                nextDate = DateTimeUtils.getLearnRecordDate(nextVideoRecordingBean.getUpdateTime());
            }

        }else if (recordType==1){
            // 视频记录
            learnRecordViewHolder.leftIcon.setImageResource(R.drawable.ai_v3_0_learning_record_video);
            final UploadBean uploadBean = (UploadBean) records.get(position);
            learnRecordViewHolder.topText.setText(uploadBean.getTitle());
            learnRecordViewHolder.middleText.setText(uploadBean.getChapterName() + "-" + uploadBean.getLectureName());
            // The int cast binds before the division, so this is integer division that truncates:
            // a converted position of 65999 becomes 65.
            int position2 = (int) VideoTransferHelper.getInstance().getVideposition(uploadBean.getProgress(), uploadBean.getVideoLength())/ 1000;
            learnRecordViewHolder.bottomText.setText("观看至" + DateTimeUtils.convertTimeToString(position2));
            ViewClickUtils.setOnClickListener(learnRecordViewHolder.contentLayout, new OnViewClickListener2() {
                @Override
                public void onClick(View view) {
                    EventBusHelper.post(new RecordEvent(uploadBean,1));
                }
            });
            learnRecordViewHolder.timeText.setText(DateTimeUtils.getLearnRecordTime(uploadBean.getUpdateTime()));
            currentDate = DateTimeUtils.getLearnRecordDate(uploadBean.getUpdateTime());
            if (position > 0) {
                UploadBean preVideoRecordingBean = (UploadBean) records.get(position - 1);
                preDate = DateTimeUtils.getLearnRecordDate(preVideoRecordingBean.getUpdateTime());
            }
            if (position < records.size() - 1) {
                UploadBean nextVideoRecordingBean = (UploadBean) records.get(position + 1);
                nextDate = DateTimeUtils.getLearnRecordDate(nextVideoRecordingBean.getUpdateTime());
            }
        }else if (recordType==2){
            // 题库记录
            learnRecordViewHolder.leftIcon.setImageResource(R.drawable.ai_v3_0_learning_record_bank);
            final TikuRecordBeanV3 tikuRecordBeanV3 = (TikuRecordBeanV3) records.get(position);
            learnRecordViewHolder.topText.setText(getPaperNameByType(tikuRecordBeanV3.getPaperType()));
            // Paper types 1 and 18 show the course name, and type 9 shows the mock name, each only
            // when that string passes checkString. Every other case, including a failed check,
            // falls back to the paper name.
            if ((tikuRecordBeanV3.getPaperType()==1||tikuRecordBeanV3.getPaperType()==18)&& CommonUtils2.checkString(tikuRecordBeanV3.getCoureName())){
                learnRecordViewHolder.middleText.setText(tikuRecordBeanV3.getCoureName());
            }else if (tikuRecordBeanV3.getPaperType() == 9 && CommonUtils2.checkString(tikuRecordBeanV3.getMockName())) {
                learnRecordViewHolder.middleText.setText(tikuRecordBeanV3.getMockName());
            }
            else{
                learnRecordViewHolder.middleText.setText(tikuRecordBeanV3.getPaperName());
            }
            learnRecordViewHolder.bottomText.setText(getStatusStr(tikuRecordBeanV3));
            ViewClickUtils.setOnClickListener(learnRecordViewHolder.contentLayout, new OnViewClickListener2() {
                @Override
                public void onClick(View view) {
                    EventBusHelper.post(new RecordEvent(tikuRecordBeanV3,2));
                }
            });
            // Question-bank rows carry their time as text, so it is parsed with this pattern into
            // a long before being formatted like the numeric times of the other branches. Each
            // neighbour's time is parsed the same way below.
            long time=DateTimeUtils.date2Long(tikuRecordBeanV3.getDoTitleTime(),"yyyy-MM-dd HH:mm:ss");
            learnRecordViewHolder.timeText.setText(DateTimeUtils.getLearnRecordTime(time));
            currentDate = DateTimeUtils.getLearnRecordDate(time);
            if (position > 0) {
                TikuRecordBeanV3 preTikuRecordBean = (TikuRecordBeanV3) records.get(position - 1);
                long preTime= DateTimeUtils.date2Long(preTikuRecordBean.getDoTitleTime(),"yyyy-MM-dd HH:mm:ss");
                preDate = DateTimeUtils.getLearnRecordDate(preTime);
            }
            if (position < records.size() - 1) {
                TikuRecordBeanV3 nextTikuRecordBean = (TikuRecordBeanV3) records.get(position + 1);
                long nextTime= DateTimeUtils.date2Long(nextTikuRecordBean.getDoTitleTime(),"yyyy-MM-dd HH:mm:ss");
                nextDate = DateTimeUtils.getLearnRecordDate(nextTime);
            }

        } else if (recordType==3){
            // 论坛记录
            learnRecordViewHolder.leftIcon.setImageResource(R.drawable.ai_v3_0_learning_record_question);
            final BbsRecordBean bbsRecordBean = (BbsRecordBean) records.get(position);
            // The bottom line shows the view count for forum rows. Type 0 labels the row as a
            // post; any other type value labels it as a Q&A.
            learnRecordViewHolder.bottomText.setText(bbsRecordBean.getViewNum() + "人观看");
            if (bbsRecordBean.getType() == 0) {
                learnRecordViewHolder.topText.setText("帖子");
            } else {
                learnRecordViewHolder.topText.setText("问答");
            }
            String title = "";
            // 标题中含图片标签时只显示标签前的文字
            if (CommonUtils2.checkString(bbsRecordBean.getTitle()) && bbsRecordBean.getTitle().contains("<img")) {
                int index = bbsRecordBean.getTitle().indexOf("<img");
                title = bbsRecordBean.getTitle().substring(0, index);
            } else {
                title = bbsRecordBean.getTitle();
            }
            learnRecordViewHolder.middleText.setText(title);
            ViewClickUtils.setOnClickListener(learnRecordViewHolder.contentLayout, new OnViewClickListener2() {
                @Override
                public void onClick(View view) {
                    EventBusHelper.post(new RecordEvent(bbsRecordBean,3));
                }
            });
            // Forum rows date themselves by create time, while the other branches use update time
            // or do-time.
            learnRecordViewHolder.timeText.setText(DateTimeUtils.getLearnRecordTime(bbsRecordBean.getCreate_time()));
            currentDate = DateTimeUtils.getLearnRecordDate(bbsRecordBean.getCreate_time());
            if (position > 0) {
                BbsRecordBean preVideoRecordingBean = (BbsRecordBean) records.get(position - 1);
                preDate = DateTimeUtils.getLearnRecordDate(preVideoRecordingBean.getCreate_time());
            }
            if (position < records.size() - 1) {
                BbsRecordBean nextVideoRecordingBean = (BbsRecordBean) records.get(position + 1);
                nextDate = DateTimeUtils.getLearnRecordDate(nextVideoRecordingBean.getCreate_time());
            }
        }
        // 与上一条同一天时隐藏日期头，与下一条同一天时显示底部分隔线
        if (currentDate.equals(preDate)) {
            learnRecordViewHolder.dateLayout.setVisibility(View.GONE);
            learnRecordViewHolder.topDivider.setVisibility(View.VISIBLE);
        } else {
            learnRecordViewHolder.dateLayout.setVisibility(View.VISIBLE);
            learnRecordViewHolder.dateText.setText(currentDate);
            learnRecordViewHolder.topDivider.setVisibility(View.GONE);
        }
        // Trace for dates A, A, B. Row 0 has no previous date, so its header shows; its next date
        // is A, so the bottom divider shows. Row 1 matches its previous row, so the header hides
        // and the top divider shows; its next date is B, so the bottom divider hides. Row 2
        // differs from A, so its header shows. Only adjacent rows are compared, so same-day
        // records that are not next to each other each get their own header.
        if (currentDate.equals(nextDate)){
            learnRecordViewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }else {
            learnRecordViewHolder.bottomDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views so that each bind only sets values instead of searching the view tree
     * again.
     */
    class LearnRecordViewHolder extends RecyclerView.ViewHolder {

        public ImageView leftIcon;

        public RelativeLayout contentLayout;

        public RelativeLayout dateLayout;

        public View topDivider;

        public View bottomDivider;

        public TextView timeText;

        public TextView topText;

        public TextView middleText;

        public TextView bottomText;

        public TextView dateText;

        public LearnRecordViewHolder(View itemView) {

            super(itemView);

            // The lookups run once per inflated row; a recycled holder keeps these references.
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.ll_content);

            timeText = (TextView) itemView.findViewById(R.id.tv_time);

            dateText = (TextView) itemView.findViewById(R.id.tv_date);

            topText = (TextView) itemView.findViewById(R.id.tv_top);

            middleText = (TextView) itemView.findViewById(R.id.tv_middle);

            bottomText = (TextView) itemView.findViewById(R.id.tv_bottom);

            bottomDivider = (View) itemView.findViewById(R.id.view_bottom);

            leftIcon = (ImageView) itemView.findViewById(R.id.iv_left);

            topDivider = (View) itemView.findViewById(R.id.view_top);

            dateLayout = (RelativeLayout) itemView.findViewById(R.id.rl_date);
        }

    }

    /**
     * Maps a paper type to its label. Types 1 and 18 share a label, as do 21 and 10. Any type not
     * listed returns an empty string.
     */
    private String getPaperNameByType(int type) {
        String paperName="";
        switch (type) {
            case 1:
            case 18:
                paperName= "作业";
                break;
            case 2:
                paperName="章节练习";
                break;
            case 3:
                paperName="真题试卷";
                break;
            case 21:
            case 10:
                paperName="考点练习";
                break;
            case 5:
                paperName="模拟试卷";
                break;
            case 9:
                paperName="模考大赛";
                break;
            case 12:
                paperName="上岸计划";
                break;
            case 8:
                paperName="专项练习";
                break;
            default:
                break;
        }
        return paperName;
    }

    /**
     * Chooses the bottom status text for a question-bank row. A paper type not listed in either
     * case group leaves statusStr null, and that null is what gets set on the text view.
     */
    private String getStatusStr(TikuRecordBeanV3 bean) {
        String statusStr = null;
        int paperType = bean.getPaperType();
        switch (paperType) {
            case 1:
            case 2:
            case 10:
            case 12:
            case 8:
            case 21:
            case 18:
                // When doStatus is 100, the correct string is parsed as a double, so a null or
                // non-numeric value throws here. A parsed 73.6 shows as 74 via mathAccuracy.
                statusStr = (bean.getDoStatus() == 100 ? "正确率" + mathAccuracy(Double.parseDouble(bean.getCorrect())) + "%" : "继续做题");
                break;
            case 3:
            case 5:
            case 9:
                if (bean.getDoStatus() == 100) {
                    // 模考大赛在出成绩时间之前不显示分数
                    if (paperType == 9 && SystemTimeHelper.currentTimeMillis() < bean.getReportTime()) {
                        statusStr = "查看成绩";
                    } else {
                        statusStr = "得分 " + bean.getUserScore() + "分";
                    }
                } else {
                    statusStr = "继续做题";
                }
                break;
        }
        return statusStr;
    }

    /**
     * Clamps and rounds a percentage so that only exact 0 and 100 show at the ends. For example,
     * 0.3 gives 1 instead of 0, 99.7 gives 99 instead of 100, and 98.5 meets the third branch
     * first and rounds to 99. NaN fails every comparison and returns an empty string.
     */
    private String mathAccuracy(double v) {
        String accuracyStr = "";
        if (v <= 0) {
            accuracyStr = "0";
        } else if (v > 0 && v < 1.5) {
            accuracyStr = "1";
        } else if (v >= 1.5 && v <= 98.5) {
            accuracyStr = Math.round(v) + "";
        } else if (v >= 98.5 && v < 100) {
            accuracyStr = "99";
        } else if (v >= 100) {
            accuracyStr = "100";
        }
        return accuracyStr;
    }
}
