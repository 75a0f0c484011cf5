/*
 * Shows a centered dialog that lists the training experiences passed to setParams, so the user can
 * pick some and send them to a ResumeView as one JSON string. setParams must run before the view
 * is built, because onActivityCreated reads the stored list and context to choose between the list
 * and an empty-state layout. A click on either button first records a first-time flag for the
 * current user. Cancel then closes the dialog. OK collects the checked entries, serializes them
 * with Gson and hands them to the importer, or shows a toast when none are checked.
 */
package com.evdanix.recruit.ui.resume.other;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.google.gson.Gson;

import java.util.List;

import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;
import unnamed.CommonUtils2;
import unnamed.FinishClassUtils;
import unnamed.OnViewClickListener2;
import unnamed.ResumeTrainExperienceAdapter;
import unnamed.ResumeView;
import unnamed.UserInfoHelper;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class ResumeImportDialog extends BaseDialogHelper implements OnViewClickListener2 {

    private ResumeView importer;
    private List<ResumeTrainExperienceBean> trainExperiences;
    private Context context;

    /**
     * The back button may cancel the dialog but a touch outside it may not, so a stray tap cannot
     * close the list mid-selection.
     */
    public static ResumeImportDialog getInstance() {
        ResumeImportDialog dialog = new ResumeImportDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_resume_import, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        LinearLayout rlContentLayout = view.findViewById(R.id.rl_content_layout);
        // The white rounded panel is drawn in code from color resources instead of coming from the
        // layout XML.
        rlContentLayout.setBackground(CommonUtils2.setDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff));
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.getPaint().setFakeBoldText(true);
        ViewClickUtils.setOnClickListener(tvCancel, this);
        ViewClickUtils.setOnClickListener(tvOk, this);
        ListView listView = view.findViewById(R.id.list_view);
        LinearLayout llEmptyLayout = view.findViewById(R.id.ll_empty_layout);
        // If checkList rejects the list, the adapter is never created and only the empty-state
        // layout is visible.
        if (CommonUtils2.checkList(trainExperiences)) {
            llEmptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            ResumeTrainExperienceAdapter adapter = new ResumeTrainExperienceAdapter(context, trainExperiences);
            listView.setAdapter(adapter);
        } else {
            llEmptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        final int userId = (int) UserInfoHelper.getUserId();
        // This sits before the branch on the button id, so Cancel sets the flag just as OK does.
        ClassTipStateHelper.setResumeIsFirst(AppContextHolder5.context(), userId);
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // The adapter and this call share the same list objects, so the checked state set in
            // the list rows is what gets read here.
            List<ResumeTrainExperienceBean> data = FinishClassUtils.getCheckedClass(trainExperiences);
            if (CommonUtils2.checkList(data)) {
                // The dialog closes before the import starts, so the ResumeView acts after the
                // dialog is gone.
                dismiss();
                String json = new Gson().toJson(data);
                importer.importTrainExperience(json);
            } else {
                ToastUtils.showShort("请选择需要导入的培训经历");
            }
        }
    }

    /**
     * Stores the references and returns this, so it chains after the factory, as in
     * getInstance().setParams(ctx, view, list).
     */
    public ResumeImportDialog setParams(Context context, ResumeView view, List<ResumeTrainExperienceBean> trainExperiences) {
        this.context = context;
        this.importer = view;
        this.trainExperiences = trainExperiences;
        return this;
    }
}
