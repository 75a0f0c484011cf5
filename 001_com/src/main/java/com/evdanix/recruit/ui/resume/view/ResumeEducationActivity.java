/*
 * Lets the user add or edit one education entry of a resume: school, major, graduation month and
 * degree. The entry to edit arrives as a serialized ResumeEduExperienceBean under the intent extra
 * "date"; when that extra is absent the screen creates a new entry. Pickers write chosen values
 * back through getDialogDate, and getNewDate rebuilds a bean from whatever is on screen for both
 * the save path and the unsaved-changes prompt. Saving and deleting go through ResumePresenter,
 * which reports back through showWait and hideWait; an empty message in hideWait is treated as
 * success, so the screen closes and a RefreshEvent is posted.
 */
package com.evdanix.recruit.ui.resume.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import unnamed.CommonUtils;
import unnamed.BaseView;
import unnamed.DateTimeUtils;
import unnamed.DictionaryCache;
import unnamed.EmojiInputFilter;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.OnViewClickListener;
import unnamed.RecruitPickerDialogs;
import unnamed.RefreshEvent;
import unnamed.ResumePresenter;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class ResumeEducationActivity extends DActivity implements BaseView,WheelDialogCallBack {

    private TitleView titleView;
    private EditText schoolInput;
    private EditText majorInput;
    private TextView graduateTimeText;
    private TextView degreeText;
    private View timeReplaceView;
    private View degreeReplaceView;
    private View saveView;

    private ProgressDialog progressDialog;
    /**
     * Entry being edited, or null when adding. getNewDate copies its id and type into every
     * rebuilt bean, so a save is tied to the same record.
     */
    private ResumeEduExperienceBean eduBean;
    ResumePresenter presenter;

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        schoolInput = (EditText) FBIA(R.id.et_edu_school);
        titleView = (TitleView) FBIA(R.id.title_view);
        majorInput = (EditText) FBIA(R.id.et_edu_major);
        graduateTimeText = (TextView) FBIA(R.id.tv_edu_time_content);
        degreeText = (TextView) FBIA(R.id.tv_edu_degree_content);
        timeReplaceView = FBIA(R.id.v_replace_edu_time);
        degreeReplaceView = FBIA(R.id.v_replace_edu_degree);
        saveView = FBIA(R.id.tv_save);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_edu;
    }

    @Override
    public void getDialogDate(@Nullable String date, int id) {
        switch (id) {
            case 12049:
                if (CommonUtils.checkString(date)) {
                    graduateTimeText.setText(date);
                } else {
                    graduateTimeText.setText("");
                }
                break;
            case 12033:
                if (CommonUtils.checkString(date)) {
                    degreeText.setText(date);
                } else {
                    degreeText.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void hideWait(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (CommonUtils.checkString(msg)) {
            ToastUtils.showCenterMessage(msg);
        } else {
            finish();
            EventBusHelper.post(new RefreshEvent(3));
        }
    }

    @Override
    public void initDataAfterView() {
        if(eduBean!=null){
            // The stored date is shown in yyyy-MM form. getNewDate parses the same pattern back,
            // and onClick splits this text on the hyphen.
            graduateTimeText.setText(DateTimeUtils.getFormatDate(eduBean.getGraduDate(),"yyyy-MM"));
            if(CommonUtils.checkString(eduBean.getSchool())){
                schoolInput.setText(eduBean.getSchool());
            }
            if(CommonUtils.checkString(eduBean.getProfession())){
                majorInput.setText(eduBean.getProfession());
            }
            // The degree is shown as text looked up from the stored value with key 12033.
            // getNewDate runs the same lookup on the shown text when building the bean to save.
            degreeText.setText(DictionaryCache.getInstance().getDate(eduBean.getEdu(), 12033));
        }
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePresenter(this, 4);
        RecruitPickerDialogs.resetIndex();
        eduBean = (ResumeEduExperienceBean) getIntent().getSerializableExtra("date");
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(degreeReplaceView, this);
        ViewClickUtils.setOnClickListener(timeReplaceView, this);
        ViewClickUtils.setOnClickListener(saveView, this);
        // Only the two typed fields get the emoji filter, because degree and time are set only
        // through pickers.
        schoolInput.setFilters(new InputFilter[]{new EmojiInputFilter()});
        majorInput.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                isLeave();
            }
        }).setMiddleTv(getString(R.string.resume_edu), 18, R.color.cl_333333);
        // The delete icon is added only when editing an existing entry. Confirming with the
        // dialog's right button asks the presenter to delete that entry.
        if (eduBean != null) {
            titleView.setRightImageView(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickCallback() {
                @Override
                public void onClick(View v) {
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new OnViewClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.delDate(eduBean);
                                }
                            }).show(getSupportFragmentManager(), null);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        RecruitPickerDialogs recruitPickerDialogs;
        String date;
        int id = view.getId();
        // Focus is cleared and the keyboard hidden before any picker opens or a save starts.
        removeFocus();
        if (id == R.id.v_replace_edu_degree) {
            recruitPickerDialogs = RecruitPickerDialogs.getInstance();
            date = degreeText.getText().toString();
            recruitPickerDialogs.showDegreeDialog(this, date,this);
        } else if (id == R.id.v_replace_edu_time) {
            recruitPickerDialogs = RecruitPickerDialogs.getInstance();
            date = graduateTimeText.getText().toString();
            if (CommonUtils.checkString(date)) {
                // The text is in yyyy-MM form, so "2019-06" splits into "2019" and "06" to
                // preselect the year and month. An empty field opens the picker with no
                // preselection.
                String[] s = date.split("-");
                recruitPickerDialogs.showTimeTwoDialog(this, s[0], s[1], 16147,this);
            } else {
                recruitPickerDialogs.showTimeTwoDialog(this, null, null, 16147,this);
            }
        } else if (id == R.id.tv_save) {
            saveDate();
        }
    }

    /**
     * Returns true as soon as any field holds text. isLeave uses it only for a new entry, to
     * decide whether leaving needs a prompt.
     */
    private boolean editDate() {
        if (CommonUtils.checkString(graduateTimeText.getText().toString())) {
            return true;
        }
        if (CommonUtils.checkString(schoolInput.getText().toString())) {
            return true;
        }
        if (CommonUtils.checkString(majorInput.getText().toString())) {
            return true;
        }
        if (CommonUtils.checkString(degreeText.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh bean from the current screen without changing eduBean. The text fields are
     * trimmed. The graduation date and degree are set only when their fields are non-empty, so
     * blank fields keep the bean's defaults.
     */
    private ResumeEduExperienceBean getNewDate() {
        ResumeEduExperienceBean eduBean = new ResumeEduExperienceBean();
        eduBean.setId(this.eduBean == null ? 0 : this.eduBean.getId());
        eduBean.setType(this.eduBean == null ? 0 : this.eduBean.getType());
        eduBean.setSchool(schoolInput.getText().toString().trim());
        eduBean.setProfession(majorInput.getText().toString().trim());
        String ttl = graduateTimeText.getText().toString();
        if (CommonUtils.checkString(ttl)) {
            eduBean.setGraduDate(DateTimeUtils.date2Long(ttl,"yyyy-MM"));
        }
        ttl = degreeText.getText().toString();
        if (CommonUtils.checkString(ttl)) {
            eduBean.setEdu(DictionaryCache.getInstance().getDate(ttl, 12033));
        }
        return eduBean;
    }

    private boolean isLeave() {
        // An existing entry prompts only when isSame finds the rebuilt bean differs. A new entry
        // prompts when anything was filled in. The method returns false while the dialog is shown
        // and true when the screen closes at once. The left button discards the changes and
        // closes; the right button runs the normal save with all its checks.
        if ((eduBean != null && !eduBean.isSame(getNewDate()))||(eduBean == null && editDate())) {
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                    .setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setOnRightClickListener(new OnViewClickListener() {
                @Override
                public void onClick(View v) {
                    saveDate();
                }
            }).show(getSupportFragmentManager(), null);
            return false;
        } else {
            finish();
            return true;
        }
    }

    private void removeFocus() {
        schoolInput.clearFocus();
        majorInput.clearFocus();
        if (CommonUtils.checkString(schoolInput.getText().toString())) {
            schoolInput.setSelection(0);
        }
        if (CommonUtils.checkString(majorInput.getText().toString())) {
            majorInput.setSelection(0);
        }
        CommonUtils.hideKeyboard(this);
    }

    private void saveDate() {
        // Checks run in a fixed order and stop at the first failure with a toast: graduation time,
        // school, major, then degree. Lengths are measured on the trimmed values from getNewDate,
        // so surrounding spaces do not count toward the limits.
        ResumeEduExperienceBean eduBean = getNewDate();
        String is;
        is = graduateTimeText.getText().toString();
        if (!CommonUtils.checkString(is)) {
            ToastUtils.showCenterMessage("请选择在校结束时间");
            return;
        }
        is = eduBean.getSchool();
        if (!CommonUtils.checkString(is)) {
            ToastUtils.showCenterMessage("请输入学校名称");
            return;
        } else if (is.length() > 25) {
            ToastUtils.showCenterMessage("学校名称不能超过25个字");
            return;
        }
        is = eduBean.getProfession();
        if (!CommonUtils.checkString(is)) {
            ToastUtils.showCenterMessage("请输入所学专业");
            return;
        } else if (is.length() > 20) {
            ToastUtils.showCenterMessage("所学专业不能超过25个字");
            return;
        }
        is = degreeText.getText().toString();
        if (!CommonUtils.checkString(is)) {
            ToastUtils.showCenterMessage("请选择学历");
            return;
        }
        // Reached only when every check passes. The presenter then drives showWait and hideWait.
        presenter.saveDate(eduBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press is handled. Returning !isLeave() consumes the key while the
        // leave dialog is up and reports it unhandled once the screen has already finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showWait(String msg) {
        // The dialog is created once and reused. Its title is chosen only on the first call,
        // falling back to a saving message when msg is empty.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            if (CommonUtils.checkString(msg)) {
                progressDialog.setTitleTv(msg);
            } else {
                progressDialog.setTitleTv("保存中...");
            }
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }
}
