/*
 * Shows a centred prompt that back presses and outside touches cannot dismiss, offering to share a
 * class mock exam. The close button only dismisses it. The share button dismisses it and then
 * opens a NewShareDialog bottom sheet, handing on the same activity, exam and share type. Callers
 * chain getInstance, setData and show.
 */
package com.evdanix.mock.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.mock.entity.ClassMockExam;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix_mock.R;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;

public class ClassMockExamShareDialog extends BaseDialogHelper {
    ClassMockExam classMockExam;
    int shareType;
    Activity activity;
    public static ClassMockExamShareDialog getInstance() {
        ClassMockExamShareDialog dialog = new ClassMockExamShareDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.mock_dialog_mock_share,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        ViewClickUtils.clicks(view.findViewById(R.id.iv_close), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewClickUtils.clicks(view.findViewById(R.id.tv_share), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no exam set, tapping share just closes the prompt and no share sheet
                // appears.
                if (classMockExam != null) {
                    BaseDialogHelper helper = NewShareDialog.getInstance().setData(activity, classMockExam,shareType);
                    helper.setWidth(1.0f);
                    // The share sheet is shown through this dialog's fragment manager right after
                    // dismiss, so it replaces the prompt on screen.
                    helper.show(getFragmentManager(), "");
                }
            }
        });
    }
    /**
     * Stores what the share sheet will need and returns this, so it chains after getInstance. It
     * must run before the share button is tapped, since the click handler reads these fields.
     */
    public ClassMockExamShareDialog setData(Activity activity, ClassMockExam classMockExam, int shareType) {
        this.classMockExam = classMockExam;
        this.shareType = shareType;
        this.activity = activity;
        return this;
    }
}
