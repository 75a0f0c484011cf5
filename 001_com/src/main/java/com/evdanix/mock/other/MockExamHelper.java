/*
 * Binds one mock-exam schedule row. initView caches the row's child views together with the
 * activity, the contest type and an outer click listener. setMockExamData then fills the exam
 * column, the live-lesson column, the score digits and the courseware icon from a
 * ClassMockExamsBean. Click handlers built here read mockType, context and clickListener from the
 * helper the method is called on, while the views come from the holder argument, so initView must
 * have run on that helper first. Opening a live room, replay, report, exam or courseware first
 * passes through isShare, which may show a share dialog instead of running the action.
 */
package com.evdanix.mock.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.mock.dialog.MockShareDialog;
import com.evdanix.mock.entity.ClassMockExamRecordBean;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix_mock.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Map;

import unnamed.DateTimeUtils;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.StatisticsHelper;
import unnamed.MockExamModel;
import unnamed.FrescoImageUtils;
import unnamed.MockExamManager;
import unnamed.ExamPageLauncher;

/**
 * The public view fields are what the binding methods reach through their holder argument; they
 * stay null until initView runs.
 */
public class MockExamHelper {

    public RelativeLayout rl_exam_layout;
    public RelativeLayout rl_living_layout;
    public LinearLayout ll_exam_state;
    public LinearLayout ll_living_state;
    public TextView tv_exam;
    public TextView tv_living;
    public TextView tv_exam_time;
    public TextView tv_living_time;
    public TextView tv_exam_state;
    public TextView tv_living_state;
    public TextView tv_exam_name;
    public ImageView iv_exam_state;
    public SimpleDraweeView iv_living_state;
    public LinearLayout ll_score;
    public ImageView iv_hundred;
    public ImageView iv_ten;
    public ImageView iv_one;
    public ImageView iv_spot;
    public ImageView iv_decimal;
    public View view_middle_driving;
    public LinearLayout view_driving;
    public View view_top_line;
    public ImageView iv_living_red_envelope;
    public LinearLayout ll_course_textbook;
    public SimpleDraweeView iv_course_textbook;

    public View middle_line;
    /**
     * Used by isShare to get the fragment manager for the share dialog; set only by initView.
     */
    public FragmentActivity context;

    /*大赛类型*/
    public int mockType = -1;
    /**
     * Receives only clicks on the red-envelope badge; when it is null those clicks do nothing.
     */
    public OnViewClickListener2 clickListener;


    /**
     * Looks up every child by id in the given row view and records the activity, contest type and
     * listener. A mockType of -1 makes isShare skip the share check entirely.
     */
    public void initView(FragmentActivity context, View view, final int mockType, OnViewClickListener2 onViewClickListener2) {
        this.context = context;
        this.mockType = mockType;
        this.clickListener = onViewClickListener2;
        middle_line = view.findViewById(R.id.middle_line);
        rl_living_layout = view.findViewById(R.id.rl_living_layout);
        rl_exam_layout = view.findViewById(R.id.rl_exam_layout);
        ll_exam_state = view.findViewById(R.id.ll_exam_state);
        ll_living_state = view.findViewById(R.id.ll_living_state);
        tv_exam_time = view.findViewById(R.id.tv_exam_time);
        tv_living_time = view.findViewById(R.id.tv_living_time);
        tv_exam_state = view.findViewById(R.id.tv_exam_state);
        tv_living_state = view.findViewById(R.id.tv_living_state);
        iv_exam_state = view.findViewById(R.id.iv_exam_state);
        iv_living_state = view.findViewById(R.id.iv_living_state);
        tv_exam = view.findViewById(R.id.tv_exam);
        tv_living = view.findViewById(R.id.tv_living);
        iv_living_red_envelope = view.findViewById(R.id.iv_living_red_envelope);

        ll_score = view.findViewById(R.id.ll_score);
        tv_exam_name = view.findViewById(R.id.tv_exam_name);
        iv_hundred = view.findViewById(R.id.iv_hundred);
        iv_ten = view.findViewById(R.id.iv_ten);
        iv_one = view.findViewById(R.id.iv_one);
        iv_spot = view.findViewById(R.id.iv_spot);
        iv_decimal = view.findViewById(R.id.iv_decimal);
        view_middle_driving = view.findViewById(R.id.view_middle_driving);
        view_top_line = view.findViewById(R.id.view_top_line);
        view_driving = view.findViewById(R.id.view_driving);

        ll_course_textbook = view.findViewById(R.id.ll_course_textbook);
        iv_course_textbook = view.findViewById(R.id.iv_course_textbook);
        // Starts the courseware icon on a fixed schedule image; setMockCWareState replaces it with
        // a download-state icon when the row has a PDF.
        iv_course_textbook.setImageResource(R.drawable.mock_v3_0_schedule_courseware);


    }

    //绘制模考课程讲义的state
    public void setMockCWareState(final MockExamHelper holder, final ClassMockExamsBean bean, Map<Long, TextDownBean> downMap){
          // The courseware row appears only when pptUrl passes checkString and ends in ".pdf"; any
          // other link hides it.
          if(CommonUtils2.checkString(bean.getPptUrl())&&bean.getPptUrl().endsWith(".pdf")){
              holder.ll_course_textbook.setVisibility(View.VISIBLE);
              // downMap is keyed by the bean id boxed as a Long; a null map or a missing entry
              // counts as not downloaded.
              if (downMap != null && downMap.get(new Long(bean.getId())) != null) {
                  int state = downMap.get(new Long(bean.getId())).getDownState();
                  // Download state 1 means finished; every other state value is shown as the
                  // animated in-progress icon.
                  if (state == 1) {
                      holder.iv_course_textbook.setImageResource(R.drawable.mock_ai_service_courseware_downloaded);
                  }else{
                      FrescoImageUtils.setGifDrawable(holder.iv_course_textbook, R.drawable.mock_ai_service_courseware_downloading);
                  }
              } else {
                  holder.iv_course_textbook.setImageResource(R.drawable.mock_ai_service_courseware_undownload);
              }
          }else{
              holder.ll_course_textbook.setVisibility(View.GONE);
          }
    }

    /**
     * 展示模考
     */
    public void setMockExamData(final MockExamHelper holder, final ClassMockExamsBean bean, boolean isFirst, Map<Long, TextDownBean> downMap,
                                final int type,boolean isOpenMock,int skuId) {
        // The first row hides the leading connector and later rows show the top line; each branch
        // touches only its own view.
        if (isFirst) {
            holder.view_driving.setVisibility(View.GONE);
        } else {
            holder.view_top_line.setVisibility(View.VISIBLE);
        }

        // Read once here for the score gate below, which compares it with examEndTime.
        final long nowTime = SystemTimeHelper.currentTimeMillis();
        //设置考试标题
        if (CommonUtils2.checkString(bean.getName())) {
            holder.tv_exam_name.setText(bean.getName());
        } else {
            holder.tv_exam_name.setText("模拟考试");
        }
        // The score block shows only when a record exists, its paper status is 3, its exam status is 100 and the exam end time
        // has passed; otherwise the divider takes its place.
        if (bean.getClassMockExamRecordBean() == null||bean.getClassMockExamRecordBean().getPaperStatus()!=3||
                bean.getClassMockExamRecordBean().getExamStatus()!=100||nowTime<bean.getExamEndTime()) {
            holder.ll_score.setVisibility(View.GONE);
            holder.view_middle_driving.setVisibility(View.VISIBLE);
        } else{
            final ClassMockExamRecordBean classMockExamRecordBean=bean.getClassMockExamRecordBean();
            holder.ll_score.setVisibility(View.VISIBLE);
            holder.view_middle_driving.setVisibility(View.GONE);
            int decimal=0;
            // One-decimal text, e.g. 87.46 becomes "87.5"; it feeds only the tenths digit, while
            // the integer digits come from roundedScore.
            String score=new DecimalFormat("#.0").format(classMockExamRecordBean.getScore());
            // Same one-decimal rounding through BigDecimal with half-even; e.g. 89.96 rounds to
            // 90.0, which gives the digits 9 and 0 and, because the text is "90.0", no tenths
            // digit.
            double roundedScore=new BigDecimal(classMockExamRecordBean.getScore()).setScale(1, RoundingMode.HALF_EVEN).doubleValue();
            // Text containing ".0", such as "90.0", means no visible tenths; otherwise the last
            // character is the tenths digit, e.g. "87.5" gives 5.
            if (score.contains(".")&&!score.contains(".0")) {
                String decimalStr=score.substring(score.length()-1);
                decimal=Integer.parseInt(decimalStr);
            }

            holder.iv_one.setVisibility(View.VISIBLE);
            // Three digits: for 123.4, a = 123 / 100 = 1, b = (int)(23.4) / 10 = 2 and c = 123 %
            // 10 = 3. A score of 1000 or more gives a of 10 or more, which setImageView ignores.
            if((int) roundedScore>=100){
                holder.iv_hundred.setVisibility(View.VISIBLE);
                holder.iv_ten.setVisibility(View.VISIBLE);
                int a = (int) roundedScore / 100;
                int b = (int) (roundedScore - a * 100) / 10;
                setImageView(holder.iv_hundred, a);
                setImageView(holder.iv_ten, b);
                int c = (int) roundedScore % 10;
                setImageView(holder.iv_one, c);
            }else if((int) roundedScore<10){
                holder.iv_hundred.setVisibility(View.GONE);
                holder.iv_ten.setVisibility(View.GONE);
                int c = (int) roundedScore;
                setImageView(holder.iv_one, c);
            }else{
                // Two digits: 87.5 gives tens 87 / 10 = 8 and ones 87 % 10 = 7.
                holder.iv_hundred.setVisibility(View.GONE);
                holder.iv_ten.setVisibility(View.VISIBLE);
                int b = (int) roundedScore / 10;
                setImageView(holder.iv_ten, b);
                int c = (int) roundedScore % 10;
                setImageView(holder.iv_one, c);

            }
            // The point and the tenths image appear only for a non-zero tenths digit.
            if (decimal>0) {
                holder.iv_spot.setVisibility(View.VISIBLE);
                holder.iv_decimal.setVisibility(View.VISIBLE);
                setImageView(holder.iv_decimal, decimal);
            } else {
                holder.iv_spot.setVisibility(View.GONE);
                holder.iv_decimal.setVisibility(View.GONE);
            }

        }



        // The divider is shown first, and each missing column below hides it again, so it stays
        // only when both the exam and the live-lesson columns are present; setLivingView may also
        // hide it.
        holder.middle_line.setVisibility(View.VISIBLE);
        // A zero paperId means the row has no exam, so the exam column is hidden and setMockView
        // is not run.
        if (bean.getPaperId() != 0) {
            holder.rl_exam_layout.setVisibility(View.VISIBLE);
            setMockView(holder, bean);
        } else {
            holder.rl_exam_layout.setVisibility(View.GONE);
            holder.middle_line.setVisibility(View.GONE);
        }
        // A zero authorityUserId likewise drops the live-lesson column; otherwise setLivingView
        // may still hide it when the schedule fields are incomplete.
        if (bean.getAuthorityUserId() != 0) {
            holder.rl_living_layout.setVisibility(View.VISIBLE);
            setLivingView(holder, bean,downMap,type,isOpenMock,skuId);
        } else {
            holder.rl_living_layout.setVisibility(View.GONE);
            holder.middle_line.setVisibility(View.GONE);
        }


    }

    /**
     * 展示直播
     */
    private void setLivingView(final MockExamHelper holder, final ClassMockExamsBean bean,Map<Long, TextDownBean> downMap,
                               final int type,final boolean isOpenMock,final int skuId) {
        //显示直播状态
        if (bean.getClassDate() <= 0 || bean.getType() <= 0 ||
                !CommonUtils2.checkString(bean.getClassStartTime()) ||
                !CommonUtils2.checkString(bean.getClassEndTime())) {
            // A missing class date, a type of zero or below, or a blank start or end time hides
            // the whole live-lesson column and the divider, overriding the VISIBLE set by
            // setMockExamData.
            holder.ll_living_state.setVisibility(View.GONE);
            holder.middle_line.setVisibility(View.GONE);
            holder.rl_living_layout.setVisibility(View.GONE);
        } else {
            holder.rl_living_layout.setVisibility(View.VISIBLE);
            holder.ll_living_state.setVisibility(View.VISIBLE);
            // redpackNotice 1 shows the red-envelope badge; its click passes the badge view to
            // clickListener.
            if(bean.getRedpackNotice()==1){
                holder.iv_living_red_envelope.setVisibility(View.VISIBLE);
                ViewClickUtils.setOnClickListener(holder.iv_living_red_envelope, new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener!=null){
                            clickListener.onClick(holder.iv_living_red_envelope);
                        }
                    }
                });
            }else{
                holder.iv_living_red_envelope.setVisibility(View.GONE);
            }
            // A states value other than 0, 1 or 2 sets neither text, icon nor click handler here,
            // so whatever the views held before stays.
            if (bean.getStates() == 0) { //未开播
                holder.tv_living.setText("直播讲解");
                holder.tv_living.setTextColor(0xFF333333);
                holder.tv_living_state.setText("未开始");
                FrescoImageUtils.setImageUri(holder.iv_living_state, R.drawable.mock_ai_service_living_not_begun);
                ViewClickUtils.setOnClickListener(holder.ll_living_state, new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showCenterMessage("直播未开始");
                    }
                });
            } else {
                if (bean.getStates() == 1) { //直播
                    holder.tv_living.setText("直播讲解");
                    holder.tv_living.setTextColor(0xFF333333);
                    holder.tv_living_state.setText("直播");
                    FrescoImageUtils.setGifDrawable(holder.iv_living_state, R.drawable.mock_ai_service_living);
                    ViewClickUtils.setOnClickListener(holder.ll_living_state, new OnViewClickListener2() {
                        @Override
                        public void onClick(View v) {   //点击跳转直播
                            isShare(bean,mockType, new IsShareCallBack() {
                                @Override
                                public void goOn() {
                                    // Type 1 needs a ccRoomId and type 2 a genseeId; any other
                                    // type, or an id failing checkString, gives the failure toast
                                    // instead of opening the room.
                                    if ((bean.getType() == 1 && CommonUtils2.checkString(bean.getCcRoomId())) || (bean.getType() == 2 && CommonUtils2.checkString(bean.getGenseeId()))) {
                                        toLiving(bean, isOpenMock,skuId);
                                    } else {
                                        ToastUtils.showShort("打开直播失败！");
                                    }
                                }
                            });
                        }
                    });
                } else if (bean.getStates() == 2) {  //回放
                    holder.tv_living.setText("直播讲解");
                    holder.tv_living.setTextColor(0xFF333333);
                    holder.tv_living_state.setText("回放");
                    FrescoImageUtils.setImageUri(holder.iv_living_state, R.drawable.mock_ai_service_living_record);
                    ViewClickUtils.setOnClickListener(holder.ll_living_state, new OnViewClickListener2() {
                        @Override
                        public void onClick(View v) {   //点击跳转回放
                            isShare(bean,mockType,new IsShareCallBack() {
                                @Override
                                public void goOn() {
                                    // Replay checks no room ids; toRecord hands the stored ids
                                    // over as they are.
                                    toRecord(bean, isOpenMock,skuId);
                                }
                            });
                        }
                    });
                }
            }
        }

        //设置直播时间
        holder.tv_living_time.setText(DateTimeUtils.getMockData(DateTimeUtils.getDate(bean.getClassDate(), bean.getClassStartTime())) + "-  " + DateTimeUtils.getMockData(DateTimeUtils.getDate(bean.getClassDate(), bean.getClassEndTime())));
        //设置考试讲义状态
        setMockCWareState(holder,bean,downMap);
        // After the share check this posts a ClickCourseWareEvent carrying the bean and the
        // caller's type, so the download itself is left to the event's subscribers. The handler is
        // bound even when the courseware row is hidden.
        ViewClickUtils.clicks(holder.ll_course_textbook, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                isShare(bean,mockType,new IsShareCallBack() {
                    @Override
                    public void goOn() {
                        EventBusHelper.post(new ClickCourseWareEvent(bean,type));
                    }
                });
            }
        });
    }

    /**
     * 展示考试
     */
    private void setMockView(final MockExamHelper holder, final ClassMockExamsBean bean) {
        // Captured at bind time; the report click below compares this value, not the time of the
        // click, with reportTime.
        final long nowTime = SystemTimeHelper.currentTimeMillis();
        holder.tv_exam.setText("模拟考试");
        holder.tv_exam.setTextColor(0xFF333333);
        // The shown window runs from exam start to report time, not to the exam end.
        holder.tv_exam_time.setText(DateTimeUtils.getMockData(bean.getExamStartTime()) + "-  " + DateTimeUtils.getMockData(bean.getReportTime()));
        // Before the start time, or while there is no record, the row waits and a click only shows
        // a toast.
        if (nowTime < bean.getExamStartTime() || bean.getClassMockExamRecordBean() == null) {
            holder.ll_exam_state.setVisibility(View.VISIBLE);
            holder.tv_exam_state.setText("等待考试");
            holder.iv_exam_state.setImageResource(R.drawable.mock_ai_service_mock_wait);
            ViewClickUtils.setOnClickListener(holder.ll_exam_state, new OnViewClickListener2() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showCenterMessage("考试尚未开始");
                }
            });
        } else {
            holder.ll_exam_state.setVisibility(View.VISIBLE);
            //获取模拟考试记录
            final ClassMockExamRecordBean recordBean = bean.getClassMockExamRecordBean();
            if (recordBean.getExamStatus() == 100) { //报告
                holder.tv_exam_state.setText("查看报告");
                holder.iv_exam_state.setImageResource(R.drawable.mock_ai_service_mock_see_report);
                ViewClickUtils.setOnClickListener(holder.ll_exam_state, new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        isShare(bean,mockType,new IsShareCallBack() {
                            @Override
                            public void goOn() {
                                // Reports unlock at reportTime; an earlier click shows that time
                                // formatted as yyyy-MM-dd HH:mm.
                                if (nowTime >= bean.getReportTime()) {
                                    // For contest types (mockType 0 or above) a paper whose status is
                                    // not 3 is treated as disabled and blocks the report.
                                    if(mockType>=0&&recordBean.getPaperStatus()!=3){
                                        ToastUtils.showCenterMessage("试卷已禁用");
                                        return;
                                    }
                                    ExamPageLauncher.goReport(0, recordBean.getUserPaperId(), recordBean.getExamStatus(), recordBean.getExamType(), recordBean.getExamId(), bean.getReportTime(), mockType,bean.getName(),true);
                                } else {
                                    ToastUtils.showShort("本次考试报告于" + DateTimeUtils.getFormatDate(bean.getReportTime(), "yyyy-MM-dd HH:mm") + "后可以查看");
                                }
                            }
                        });

                    }
                });
            } else {
                holder.tv_exam.setText("模拟考试");
                holder.tv_exam.setTextColor(0xFF333333);
                // Statuses 2 and 4 resume an exam, and any other status except 100 starts one;
                // both paths make the same goExam call and differ only in the label.
                if (recordBean.getExamStatus() == 2 || recordBean.getExamStatus() == 4) { //继续考试
                    holder.tv_exam_state.setText("继续考试");
                    ViewClickUtils.setOnClickListener(holder.ll_exam_state, new OnViewClickListener2() {
                        @Override
                        public void onClick(View v) {
                            isShare(bean,mockType,new IsShareCallBack() {
                                @Override
                                public void goOn() {
                                    StatisticsHelper.tjDoExerciseUmg("全部试题");
                                    // Unlike the report check, only contest types 0 and 1 block a
                                    // paper whose status is not 3 here; other types go on to the
                                    // exam.
                                    if((mockType==0||mockType==1)&&recordBean.getPaperStatus()!=3){
                                        ToastUtils.showCenterMessage("试卷已禁用");
                                        return;
                                    }
                                    // goExam takes the user paper id as text, hence the
                                    // concatenation with an empty string.
                                    ExamPageLauncher.goExam(recordBean.getUserPaperId() + "", recordBean.getExamId(), recordBean.getExamStatus(), recordBean.getExamType(), bean.getReportTime(), mockType);
                                }
                            });

                        }
                    });
                } else { //立即考试
                    holder.tv_exam_state.setText("立即考试");
                    ViewClickUtils.setOnClickListener(holder.ll_exam_state, new OnViewClickListener2() {
                        @Override
                        public void onClick(View v) {
                            isShare(bean,mockType,new IsShareCallBack() {
                                @Override
                                public void goOn() {
                                    StatisticsHelper.tjDoExerciseUmg("全部试题");
                                    if((mockType==0||mockType==1)&&recordBean.getPaperStatus()!=3){
                                        ToastUtils.showCenterMessage("试卷已禁用");
                                        return;
                                    }
                                    ExamPageLauncher.goExam(recordBean.getUserPaperId() + "", recordBean.getExamId(), recordBean.getExamStatus(), recordBean.getExamType(), bean.getReportTime(), mockType);
                                }
                            });

                        }
                    });
                }
                // The resume and start cases share the go icon.
                holder.iv_exam_state.setImageResource(R.drawable.mock_ai_service_mock_go);
            }

        }
    }

    // 设置图片对应数字
    private void setImageView(ImageView imageView, int number) {
        // Maps a digit from 0 to 9 to its drawable; any other number matches no case and leaves
        // the previous image on the view.
        switch (number) {
            case 0:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_zero);
                break;
            case 1:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_one);
                break;
            case 2:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_two);
                break;
            case 3:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_three);
                break;
            case 4:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_four);
                break;
            case 5:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_five);
                break;
            case 6:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_six);
                break;
            case 7:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_seveb);
                break;
            case 8:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_eight);
                break;
            case 9:
                imageView.setImageResource(R.drawable.mock_v3_0_mockexam_nine);
                break;

        }

    }



    private void toRecord(final ClassMockExamsBean classMockExamsBean,boolean isOpenMock, int skuId) {

        // A null bean ends the call without navigating.
        if (classMockExamsBean == null) {
            return;
        }
        // Open mock exams send 0 instead of the class id; the rest of the bean and skuId go to the
        // callback registered with MockExamManager.
        MockExamManager.getInstance().getMockCallBack().toMockRecord(classMockExamsBean.getClassStartTime(), classMockExamsBean.getClassEndTime(),isOpenMock?0:classMockExamsBean.getClassId(), classMockExamsBean.getId(), classMockExamsBean.getType(),
                classMockExamsBean.getCcRoomId(), classMockExamsBean.getVideoId(), classMockExamsBean.getCcLiveId(), classMockExamsBean.getPlayPass(),
                classMockExamsBean.getGenseeId(), classMockExamsBean.getName(), classMockExamsBean.getAuthorityUserId(), classMockExamsBean.getTeacherName(), classMockExamsBean.getLiveRoomSignature(),skuId);
    }

    //跳转直播
    private void toLiving(final ClassMockExamsBean classMockExamsBean,boolean isOpenMock,int skuId) {

        // Same class-id rule as toRecord, but with no null check on the bean; the live call also
        // passes the talk type and redpackNotice.
        MockExamManager.getInstance().getMockCallBack().toMockLiving(classMockExamsBean.getClassStartTime(), classMockExamsBean.getClassEndTime(),isOpenMock?0:classMockExamsBean.getClassId(),
                classMockExamsBean.getId(), classMockExamsBean.getType(), classMockExamsBean.getCcRoomId(), classMockExamsBean.getPlayPass(),
                classMockExamsBean.getGenseeId(), classMockExamsBean.getName(), classMockExamsBean.getAuthorityUserId(),
                classMockExamsBean.getTeacherName(), classMockExamsBean.getLiveRoomSignature(),classMockExamsBean.getTalkType(),classMockExamsBean.getRedpackNotice(),skuId);
        // A statistics event is logged after the hand-off to the live callback.
        StatisticsHelper.tjClassLivingUmg("模考大赛", "1");
    }

    /**
     * Gate in front of each row action: goOn runs at once when type is -1, otherwise only after
     * the server reports the open mock exam as shared.
     */
    private void isShare(final ClassMockExamsBean bean,int type, final IsShareCallBack callBack){
        if(type==-1){
            //不需要处理
            callBack.goOn();
            return;
        }
        // onError and onException are empty, so a failed request drops the action without calling
        // goOn or showing any message.
        new MockExamModel().isShare(bean.getOpenMockExamId(), new MVPModelCallbacks<Integer>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(Integer integer) {
                // A result other than 1 shows the share dialog instead, and goOn is not called on
                // that path.
                if(integer==1){
                    //已经分享
                    callBack.goOn();
                }else{

                    // The dialog gets a new OpenMockExamBean filled from the row bean's open exam
                    // id, name, exam start, report time and class schedule.
                    OpenMockExamBean openMockExamBean=new OpenMockExamBean();
                    openMockExamBean.setOpenMockExamId(bean.getOpenMockExamId());
                    openMockExamBean.setName(bean.getName());
                    openMockExamBean.setExamStartTime(bean.getExamStartTime());
                    openMockExamBean.setReportTime(bean.getReportTime());
                    openMockExamBean.setClassDate(bean.getClassDate());
                    openMockExamBean.setClassStartTime(bean.getClassStartTime());
                    openMockExamBean.setClassEndTime(bean.getClassEndTime());
                    // The dialog mode is type + 2, e.g. contest type 0 opens mode 2; it is shown
                    // through this helper's activity, so initView must have set context.
                    MockShareDialog.getInstance().setData(context,openMockExamBean,type+2).show(context.getSupportFragmentManager(),"");
                }
            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

}
