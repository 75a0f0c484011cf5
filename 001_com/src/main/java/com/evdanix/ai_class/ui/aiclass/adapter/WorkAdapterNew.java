/*
 * A RecyclerView adapter that shows one chapter's courses as rows. An unbought chapter gets a buy
 * row first, each course gets a row, and a footer row comes last. For each course row,
 * onBindViewHolder resets the views and then calls setWorkAccuracy, which reads the course's
 * homework status, AI status, exam points, paper ids and accuracy. It passes on to
 * setWatchProgress or setFinishWorkState, which set the label, text, colors and progress ring.
 * Rings animate only after firstVisible() has been called. Clicks either post an AiClassEvent on
 * the event bus or fetch report data through QbankTransferHelper and show a WorkReportDialog,
 * using the context captured in onCreateViewHolder.
 */
package com.evdanix.ai_class.ui.aiclass.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dialog.WorkReportDialog;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.view.AiReportCircularProgressView;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.qbank_transfer.bean.AiInfoEntity;
import com.evdanix.qbank_transfer.bean.ReportPopEntity;

import java.util.ArrayList;

import unnamed.DateTimeUtils;
import unnamed.ResultCallback;
import unnamed.CommonUtils;
import unnamed.ViewClickUtils;
import unnamed.AiClassEvent;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.EventBusHelper;

public class WorkAdapterNew extends RecyclerView.Adapter<WorkAdapterNew.WorkViewHolder> {
    Context context;
    /**
     * Gate for setProgress: while false, every progress call is a no-op, so no ring animates until
     * firstVisible() flips it.
     */
    boolean firstVisible = false;//是否第一次可见

    /**
     * Shown as a centered toast when either the report request or the AI-info request fails.
     */
    private String errorMessage = "获取数据异常，请稍后再试";

    /**
     * Passed unchanged into every AiClassEvent this adapter posts.
     */
    private int chapterType;

    public WorkAdapterNew(ChapterBean chapterBean, int chapterType) {
        this.chapterBean = chapterBean;
        this.chapterType = chapterType;
    }

    /**
     * Turns a percentage into display text that reads "0" only for zero or less and "100" only for
     * 100 or more. For example 0.4 gives "1", 42.6 rounds to "43", and 98.7 gives "99". NaN fails
     * every comparison and falls through to return n.
     */
    private String mathAccuracy(double accuracy) {
        String n = "";

        if (accuracy <= 0.0){
            return "0";
        }
        if (accuracy > 0.0 && accuracy < 1.5){
            return "1";
        }
        if (accuracy >= 1.5 && accuracy < 98.5){
            return Math.round(accuracy) + "";
        }
        if (accuracy >= 98.5 && accuracy < 100) {
            return  "99";
        }
        if (accuracy >= 100) {
            return  "100";
        }
        return n;
    }

    /**
     * Finished-homework look. The text uses mathAccuracy but the ring gets the value truncated by
     * the int cast, so 42.6 reads "43%" while the ring goes to 42.
     */
    private void setFinishWorkState(double accuracy, WorkViewHolder workViewHolder) {
        workViewHolder.progressView.setBackColor(R.color.cl_f3ecd4);
        workViewHolder.progressView.setProgColor(R.color.cl_cb982a);
        workViewHolder.classType.setText("作业解析");
        workViewHolder.progressText.setTextColor(0xff604830);
        workViewHolder.progressText.setText("正确率\n" + mathAccuracy(accuracy) + "%");
        setProgress(workViewHolder.progressView, (int) accuracy);
        workViewHolder.waveLayout.setBackgroundResource(R.drawable.ai_schedule_circle_progress_yellow);
    }

    /**
     * Animates over 500 ms; before firstVisible() nothing happens and the ring keeps whatever it
     * last showed.
     */
    private void setProgress(AiReportCircularProgressView progressView, int progress) {
        if (firstVisible) {
            progressView.setProgress(progress, 500L);
        }
    }

    /**
     * Status codes: 100 means finished, 2 or 0 means in progress ("continue"), and -2 means not
     * uploaded and hides the play button. Any other value, such as -1, shows "not done / start".
     * playLayout is made visible first so a recycled row that was hidden by -2 shows its button
     * again.
     */
    private void setWatchProgress(int doTestPaperStatus, double accuracy, WorkViewHolder holder) {
        holder.playLayout.setVisibility(View.VISIBLE);
        if (doTestPaperStatus == 100) {
            holder.progressView.setBackColor(R.color.cl_f3ecd4);
            holder.progressView.setProgColor(R.color.cl_cb982a);
            setFinishWorkState(accuracy, holder);
        } else if (doTestPaperStatus == 2 || doTestPaperStatus == 0) {
            holder.classType.setText("继续作业");
            holder.progressText.setTextColor(0xff604830);
            holder.progressText.setText("继续");
            holder.progressView.setBackColor(R.color.cl_f3ecd4);
            setProgress(holder.progressView, 0);
            holder.waveLayout.setBackgroundResource(R.drawable.ai_schedule_circle_progress_yellow);
        } else {
            if (doTestPaperStatus == -2) {
                holder.progressText.setText("未上传");
                holder.classType.setText("未上传");
                holder.playLayout.setVisibility(View.GONE);
            } else {
                holder.progressText.setText("未做题");
                holder.classType.setText("开始作业");
            }
            holder.progressText.setTextColor(0xff999999);
            holder.progressView.setBackColor(R.color.cl_f8f8f8);
            setProgress(holder.progressView, 0);
            holder.waveLayout.setBackgroundResource(R.drawable.ai_schedule_round_progress_gray);
        }
    }

    /**
     * Picks the status code for a course row. A homeworkStatus of 0 always ends as not uploaded.
     * Otherwise AI courses (aiStatus 1) and other courses follow separate rules below.
     */
    private void setWorkAccuracy(WorkViewHolder holder, CourseBean bean) {
        int accuracy = -1;
        int doTestPaperStatus;

        if (bean.getHomeworkStatus() == 0) {//-2 未上传
            setWatchProgress(-2, 0, holder);
            return;
        }
        try {
            // An empty accuracy string is kept as -1, meaning no accuracy, rather than 0.
            accuracy = CommonUtils.checkString(bean.getAccuracy()) ? Integer.parseInt(bean.getAccuracy()) : -1;
            doTestPaperStatus = Integer.parseInt(bean.getDoTestPaperStatus());
        } catch (Exception e) {
            Log.e("duan", "作业正确率转换异常-" + bean.getChapterName() + "-" + bean.getCourseName() + "-" + bean.getAccuracy());
            // If either parse throws, the status falls back to 0, which renders as "continue" in
            // the non-AI path. Accuracy stays -1 only if its own parse was the one that failed.
            doTestPaperStatus = 0;
        }

        // AI path: no exam points means not uploaded, and no doTestPaperId means -1 ("start").
        // Only homeworkStatus 3 counts as finished; anything else is shown as continue. The parsed
        // doTestPaperStatus is ignored here.
        if (bean.getAiStatus() == 1) {
            if (bean.getExamPointsNum() > 0) {
                holder.examPointText.setVisibility(View.VISIBLE);
                holder.examPointText.setText( bean.getExamPointsNum()+"考点");
            }else {
                setWatchProgress(-2, 0, holder);
                return; //没有EA，就默认未上传
            }
            if (!CommonUtils.checkString(bean.getDoTestPaperId())) {//直接显示未能生成EAVE
                setWatchProgress(-1, 0, holder);
                return;
            }
            if (bean.getHomeworkStatus() == 3) {
                // A missing accuracy (-1) is shown as 0% rather than hidden.
                if (accuracy != -1) {
                    setFinishWorkState(accuracy, holder);
                } else {
                    setFinishWorkState(0, holder);
                }
            }else{
                setWatchProgress(2, 0, holder);
            }
        } else {
            // Non-AI path: without a testPaperId the row is not uploaded; with one, the parsed
            // doTestPaperStatus picks the state.
            if (CommonUtils.checkString(bean.getTestPaperId())) {
                if (accuracy != -1) {
                    setWatchProgress(doTestPaperStatus, accuracy, holder);
                } else {
                    setWatchProgress(doTestPaperStatus, 0, holder);
                }
            } else {
                setWatchProgress(-2, 0, holder);
            }
        }
    }


    /**
     * Rebinds every row so rows already on screen run their progress animation once the list
     * becomes visible.
     */
    public void firstVisible() {
        firstVisible = true;
        notifyDataSetChanged();
    }

    private ChapterBean chapterBean;


    /**
     * Maps an adapter position to a course. Count minus the footer equals the list size only for a
     * bought chapter, which has no buy row, so the position is used as is. Otherwise it is shifted
     * by one. With 3 courses unbought the count is 5, and position 1 gives course 0. Footer or
     * buy-row positions must not be passed in.
     */
    public CourseBean getCourseBean(int position) {
        CourseBean bean=null;
        //只有页脚时位置不偏移，否则减去前面多出的一项
        if( getItemCount()- 1 == chapterBean.getCourseList().size()){
            bean =chapterBean.getCourseList().get(position);
        }else {
            bean =chapterBean.getCourseList().get(position-1);
        }
        return bean;
    }

    @Override
    public int getItemCount() {
        // A null chapter or an empty course list gives no rows at all, not even a footer or buy
        // row.
        if (chapterBean == null || !CommonUtils.checkList(chapterBean.getCourseList())) {
            return 0;
        }
        if (chapterBean.isChapterIsBuy()) {
            // Bought: courses plus footer. Unbought: courses plus footer plus the buy row.
            return chapterBean.getCourseList().size() + 1;
        }
        return chapterBean.getCourseList().size() + 2 ;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (chapterBean != null && CommonUtils.checkList(chapterBean.getCourseList())) {
            // An unbought chapter leads with its buy row (type 2); the last row is the footer
            // (type 1); every other row is a course (type 0).
            if (!chapterBean.isChapterIsBuy() && position == 0) {
                return 2;
            }
            if (position == getItemCount() - 1) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final WorkViewHolder holder, int position) {
        // The footer has nothing to bind.
        if (getItemViewType(position) == 1) {
            return;
        }
        // The footer returns above and the buy row just below, so only course rows reach
        // getCourseBean.
        if (chapterBean == null) {
            return;
        }
        // The buy row posts event code 4 with the chapter only; course rows use code 2 with both
        // course and chapter.
        if (getItemViewType(position) == 2){
            ViewClickUtils.noFastClicks(holder.buyLayout, new OnViewClickListener2() {
                @Override
                public void onClick(View view) {
                    EventBusHelper.post(new AiClassEvent(chapterBean,4,chapterType));
                }
            });
            return;
        }
        
        final CourseBean courseBean = getCourseBean(position);

        // The lock view shows only when courseUnlock is exactly "1".
        if (CommonUtils.checkString(courseBean.getCourseUnlock()) && "1".equals(courseBean.getCourseUnlock())) {//解锁
            holder.lockView.setVisibility(View.VISIBLE);
        } else {
            holder.lockView.setVisibility(View.GONE);
        }

        holder.lessonName.setText(courseBean.getCourseName());//课程名称

        if (CommonUtils.checkString(courseBean.getCourseDate())) {
            holder.lessonTime.setVisibility(View.VISIBLE);
            // Parses the date with the yyyy-MM-dd pattern, formats it, and appends start and end
            // times as "date·start-end". INVISIBLE below keeps the row height when there is no
            // date.
            holder.lessonTime.setText(DateTimeUtils.getDateStrAI(DateTimeUtils.date2Long(courseBean.getCourseDate(), "yyyy-MM-dd")) + "·" + courseBean.getCourseStartTime() + "-" + courseBean.getCourseEndTime());
        } else {
            holder.lessonTime.setVisibility(View.INVISIBLE);
        }

        //初始化
        setProgress(holder.progressView, 0);
        // Reset before setWorkAccuracy because holders are recycled: the exam-point label is
        // hidden again and the play background and label color are restored.
        holder.playLayout.setBackgroundResource(R.drawable.ai_shape_radius_19_ai_class_list);
        holder.classType.setTextColor(CommonUtils.getColor(R.color.cl_604830));
        holder.examPointText.setVisibility(View.GONE);
        setWorkAccuracy(holder, courseBean);


        // Does nothing when homework is not uploaded. A status of "100" fetches the report popup
        // by doTestPaperId. Otherwise, with exam point ids, it fetches AI info for them; with
        // none, it opens the dialog with only the course name and AI status.
        ViewClickUtils.clicks(holder.waveLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (courseBean.getHomeworkStatus() == 0) {//没上传作业
                    return;
                }
                if (courseBean.getDoTestPaperStatus() != null && courseBean.getDoTestPaperStatus().equals("100") ) {
                    QbankTransferHelper.getInstance().getReportsPop(courseBean.getDoTestPaperId(), new ResultCallback<ReportPopEntity>() {

                        @Override
                        public void onError() {
                            ToastUtils.showCenterMessage(errorMessage);
                        }

                        @Override
                        public void onSuccess(ReportPopEntity reportPopEntity) {
                            // The cast requires the context captured in onCreateViewHolder to be
                            // an AppCompatActivity; any other context throws ClassCastException
                            // here.
                            FragmentManager fragmentManager = (((AppCompatActivity)context).getSupportFragmentManager());
                            WorkReportDialog.Companion.getInstance().showDialog(courseBean.getCourseName(),reportPopEntity, courseBean.getAiStatus(), fragmentManager, "");
                        }
                    });
                    return;
                }
                String examPointId = AiClassHelper.getExamPointIds(courseBean.getExamPoints());///获取考点id
                // Every space is removed before the emptiness check, so an id string made only of
                // spaces takes the no-exam-point branch.
                examPointId=examPointId.replaceAll(" ","");
                if (CommonUtils.checkString(examPointId)) {
                    QbankTransferHelper.getInstance().getAiInfo(examPointId, new ResultCallback<ArrayList<AiInfoEntity>>() {

                        @Override
                        public void onError() {
                            ToastUtils.showCenterMessage(errorMessage);
                        }

                        @Override
                        public void onSuccess(ArrayList<AiInfoEntity> aiinfos) {
                            FragmentManager fragmentManager = (((AppCompatActivity)context).getSupportFragmentManager());
                            WorkReportDialog.Companion.getInstance().showDialog(courseBean.getCourseName(),aiinfos, courseBean.getAiStatus(), fragmentManager, "");
                        }
                    });
                } else {
                    FragmentManager fragmentManager = (((AppCompatActivity)context).getSupportFragmentManager());
                    WorkReportDialog.Companion.getInstance().showDialog(courseBean.getCourseName(), courseBean.getAiStatus(), fragmentManager, "");
                }
            }
        });

        ViewClickUtils.clicks(holder.playLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                // The play button and the content area post the same event, so both areas act
                // alike.
                EventBusHelper.post(new AiClassEvent(courseBean, chapterBean,2,chapterType));
            }
        });

        ViewClickUtils.clicks(holder.contentLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                EventBusHelper.post(new AiClassEvent(courseBean, chapterBean,2,chapterType));
            }
        });
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten each time a holder is created; click handlers read whichever context was
        // stored last.
        this.context=parent.getContext();
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_lesson_footer_layout, parent, false);
            return new WorkViewHolder(itemView);
        }
        // The buy row uses the two-argument constructor; footer and course rows use the
        // one-argument one. The footer's fields are never read because its binding returns at
        // once.
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_lesson_header_layout, parent, false);
            return new WorkViewHolder(itemView, viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_lesson_layout_work2, parent, false);
        return new WorkViewHolder(itemView);
    }

    /**
     * Replaces the data and redraws every row; setMap below does exactly the same.
     */
    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
        notifyDataSetChanged();
    }

    public void setMap(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
        notifyDataSetChanged();
    }

    class WorkViewHolder extends RecyclerView.ViewHolder {

        TextView lessonName;
        TextView classType;
        View lockView;
        TextView lessonTime;
        RelativeLayout playLayout;
        RelativeLayout contentLayout;
        AiReportCircularProgressView progressView;
        private RelativeLayout buyLayout;
        TextView progressText;
        TextView examPointText;
        FrameLayout waveLayout;

        /**
         * Looks up every course-row view by id. Each field is read in onBindViewHolder and the
         * state setters.
         */
        public WorkViewHolder(View itemView) {
            super(itemView);
            lessonName = itemView.findViewById(R.id.tv_lesson_name);//课程名称
            classType = itemView.findViewById(R.id.tv_class_type);
            lockView=itemView.findViewById(R.id.view_sale_lock);
            lessonTime = itemView.findViewById(R.id.tv_lesson_time);
            playLayout = itemView.findViewById(R.id.rl_play);
            contentLayout = itemView.findViewById(R.id.rl_content_layout);
            progressView = itemView.findViewById(R.id.ai_report_progress);
            progressText = itemView.findViewById(R.id.tv_progress);
            examPointText = itemView.findViewById(R.id.tv_exam_point);
            waveLayout = itemView.findViewById(R.id.rl_wave);
        }
        /**
         * This constructor only binds the buy layout, for the buy row of an unbought chapter.
         */
        public WorkViewHolder(View itemView,int viewtype) {
            super(itemView);

            // Only buyLayout is set here; the course-row fields stay null, which is fine because
            // the buy-row binding returns before touching them.
            buyLayout = itemView.findViewById(R.id.rl_buy);

        }
    }
}
