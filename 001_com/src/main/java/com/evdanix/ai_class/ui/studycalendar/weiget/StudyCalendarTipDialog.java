package com.evdanix.ai_class.ui.studycalendar.weiget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

public class StudyCalendarTipDialog extends BaseDialogHelper {
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ai_dialog_study_calendar_tip, container, false);
        return view;
    }

    TextView knowTv;

    private void initView(View view) {
        // Touching outside the dialog and pressing back are both disabled, so tapping knowTv is
        // the only way to dismiss it.
        setCanceledOnTouchOutside(false);
        setCanceledBack(false);
        knowTv = view.findViewById(R.id.study_calendar_i_know_tv);
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
}
