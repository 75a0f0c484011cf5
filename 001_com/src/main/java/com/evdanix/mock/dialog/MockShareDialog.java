/*
 * Shows a centred prompt that back presses and outside touches cannot dismiss, offering to share
 * an open mock exam. Close only dismisses it. Share dismisses it and then opens a full-width
 * ShareDialog bottom sheet with the same activity, exam and share type. Callers use getInstance,
 * then setData, then show.
 */
package com.evdanix.mock.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix_mock.R;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;

public class MockShareDialog extends BaseDialogHelper {
    OpenMockExamBean openMockExam;
    int shareType;
    Activity activity;
    public static MockShareDialog getInstance() {
        MockShareDialog dialog = new MockShareDialog();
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
                // A null exam means share only closes the prompt, with no sheet opened.
                if (openMockExam != null) {
                    BaseDialogHelper helper = ShareDialog.getInstance().setData(activity,openMockExam,shareType);
                    helper.setWidth(1.0f);
                    // The follow-up sheet is added through this dialog's fragment manager just
                    // after dismiss, so the prompt and the sheet do not stay on screen together.
                    helper.show(getFragmentManager(), "");
                }
            }
        });
    }
    /**
     * Returns this so the call chains after getInstance. Fill these fields before the user can tap
     * share, because the handler reads them then.
     */
    public MockShareDialog setData(Activity activity, OpenMockExamBean openMockExam,int shareType) {
        this.openMockExam = openMockExam;
        this.shareType = shareType;
        this.activity = activity;
        return this;
    }
}
