/*
 * Binds one chapter's courses into a RecyclerView, with an optional purchase header and a trailing
 * footer around the course rows. getItemCount and getItemViewType decide the row layouts,
 * getCourseBean maps an adapter position back to a course-list index, and onBindViewHolder fills
 * each course row from its CourseBean. It hands the progress rings to setCourseState,
 * setWatchProgress and setReportProgress, and the materials strip to setPdf and setWorkState. Taps
 * become ChapterClickEvent posts on the event bus with an action code from 0 to 3. visibleState,
 * changed by setIsVisibleToUser, decides whether rings show zero, animate or jump straight to
 * their value.
 */
package com.evdanix.ai_class.ui.aiclass.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dialog.MainStudyRecordDialog;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.NoteBean;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.ui.aiclass.other.FontStyleUtil;
import com.evdanix.ai_class.view.AiReportCircularProgressView;
import com.evdanix.textdown.TextDownBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import unnamed.DateTimeUtils;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.ChapterClickEvent;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FrescoImageUtils;

public class CourseAdapterNew extends RecyclerView.Adapter<CourseAdapterNew.CourseViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder and later cast to AppCompatActivity when the
     * progress ring is tapped, so the list must be hosted in such an activity.
     */
    Context context;

    /**
     * Watch records keyed by course id; the constructor replaces this default map with the
     * caller's, which may be null, and getOldRecordStr treats null as having no record.
     */
    private Map<Integer, VideoRecordingBean> recordMap = new HashMap<>();
    /**
     * Courseware download states keyed by course id as a Long; setPdf reads it without a null
     * check, so it must be non-null whenever a course has a PDF.
     */
    private Map<Long, TextDownBean> textDownMap;
    private ChapterBean chapterBean;
    /**
     * 0 进度不显示动画（进度为0），1 带动画显示进度，2 直接显示进度
     */
    public int visibleState = 0;
    /**
     * Passed unchanged into every ChapterClickEvent this adapter posts.
     */
    private int chapterStyle;

    public CourseAdapterNew(ChapterBean chapterBean, Map<Integer, VideoRecordingBean> recordMap,
                            Map<Long, TextDownBean> textDownMap, int chapterStyle) {
        this.chapterBean = chapterBean;
        this.recordMap = recordMap;
        this.textDownMap = textDownMap;
        this.chapterStyle = chapterStyle;
    }

    /**
     * Derives a percentage from the stored watch record as maxProgress times 100 over videoLength,
     * rounded and capped at 100. For example maxProgress 45 and videoLength 120 give 4500 / 120 =
     * 37.5, which rounds to 38. A null map, a missing or null entry, or a non-positive length
     * gives 0, which also avoids dividing by zero. A live course that has not started is shown as
     * not started instead of as a percentage.
     */
    private void getOldRecordStr(CourseBean courseBean, CourseViewHolder courseViewHolder) {
        int progress = 0;
        if (null == recordMap
                || !recordMap.containsKey(new Integer(courseBean.getCourseId()))
                || recordMap.get(new Integer(courseBean.getCourseId())) == null
                || recordMap.get(new Integer(courseBean.getCourseId())).getVideoLength() <= 0) {
            progress = 0;
        } else {
            VideoRecordingBean recording = recordMap.get(new Integer(courseBean.getCourseId()));
            float preProgress = (float) (recording.getMaxProgress() * 100) / recording.getVideoLength();
            progress = Math.round(preProgress);
            if (progress > 100) {
                progress = 100;
            }
        }

        if (courseBean.getPlayType() == 1 && courseBean.getCourseStatus() == 1) {
            //未开课
            setWatchProgress(-1, courseBean, courseViewHolder);
        } else {
            setWatchProgress(progress, courseBean, courseViewHolder);
        }
    }


    /**
     * 设置课程观看进度
     */
    private void setCourseState(CourseViewHolder viewHolder, CourseBean courseBean) {
        // Play types 5 and 6 show no progress ring at all, so the rest of the method is skipped.
        if (courseBean.getPlayType() == 5 || courseBean.getPlayType() == 6) {
            viewHolder.rlWave.setVisibility(View.GONE);
            return;
        }
        viewHolder.rlWave.setVisibility(View.VISIBLE);
        // -1 means no usable value; it stays -1 when the string is empty or fails to parse, and a
        // parse failure is only logged.
        double progress = -1;
        try {
            if (CommonUtils2.checkString(courseBean.getWatchProgress())) {
                progress = Double.parseDouble(courseBean.getWatchProgress());
            }
        } catch (Exception e) {
            Log.e("CourseAdapterNew", "课程观看进度转换异常-" + courseBean.getChapterName() + "-" + courseBean.getCourseName() + "-" + courseBean.getWatchProgress());
        }
        /**
         * 只要是非预习使用watchProgress
         */
        if (courseBean.getCourseStatus() != 1) {
            if (progress != -1) {
                setWatchProgress(progress, courseBean, viewHolder);
                return;
            }
        }
        // Reached when the course is in status 1 or no progress was parsed. Status 1 shows not
        // started and anything else shows 0%. So 37.5 on a status-2 course shows 37.5%, while the
        // same value on a status-1 course is ignored.
        if (courseBean.getCourseStatus() == 1) {
            setWatchProgress(-1, courseBean, viewHolder);
        } else {
            setWatchProgress(0, courseBean, viewHolder);
        }

    }

    /**
     * 设置资料是否展示状态及课件特殊样式
     */
    private void setPdf(CourseViewHolder viewHolder, CourseBean courseBean) {
        // Resets the icon first, because a recycled row may still show the downloading GIF from
        // another course.
        viewHolder.sdvCourseWare.setImageResource(R.drawable.ai_v468_item_lesson_arror);

        // A course with no entry keeps the arrow; only an entry whose download state is not 1 gets
        // the downloading GIF.
        TextDownBean textDownBean = textDownMap.get(new Long(courseBean.getCourseId()));
        if (textDownBean != null) {
            //下载的文件
            if (textDownBean.getDownState() != 1) {
                //课件未下载完成，显示下载中动画
                FrescoImageUtils.setGifDrawable(viewHolder.sdvCourseWare, R.drawable.ai_v468_item_kejian_downing);
            }
        }
    }

    /**
     * 设置观看进度
     *
     * @param viewHolder
     */
    private void setWatchProgress(double progress, CourseBean courseBean, CourseViewHolder viewHolder) {
        // Colours and the ring background are reset on every call, so a recycled row does not keep
        // the grey not-started look.
        viewHolder.tvProgress.setTextColor(CommonUtils2.getColor(R.color.cl_604830));
        viewHolder.tvProgress2.setTextColor(CommonUtils2.getColor(R.color.cl_604830));
        viewHolder.rlWave.setBackgroundResource(R.drawable.ai_schedule_circle_progress_yellow);
        // This call also sets progress2's visibility. True means progress1 alone carries the
        // value; false means the left and right watch percentages fill progress1 and progress2.
        boolean visibility = updateReportVisibility(courseBean, viewHolder.progress2);
        viewHolder.progress1.setBackColor(R.color.cl_f2EDD7);
        viewHolder.progress2.setBackColor(R.color.cl_f1E2B7);
        // -1 is the not-started value: grey text and rings, the second ring hidden and both rings
        // zeroed.
        if (progress == -1) {
            viewHolder.tvProgress.setText("未开始");
            viewHolder.tvProgress2.setText("");
            viewHolder.tvProgress.setTextColor(CommonUtils2.getColor(R.color.cl_999999));
            viewHolder.tvProgress2.setTextColor(CommonUtils2.getColor(R.color.cl_999999));
            viewHolder.progress1.setBackColor(R.color.cl_f8f8f8);
            viewHolder.progress2.setBackColor(R.color.cl_f8f8f8);
            viewHolder.progress2.setVisibility(View.GONE);
            setReportProgress("0", viewHolder.progress1);
            setReportProgress("0", viewHolder.progress2);
            viewHolder.rlWave.setBackgroundResource(R.drawable.ai_schedule_round_progress_gray);
        } else if (progress == 100) {
            viewHolder.tvProgress.setText("100");
            viewHolder.tvProgress2.setText("%");
            if (visibility) {
                setReportProgress((int) progress + "", viewHolder.progress1);
            } else {
                setReportProgress(courseBean.getlWatchPercentage(), viewHolder.progress1);
                setReportProgress(courseBean.getrWatchPercentage(), viewHolder.progress2);
            }
        } else if (progress == 0) {
            viewHolder.tvProgress.setText("0");
            viewHolder.tvProgress2.setText("%");
            setReportProgress("0", viewHolder.progress1);
            setReportProgress("0", viewHolder.progress2);
        } else {
            // Whole values drop the decimal part, so 37.0 shows "37" while 37.5 shows "37.5". The
            // single ring always receives the truncated int, so 37.5 drives it to 37.
            if (progress == (int) progress) {
                viewHolder.tvProgress.setText((int) progress + "");
            } else {
                viewHolder.tvProgress.setText(progress + "");
            }
            viewHolder.tvProgress2.setText("%");
            if (visibility) {
                setReportProgress((int) progress + "", viewHolder.progress1);
            } else {
                setReportProgress(courseBean.getlWatchPercentage(), viewHolder.progress1);
                setReportProgress(courseBean.getrWatchPercentage(), viewHolder.progress2);
            }
        }
    }

    /**
     * 设置作业状态
     */
    private void setWorkState(CourseViewHolder viewHolder, CourseBean courseBean) {
        // The homework entry shows only when homeworkStatus is non-zero and, for aiStatus 1, there
        // is at least one exam point, or otherwise a non-empty test paper id.
        if (courseBean.getAiStatus() == 1) {
            if (courseBean.getExamPointsNum() > 0 && courseBean.getHomeworkStatus() != 0) {
                viewHolder.rlWork.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rlWork.setVisibility(View.GONE);
            }
        } else {
            if (CommonUtils2.checkString(courseBean.getTestPaperId()) && courseBean.getHomeworkStatus() != 0) {
                viewHolder.rlWork.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rlWork.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Converts an adapter position into a course-list index. When the item count is size plus one
     * (bought chapter, footer only), the index equals the position. Otherwise the header occupies
     * position 0 and one is subtracted: with 5 unbought courses, positions 1 to 5 map to indices 0
     * to 4.
     */
    public CourseBean getCourseBean(int position) {
        CourseBean bean;
        if (getItemCount() - 1 == chapterBean.getCourseList().size()) {
            bean = chapterBean.getCourseList().get(position);
        } else {
            position--;
            bean = chapterBean.getCourseList().get(position);
        }
        // Receives the converted index and runs on every bind of the first course, not just once.
        showGuideIfFirst(position, bean);
        return bean;
    }

    @Override
    public int getItemCount() {
        // Bought chapters add only the footer and unbought ones add a header and a footer, so 5
        // courses give 6 or 7 rows. A null chapter or empty list gives 0, so nothing is bound.
        if (null != chapterBean && CommonUtils2.checkList(chapterBean.getCourseList())) {
            if (chapterBean.isChapterIsBuy()) {
                return chapterBean.getCourseList().size() + 1;
            } else {
                return chapterBean.getCourseList().size() + 2;
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (null != chapterBean && CommonUtils2.checkList(chapterBean.getCourseList())) {
            if (!chapterBean.isChapterIsBuy()) {
                if (position == 0) {
                    return 2;
                } else if (position == getItemCount() - 1) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                if (position == chapterBean.getCourseList().size()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        } else {
            return 0;
        }
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        CourseViewHolder viewHolder;
        if (i == 1) {
            viewHolder = new CourseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ai_item_lesson_footer_layout, viewGroup, false));
        } else if (i == 2) {
            viewHolder = new CourseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ai_item_lesson_header_layout, viewGroup, false), 0);
        } else {
            viewHolder = new CourseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ai_item_lesson_layout_new2, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CourseViewHolder courseViewHolder, int position) {
        // Footer rows carry no data.
        if (getItemViewType(position) == 1) {
            return;
        }
        if (null == chapterBean) {
            return;
        }
        // Header rows only get the upgrade toast on rlBuy and must return before any course field
        // is used, because those fields are null in header holders.
        if (getItemViewType(position) == 2) {
            ViewClickUtils.noFastClicks(courseViewHolder.rlBuy, new OnViewClickListener2() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showCenterMessage("请联系班主任进行升级");
                }
            });
            return;
        }
        // Must come after the header check, since getCourseBean relies on the header offset.
        final CourseBean courseBean = getCourseBean(position);
        //课程售罄
        if (CommonUtils2.checkString(courseBean.getCourseUnlock()) && "1".equals(courseBean.getCourseUnlock())) {
            courseViewHolder.viewSaleLock.setVisibility(View.VISIBLE);
        } else {
            courseViewHolder.viewSaleLock.setVisibility(View.GONE);
        }
        courseViewHolder.tvLessonName.setText(courseBean.getCourseName());
        // Exceptions while applying the typeface are caught and printed, so a font problem does
        // not stop the row from binding.
        try {
            FontStyleUtil fontStyleUtil = FontStyleUtil.INSTANCE;
            if (fontStyleUtil.getBaoxianTypeface1() != null) {
                courseViewHolder.tvLessonName.setTypeface(fontStyleUtil.getBaoxianTypeface1());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (CommonUtils2.checkString(courseBean.getCourseDate())) {
            courseViewHolder.tvLessonTime.setVisibility(View.VISIBLE);
            // The date is parsed with the pattern yyyy-MM-dd, then joined to the start and end
            // times with "·" and "-".
            courseViewHolder.tvLessonTime.setText(DateTimeUtils.getDateStrAI(DateTimeUtils.date2Long(courseBean.getCourseDate(), "yyyy-MM-dd")) + "·" + courseBean.getCourseStartTime() + "-" + courseBean.getCourseEndTime());
        } else {
            courseViewHolder.tvLessonTime.setVisibility(View.GONE);
        }
        // Zeroes the ring before any progress is applied, so a recycled row does not carry over
        // another course's value.
        courseViewHolder.progress1.setProgress(0);
        ViewClickUtils.clicks(courseViewHolder.progress1, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // A live course that has not started (play type 1, status 1) opens no dialog.
                // Otherwise updateReportVisibility is called with a null view just for its
                // one-ring-or-two flag.
                if (courseBean.getPlayType() == 1 && courseBean.getCourseStatus() == 1) {
                    return;
                }
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                MainStudyRecordDialog.Companion.getInstance().showDialog(courseBean, updateReportVisibility(courseBean, null), fm, "");
            }
        });

        ViewClickUtils.clicks(courseViewHolder.rlContentLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // An unlock value of "1" posts action 0 before the purchase and start checks, so
                // such a course opens even when it is not bought.
                if ("1".equals(courseBean.getCourseUnlock())) {
                    EventBusHelper.post(new ChapterClickEvent(courseBean, chapterBean, 0, chapterStyle));
                    return;
                }
                if (!courseBean.getCourseIsBuy()) {
                    ToastUtils.showCenterMessage("升级班型后才能观看");
                    return;
                }
                if (courseBean.getPlayType() == 1 && courseBean.getCourseStatus() == 1) {
                    ToastUtils.showCenterMessage("还没有开课哦");
                    return;
                }
                EventBusHelper.post(new ChapterClickEvent(courseBean, chapterBean, 0, chapterStyle));
            }
        });

        //课程类型
        courseViewHolder.rlPlay.setVisibility(View.VISIBLE);
        // Unbought courses hide the play, wave and materials views and return early, so the work,
        // courseware, play and recite listeners below are not set for them.
        if (!courseBean.getCourseIsBuy()) {
            courseViewHolder.llQBank.setVisibility(View.GONE);
            courseViewHolder.rlPlay.setVisibility(View.GONE);
            courseViewHolder.rlWave.setVisibility(View.GONE);
            return;
        } else {
            // Visibility, background and colour are restored here because a recycled row may have
            // hidden or greyed them for a previous course.
            courseViewHolder.rlWave.setVisibility(View.VISIBLE);
            courseViewHolder.llQBank.setVisibility(View.VISIBLE);
            courseViewHolder.rlPlay.setVisibility(View.VISIBLE);
            courseViewHolder.sdvClassType.setVisibility(View.VISIBLE);
            courseViewHolder.rlPlay.setBackgroundResource(R.drawable.ai_shape_radius_19_ai_class_list);
            courseViewHolder.tvClassType.setTextColor(CommonUtils2.getColor(R.color.cl_604830));
            // Play type 1 with status 1 is greyed as not started, status 2 gets the animated GIF,
            // and status 3 hides the play button when its video bean has status 0.
            if (courseBean.getPlayType() == 1) {
                if (courseBean.getCourseStatus() == 1) {
                    courseViewHolder.tvClassType.setText("未开始");
                    courseViewHolder.sdvClassType.setVisibility(View.GONE);
                    courseViewHolder.rlPlay.setBackgroundResource(R.drawable.ai_shape_10dp_gray_bg);
                    courseViewHolder.tvClassType.setTextColor(CommonUtils2.getColor(R.color.cl_999999));
                } else if (courseBean.getCourseStatus() == 2) {
                    courseViewHolder.tvClassType.setText("直播");
                    FrescoImageUtils.setGifDrawable(courseViewHolder.sdvClassType, R.drawable.ai_v468_item_less_living);
                } else if (courseBean.getCourseStatus() == 3) {
                    courseViewHolder.tvClassType.setText("回放");
                    FrescoImageUtils.setImageUri(courseViewHolder.sdvClassType, R.drawable.ai_v468_item_less_record);
                    NoteBean videoBean = AiClassHelper.getVideoBean(courseBean.getExtra());
                    if (videoBean != null && videoBean.getStatus() == 0) {
                        courseViewHolder.rlPlay.setVisibility(View.GONE);
                    }
                }
            } else if (courseBean.getPlayType() == 2 || courseBean.getPlayType() == 3) {
                courseViewHolder.tvClassType.setText("视频");
                FrescoImageUtils.setImageUri(courseViewHolder.sdvClassType, R.drawable.ai_v468_item_less_video);
            } else if (courseBean.getPlayType() == 4) {
                courseViewHolder.rlPlay.setVisibility(View.GONE);
            } else if (courseBean.getPlayType() == 5 || courseBean.getPlayType() == 6) {
                courseViewHolder.tvClassType.setText("视频");
                courseViewHolder.tvLessonTime.setVisibility(View.GONE);
                FrescoImageUtils.setImageUri(courseViewHolder.sdvClassType, R.drawable.ai_v468_item_less_video);
            } else if (courseBean.getPlayType() == 7) {
                //音频
                courseViewHolder.tvClassType.setText("音频");
                courseViewHolder.tvLessonTime.setVisibility(View.GONE);
                FrescoImageUtils.setImageUri(courseViewHolder.sdvClassType, R.drawable.ai_v534_item_less_audio);
            }
            // getHasBigClassData can return null, so it is null-checked before unboxing.
            if (courseBean.getHasPdf() || (courseBean.getHasBigClassData() != null && courseBean.getHasBigClassData())) {
                courseViewHolder.rlCourseWare.setVisibility(View.VISIBLE);
            } else {
                courseViewHolder.rlCourseWare.setVisibility(View.GONE);
            }
            // Only courses with a PDF consult the download map, through setPdf.
            if (courseBean.getHasPdf()) {
                setPdf(courseViewHolder, courseBean);
            }
            setWorkState(courseViewHolder, courseBean);
            // setCourseState sets rlWave's visibility itself and draws the rings; for play types 5
            // and 6 it hides the wave shown just above.
            setCourseState(courseViewHolder, courseBean);

            if (courseBean.getRecite() == 1) {
                courseViewHolder.rlRecite.setVisibility(View.VISIBLE);
            } else {
                courseViewHolder.rlRecite.setVisibility(View.GONE);
            }
            // Reads the visibilities set by the calls above, so it must stay after them; when all
            // three entries are hidden the whole strip collapses.
            if (courseViewHolder.rlCourseWare.getVisibility() == View.GONE && courseViewHolder.rlWork.getVisibility() == View.GONE
                    && courseViewHolder.rlRecite.getVisibility() == View.GONE) {
                courseViewHolder.llQBank.setVisibility(View.GONE);
            }
        }


        // Action codes in ChapterClickEvent: 2 for the work entry, 1 for courseware, 0 for play
        // and row taps, and 3 for recite.
        ViewClickUtils.clicks(courseViewHolder.rlWork, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(new ChapterClickEvent(courseBean, chapterBean, 2, chapterStyle));
            }
        });

        ViewClickUtils.clicks(courseViewHolder.rlCourseWare, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(new ChapterClickEvent(courseBean, chapterBean, 1, chapterStyle));
            }
        });


        // Repeats the purchase and start checks of the row tap, but without the unlock shortcut.
        ViewClickUtils.clicks(courseViewHolder.rlPlay, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if (!courseBean.getCourseIsBuy()) {
                    ToastUtils.showCenterMessage("升级班型后才能观看");
                    return;
                }
                if (courseBean.getPlayType() == 1 && courseBean.getCourseStatus() == 1) {
                    ToastUtils.showCenterMessage("还没有开课哦");
                    return;
                }
                EventBusHelper.post(new ChapterClickEvent(courseBean, chapterBean, 0, chapterStyle));
            }
        });

        ViewClickUtils.clicks(courseViewHolder.rlRecite, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(new ChapterClickEvent(courseBean, chapterBean, 3, chapterStyle));
            }
        });
    }

    /**
     * Optional; while it is null showGuideIfFirst does nothing.
     */
    OnGuideListener guideListener;

    /**
     * Only list index 0 reaches the listener: false for play types 5 and 6, true for any other
     * type.
     */
    void showGuideIfFirst(int position, CourseBean courseBean) {
        if (guideListener != null && position == 0) {
            if (courseBean.getPlayType() == 5 || courseBean.getPlayType() == 6) {
                guideListener.isShowGuide(false);
            } else {
                guideListener.isShowGuide(true);
            }
        }
    }

    /**
     * Returns true when progress1 alone shows the value and the given view is hidden: play type 1
     * whose video bean has status 0, and types 2, 3 and 7. Play type 1 otherwise shows the view
     * and returns false. Any other type returns true without touching visibility. The view may be
     * null when only the flag is needed.
     */
    boolean updateReportVisibility(CourseBean courseBean, AiReportCircularProgressView progressView) {
        int playType = courseBean.getPlayType();
        if (playType == 1) {
            if (courseBean.getExtra() != null && AiClassHelper.getVideoBean(courseBean.getExtra()) != null
                    && AiClassHelper.getVideoBean(courseBean.getExtra()).getStatus() == 0) {
                if (progressView != null) progressView.setVisibility(View.GONE);
                return true;
            }
            if (progressView != null) progressView.setVisibility(View.VISIBLE);
            return false;
        } else if (playType == 2 || playType == 3 || playType == 7) {
            if (progressView != null) progressView.setVisibility(View.GONE);
            return true;
        } else {
            return true;
        }
    }

    /**
     * Holds the course row views; header holders fill only rlBuy.
     */
    static class CourseViewHolder extends RecyclerView.ViewHolder {

        TextView tvLessonName;
        TextView tvClassType;
        SimpleDraweeView sdvClassType;
        SimpleDraweeView sdvCourseWare;
        TextView tvLessonTime;
        RelativeLayout rlWork;
        RelativeLayout rlCourseWare;
        RelativeLayout rlPlay;
        FrameLayout rlWave;
        RelativeLayout rlRecite;
        AiReportCircularProgressView progress1;
        AiReportCircularProgressView progress2;
        TextView tvProgress;
        TextView tvProgress2;
        LinearLayout llQBank;
        RelativeLayout rlContentLayout;
        private RelativeLayout rlBuy;
        View viewSaleLock;

        public CourseViewHolder(View itemView) {
            super(itemView);
            tvLessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            tvClassType = (TextView) itemView.findViewById(R.id.tv_class_type);
            sdvClassType = (SimpleDraweeView) itemView.findViewById(R.id.sdv_class_type);
            sdvCourseWare = (SimpleDraweeView) itemView.findViewById(R.id.sdv_course_ware);
            tvLessonTime = (TextView) itemView.findViewById(R.id.tv_lesson_time);
            rlCourseWare = (RelativeLayout) itemView.findViewById(R.id.rl_course_ware);
            rlWork = (RelativeLayout) itemView.findViewById(R.id.rl_work);
            rlRecite = itemView.findViewById(R.id.rl_recite);
            rlPlay = (RelativeLayout) itemView.findViewById(R.id.rl_play);
            llQBank = itemView.findViewById(R.id.ll_q_bank);
            rlContentLayout = itemView.findViewById(R.id.rl_content_layout);
            progress1 = itemView.findViewById(R.id.ai_main_study_progress1);
            progress2 = itemView.findViewById(R.id.ai_main_study_progress2);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvProgress2 = itemView.findViewById(R.id.tv_progress2);
            rlWave = itemView.findViewById(R.id.rl_wave);
            viewSaleLock = itemView.findViewById(R.id.view_sale_lock);
        }

        /**
         * The int parameter only selects this overload for the header layout.
         */
        public CourseViewHolder(View view, int i) {
            super(view);
            rlBuy = view.findViewById(R.id.rl_buy);
        }
    }

    /**
     * Redraws everything, since the row count and the header can change with the new chapter's
     * purchase flag.
     */
    public void setChapterBean(ChapterBean beanNew) {
        this.chapterBean = beanNew;
        notifyDataSetChanged();
    }

    /**
     * Once visibleState reaches 2, later calls are ignored. Otherwise the new state is applied and
     * drawn at once, for example 1 to animate the rings, and one second later the state is forced
     * to 2 and the list is redrawn so later binds set values directly. new Handler() uses the
     * calling thread's Looper, so this must be called on a thread that has one, such as the main
     * thread.
     */
    public void setIsVisibleToUser(int isVisibleToUser) {
        if (this.visibleState == 2) {
            return;
        }
        this.visibleState = isVisibleToUser;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                visibleState = 2;
                notifyDataSetChanged();
            }
        }, 1000);
        notifyDataSetChanged();
    }

    /**
     * Null or empty maps leave the current contents in place instead of clearing them; non-empty
     * ones are copied into the adapter's own maps. The chapter is always replaced, but the list is
     * redrawn here only when visibleState is 2; in earlier states the delayed refresh from
     * setIsVisibleToUser redraws it.
     */
    public void setMap(Map<Integer, VideoRecordingBean> recordMap,
                       Map<Long, TextDownBean> textDownMap,
                       ChapterBean chapterBeanNj) {
        if (recordMap != null && recordMap.size() > 0) {
            if (this.recordMap == null) this.recordMap = new HashMap<>();
            this.recordMap.clear();
            this.recordMap.putAll(recordMap);
        }
        if (textDownMap != null && textDownMap.size() > 0) {
            if (this.textDownMap == null) this.textDownMap = new HashMap<>();
            this.textDownMap.clear();
            this.textDownMap.putAll(textDownMap);
        }
        this.chapterBean = chapterBeanNj;
        if (this.visibleState == 2) {
            notifyDataSetChanged();
        }
    }

    /**
     * Copies into the existing map, so the field must already be non-null; unlike setMap, an empty
     * argument clears all records.
     */
    public void setRecordMap(Map<Integer, VideoRecordingBean> recordMap) {
        this.recordMap.clear();
        this.recordMap.putAll(recordMap);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's map itself instead of copying its entries as setMap does.
     */
    public void setTextDownMap(Map<Long, TextDownBean> textDownMap) {
        this.textDownMap = textDownMap;
        notifyDataSetChanged();
    }

    public void setWhetnerListener(OnGuideListener guideListener) {
        this.guideListener = guideListener;
    }

    public interface OnGuideListener {
        void isShowGuide(boolean isShow);
    }

    /**
     * Parses with Integer.parseInt, treating null as "0"; a non-integer string such as "37.5"
     * makes it throw NumberFormatException. State 0 sets 0 whatever the value, state 1 sets the
     * value with a duration argument of 500, and state 2 sets it directly. Negative values become
     * 0 in both, and any other state leaves the ring untouched.
     */
    void setReportProgress(String progress, AiReportCircularProgressView progressView) {
        int progressInt = Integer.parseInt(progress == null ? "0" : progress);
        switch (visibleState) {
            case 0:
                //不可见时无动画
                progressView.setProgress(0);
                break;
            case 1:
                //刚打开时有动画
                progressView.setProgress(progressInt <= 0 ? 0 : progressInt, 500);
                break;
            case 2:
                //滚动时不同的课程，由不同的百分比
                progressView.setProgress(progressInt <= 0 ? 0 : progressInt);
                break;
            default:
                break;
        }

    }
}
