/*
 * Shows the appointment-grouping (预约分班) screen for one class. The base class first loads its own
 * class bean and presenter. This class then reads the "classBean" intent extra again into
 * classBean2, closing the screen if it is missing, and derives interviewTag from it. Each onResume
 * asks the base for interview info, and setClassInterViewBt sets the two labels and the bottom
 * button. A tap on that button opens the list or detail page, depending on the stored type.
 */
package com.evdanix.ai_class.ui_new.course.view.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.hepler.UrlHostHelper;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.tool_core.view.TitleView;

import unnamed.ClassCoursePresenter;
import unnamed.InterviewTagHelper;
import unnamed.ViewClickUtils;

/**
 * <pre>
 *     desc   : 预约分班页面
 * </pre>
 */
public class AppointmentActivity extends ClassBaseActivity {

    /**
     * Read only from the plain intent extra, unlike the base classBean, which prefers the "scheme"
     * bundle; its classStudentId forms the id passed to both jump targets.
     */
    private ClassListBean classBean2;
    protected ClassCoursePresenter presenter2;

    /**
     * Derived once from classBean2; only the value 1 lets the bottom button be shown and the
     * waiting or prompt texts appear.
     */
    private int interviewTag;

    private TextView tvMiddle;
    private TextView tvBottom;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        TitleView titleView = (TitleView) FBIA(R.id.title_view);
        titleView
                .setMiddleTv("预约分班", R.color.cl_303132)
                .setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        tvMiddle = (TextView) FBIA(R.id.tv_middle);
        tvBottom = (TextView) FBIA(R.id.tv_bottom);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_appointment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers the bottom button with this activity as handler before any interview data
        // arrives; setClassInterViewBt registers it again.
        ViewClickUtils.clicks(tvBottom, this);
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        classBean2 = getIntent().getParcelableExtra("classBean");
        // Without a class bean there is no id for the jump targets, so the screen closes at once,
        // and interviewTag and presenter2 stay unset.
        if (classBean2 == null) {
            finish();
            return;
        }
        interviewTag = InterviewTagHelper.getInterviewTag(classBean2);
        presenter2 = new ClassCoursePresenter(this);


    }


    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View view) {
        // The tag holds the interview type stored by setClassInterViewBt: 1 (booking open) opens
        // the appointment list, any other value opens the detail page; the id is classStudentId
        // turned into a string, e.g. 1025 becomes "1025".
        if(view.getId()==R.id.tv_bottom){
            //预约分班
            if((int)view.getTag()==1){
                UrlHostHelper.jumpToAppointmentList(this,""+classBean2.getClassStudentId());
            }else {
                UrlHostHelper.jumpToAppointmentDetail(this,""+classBean2.getClassStudentId());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so returning from the list or detail page
        // requests the interview state again.
        getClassInterViewInfo();
    }

    @Override
    public void setClassInterViewBt(ClassInterViewBean classInterViewBean) {
        // A null bean or type 0 means no booking is open: the button is hidden, and the middle
        // text is the waiting notice only when interviewTag is 1, otherwise empty.
        if (classInterViewBean == null || classInterViewBean.getType() == 0) {
            if (interviewTag == 1) {
                tvMiddle.setText("本课程需要老师开启预约分班请耐心等候");
            } else {
                tvMiddle.setText("");
            }
            tvBottom.setVisibility(View.GONE);
        } else {
            // When interviewTag is not 1, the labels and the button's visibility are left as they
            // were, yet the tag is still updated below. Type 1 shows the booking prompt; any other
            // non-zero type, such as 2, shows the already-booked text and a details button.
            if (interviewTag == 1) {
                //标记为预约分班
                tvBottom.setVisibility(View.VISIBLE);
                //老师发布的预约分班
                if (classInterViewBean.getType() == 1) {
                    tvMiddle.setText("课程已开启预约分班请选择自己适合的课程");
                    tvBottom.setText("预约分班");
                } else {
                    tvMiddle.setText("您已预约分班");
                    tvBottom.setText("查看详情");
                }
            }
            //记录type
            tvBottom.setTag(classInterViewBean.getType());
            ViewClickUtils.clicks(tvBottom, this);

        }
    }
}
