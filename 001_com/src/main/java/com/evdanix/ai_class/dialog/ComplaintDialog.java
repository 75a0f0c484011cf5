/*
 * Shows a full-width bottom dialog where the user rates how a feedback item was handled. It shows
 * the feedback's create and update times and both content texts. It maps a star count to a label
 * and lets the user write a comment through a child ComplaintInputDialog. Either action button
 * sends the feedback id, a solved code (1 or 3), the whole-number rating and the comment to an
 * EvaluationListener, then dismisses. setData must come before the view is created, because the
 * feedback is read only in onActivityCreated. The touch fields and scrolled are shared by the
 * comment view's movement method and its click handler so that a drag is not taken as a tap.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.FeedbackBean;
import com.evdanix.ai_class.view.RatingBarView;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.CommonUtils;
import unnamed.DateTimeUtils;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class ComplaintDialog extends BaseDialogHelper {

    TextView complaintContent;
    ComplaintDialog.EvaluationListener evaluationListener;
    FeedbackBean feedback;

    /**
     * A value of 0 means "no start recorded yet"; both fields go back to 0 on ACTION_UP so each
     * gesture measures from its own first move.
     */
    float touchStartY = 0;
    float touchEndY = 0;
    //是否拖动
    private boolean scrolled = false;

    /**
     * Bottom gravity, width factor 1f and a custom animation style; back cancels it (true) but an
     * outside touch does not (false).
     */
    public static ComplaintDialog getInstance() {
        ComplaintDialog dialog = new ComplaintDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setWidth(1f);
        dialog.setAnimations(R.style.complaintDialogAnim);
        return dialog;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_complaint_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        TextView tvLength = view.findViewById(R.id.tv_length);
        complaintContent = view.findViewById(R.id.tv_complaint_content);

        // Calling super keeps normal text scrolling, while this override marks scrolled once the
        // finger has moved more than 5 px vertically from the first MOVE point. Example: first
        // MOVE at y=100 and a later one at y=107 gives |100-107| = 7 > 5, so scrolled becomes
        // true.
        complaintContent.setMovementMethod(new ScrollingMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new press starts out as a possible tap.
                        scrolled = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //计算起始触摸点
                        if (touchStartY == 0) {
                            touchStartY = event.getY();
                        }
                        touchEndY = event.getY();
                        if (Math.abs(touchStartY - touchEndY) > 5) {
                            scrolled = true;//拖动
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchStartY = 0;
                        touchEndY = 0;
                        break;
                }
                return super.onTouchEvent(widget, buffer, event);
            }
        });

        // A tap opens the input dialog; if the gesture was a drag, the click is swallowed and the
        // flag is cleared so the next tap works.
        ViewClickUtils.clicks(complaintContent, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if (!scrolled) {
                    ComplaintInputDialog remarkDialog = ComplaintInputDialog.getInstance();
                    // The placeholder text means nothing has been entered yet, so the input dialog
                    // opens empty; any other text is passed in so it can be edited again.
                    if (!complaintContent.getText().toString().equals("请填写服务感受…")) {
                        remarkDialog.setText(complaintContent.getText().toString());//为了做到二次编辑
                    }
                    remarkDialog.setDismissCallBack(new ComplaintInputDialog.DismissCallback() {
                        @Override
                        public void disMissCallBack(String text) {
                            // Text that checkString accepts is cut to at most 500 characters and
                            // the counter shows its length; for example, 620 characters become 500
                            // and "500/500". Anything else puts back the placeholder and "0/500".
                            if (CommonUtils.checkString(text)) {
                                if (text.length() > 500) {
                                    text = text.substring(0, 500);
                                }
                                complaintContent.setText(text);
                                tvLength.setText(text.length() + "/500");
                            } else {
                                complaintContent.setText("请填写服务感受…");
                                tvLength.setText("0/500");
                            }
                        }
                    });
                    // It is shown through this dialog's child fragment manager, so it is layered
                    // on top of this dialog.
                    remarkDialog.show(getChildFragmentManager(), "");
                } else {
                    scrolled = false;
                }
            }
        });

        RatingBarView ratingView = view.findViewById(R.id.rating_view);
        TextView complaintLevel = view.findViewById(R.id.tv_complaint_level);
        ratingView.setOnStarChangeListener(new RatingBarView.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float mSelectedNumber, int mSelectedNumberInt) {
                // Whole star counts 0 to 4 each map to one of five labels; any other value leaves
                // the label as it is.
                switch (mSelectedNumberInt) {
                    case 0:
                        complaintLevel.setText("非常失望");
                        break;
                    case 1:
                        complaintLevel.setText("失望");
                        break;
                    case 2:
                        complaintLevel.setText("一般");
                        break;
                    case 3:
                        complaintLevel.setText("满意");
                        break;
                    case 4:
                        complaintLevel.setText("非常满意");
                        break;
                }
            }
        });

        view.findViewById(R.id.tv_no_evaluation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Solved code 3 is sent from this button and 1 from tv_evaluation; in both, the
                // placeholder is sent as an empty comment. The dialog is dismissed even when the
                // listener or feedback is null, in which case nothing is reported.
                if (evaluationListener != null && feedback != null) {
                    String content = "";
                    if (!complaintContent.getText().toString().equals("请填写服务感受…")) {
                        content = complaintContent.getText().toString();
                    }
                    // The cast drops the fraction of the selected rating, so 3.5 is sent as 3.
                    evaluationListener.evaluationClick(feedback.getId(), 3, (int) ratingView.getmSelectedNumber(), content);
                }
                dismiss();
            }
        });

        ViewClickUtils.clicks(view.findViewById(R.id.tv_evaluation), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if (evaluationListener != null && feedback != null) {
                    String content = "";
                    if (!complaintContent.getText().toString().equals("请填写服务感受…")) {
                        content = complaintContent.getText().toString();
                    }
                    evaluationListener.evaluationClick(feedback.getId(), 1, (int) ratingView.getmSelectedNumber(), content);
                }
                dismiss();
            }
        });


        TextView tvDate1 = view.findViewById(R.id.tv_date1);
        TextView tvDate2 = view.findViewById(R.id.tv_date2);

        TextView tvContent1 = view.findViewById(R.id.tv_content1);
        TextView tvContent2 = view.findViewById(R.id.tv_content2);

        // Without setData before this point, the dates and contents stay as the layout defines
        // them.
        if (feedback != null) {
            tvDate1.setText(DateTimeUtils.getFormatDate(feedback.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
            tvDate2.setText(DateTimeUtils.getFormatDate(feedback.getUpdateTime(),"yyyy-MM-dd HH:mm:ss"));
            tvContent1.setText(feedback.getContent());
            tvContent2.setText(feedback.getFeedback());
        }

    }


    /**
     * Returns this so calls can be chained after getInstance.
     */
    public ComplaintDialog setData(FeedbackBean feedback, EvaluationListener evaluationListener) {
        this.feedback = feedback;
        this.evaluationListener = evaluationListener;
        return this;
    }


    public interface EvaluationListener {
        void evaluationClick(int feedbackId, int solved, int serveGrade, String evaluation);
    }

}
