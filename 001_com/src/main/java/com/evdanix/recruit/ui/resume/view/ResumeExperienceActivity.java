/*
 * Lets the user add or edit one work-experience entry of a resume: start and end month, company,
 * position and a long description. The entry to edit arrives under the intent extra "date", and a
 * null value means a new entry. Month pickers report back through getDialogDate, and getNewDate
 * rebuilds a bean from the screen for both saving and the unsaved-changes check. ResumePresenter
 * performs saves and deletes and reports through showWait and hideWait. An end time shown as "至今"
 * marks an ongoing job and is stored as a null end date. A live counter tracks the description
 * length against a 1500-character limit.
 */
package com.evdanix.recruit.ui.resume.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import unnamed.CommonUtils;
import unnamed.BaseView;
import unnamed.DateTimeUtils;
import unnamed.EmojiInputFilter;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FinishClassUtils;
import unnamed.OnViewClickListener;
import unnamed.RecruitPickerDialogs;
import unnamed.RefreshEvent;
import unnamed.ResumePresenter;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class ResumeExperienceActivity extends DActivity implements BaseView,WheelDialogCallBack  {

    private TitleView titleView;
    private TextView startTimeText;
    private TextView endTimeText;
    private EditText companyInput;
    private EditText positionInput;
    private EditText contentInput;
    private TextView contentCountText;
    private View saveView;

    private ProgressDialog progressDialog;
    /**
     * Entry being edited, or null when adding. Its id and type are carried into each bean that
     * getNewDate builds.
     */
    private ResumeWorkExperienceBean workBean;
    private ResumePresenter presenter;

    /**
     * Limit shown in the counter. saveDate checks the same number, written there directly.
     */
    private final int maxContentLength = 1500;

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        contentInput = (EditText) FBIA(R.id.et_work_content);
        titleView = (TitleView) FBIA(R.id.title_view);
        contentCountText = (TextView) FBIA(R.id.tv_content_num);
        startTimeText = (TextView) FBIA(R.id.tv_work_time_left);
        endTimeText = (TextView) FBIA(R.id.tv_work_time_right);
        companyInput = (EditText) FBIA(R.id.et_work_name);
        positionInput = (EditText) FBIA(R.id.et_work_position);
        saveView = FBIA(R.id.tv_save);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_experience;
    }

    @Override
    public void getDialogDate(@Nullable String date, int id) {
        switch (id) {
            case 16145:
                if (CommonUtils.checkString(date)) {
                    startTimeText.setText(date);
                } else {
                    startTimeText.setText("");
                }
                break;
            case 16146:
                if (CommonUtils.checkString(date)) {
                    endTimeText.setText(date);
                } else {
                    endTimeText.setText("");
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
            EventBusHelper.post(new RefreshEvent(2));
        }
    }

    @Override
    public void initDataAfterView() {
        if(workBean!=null){
            if(CommonUtils.checkString(workBean.getCompany())){
                companyInput.setText(workBean.getCompany());
            }
            if(CommonUtils.checkString(workBean.getPosition())){
                positionInput.setText(workBean.getPosition());
            }
            if(CommonUtils.checkString(workBean.getContent())){
                // Stored content goes through replaceBrToN before editing, and getNewDate applies
                // replaceNToBr on the way back, so the two conversions must stay paired. The
                // counter uses the converted text, so 120 characters shows "120/1500".
                String content = FinishClassUtils.replaceBrToN(workBean.getContent());
                contentInput.setText(content);
                contentCountText.setText(content.length()+"/"+maxContentLength);
            }else{
                contentCountText.setText("0/"+maxContentLength);
            }
            // The start date is shown in yyyy-MM form, which matches the hyphen split in clickTime
            // and the parse in getNewDate.
            startTimeText.setText(DateTimeUtils.getFormatDate(workBean.getStartDate(),"yyyy-MM"));
            // The end date is held as a numeric string. An empty value means the job is ongoing,
            // so it is shown as "至今", which getNewDate turns back into a null end date.
            if(CommonUtils.checkString(workBean.getEndDate())){
                long endTimeDate = Long.valueOf(workBean.getEndDate());
                endTimeText.setText(DateTimeUtils.getFormatDate(endTimeDate,"yyyy-MM"));
            }else{
                endTimeText.setText("至今");
            }
        }else{
            // A new entry starts its counter at zero.
            contentCountText.setText("0/"+maxContentLength);
        }
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePresenter(this, 3);
        RecruitPickerDialogs.resetIndex();
        workBean = (ResumeWorkExperienceBean) getIntent().getSerializableExtra("date");
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(startTimeText, this);
        ViewClickUtils.setOnClickListener(endTimeText, this);
        ViewClickUtils.setOnClickListener(saveView, this);

        positionInput.setFilters(new InputFilter[]{new EmojiInputFilter()});
        companyInput.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // The touch listener lets the multi-line content box scroll its own text instead of
        // handing the gesture to the scrolling parent.
        contentInput.setOnTouchListener(touchListener);
        contentInput.setFilters(new InputFilter[]{new EmojiInputFilter()});
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (content != null) {
                    int length = content.length();
                    CharSequence text;
                    if (length > maxContentLength) {
                        text = Html.fromHtml("<font color='#F85959'>"+ length + "</font>" + "<font color='#cccccc'>/" + maxContentLength + "</font>");
                    }else{
                        text = length+"/"+maxContentLength;
                    }
                    contentCountText.setText(text);
                } else {
                    contentCountText.setText("0/"+maxContentLength);
                }
            }
        });
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                isLeave();
            }
        }).setMiddleTv(getString(R.string.resume_experience), 18, R.color.cl_333333);
        // The delete icon is added only for an existing entry, and confirming with the right
        // button asks the presenter to delete it.
        if(workBean!=null){
            titleView.setRightImageView(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickCallback() {
                @Override
                public void onClick(View v) {
                    TwoBtTitleDialog.getInstance(true,true,Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new OnViewClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.delDate(workBean);
                                }
                            }).show(getSupportFragmentManager(),null);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Focus is cleared and the keyboard hidden before a picker opens or a save starts,
        // whichever view was tapped.
        int id = view.getId();
        removeFocus();
        if (id == R.id.tv_work_time_left) {

            clickTime();
        } else if (id == R.id.tv_work_time_right) {

            clickTimeRight();
        } else if (id == R.id.tv_save) {
            saveDate();
        }
    }

    /**
     * 点击左边时间
     */
    private void clickTime() {
        // Splits the yyyy-MM start text, so "2020-03" preselects "2020" and "03". An empty field
        // opens the picker without a preset. The id 16145 routes the result back to the start
        // field in getDialogDate.
        String date;
        RecruitPickerDialogs recruitPickerDialogs = RecruitPickerDialogs.getInstance();
        date = startTimeText.getText().toString();
        if (CommonUtils.checkString(date)) {
            String[] s = date.split("-");
            recruitPickerDialogs.showTimeNowDialog(this, s[0], s[1], "在职时间-起", 16145,this);
        } else {
            recruitPickerDialogs.showTimeNowDialog(this, null, null, "在职时间-起", 16145,this);
        }
    }

    /**
     * 点击右边时间
     */
    private void clickTimeRight() {
        // "至今" opens the end picker with no preset month and the flag true. Any other text is
        // split on the hyphen, so "2022-11" becomes "2022" and "11", with the flag false. An empty
        // field opens the picker without a preset and with the flag false.
        String date;
        date = endTimeText.getText().toString();
        if (CommonUtils.checkString(date)) {
            if(date.equals("至今")){
                RecruitPickerDialogs.getInstance().showTodayDialog(this, null, null, "在职时间-止", true,this);
            }else{
                String[] s = date.split("-");
                RecruitPickerDialogs.getInstance().showTodayDialog(this, s[0], s[1], "在职时间-止", false,this);
            }
        } else {
            RecruitPickerDialogs.getInstance().showTodayDialog(this, null, null, "在职时间-止", false,this);
        }
    }

    /**
     * Returns true once any of the five fields holds text. It is used only for new entries, when
     * deciding whether leaving needs a prompt.
     */
    private boolean editDate() {
        if (CommonUtils.checkString(startTimeText.getText().toString())) {
            return true;
        }
        if (CommonUtils.checkString(endTimeText.getText().toString())) {
            return true;
        }
        if (CommonUtils.checkString(companyInput.getText().toString())) {
            return true;
        }
        if (CommonUtils.checkString(positionInput.getText().toString())) {
            return true;
        }
        if (CommonUtils.checkString(contentInput.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh bean from the screen without changing workBean. Company and position are
     * trimmed, and the content is trimmed and then converted with replaceNToBr.
     */
    private ResumeWorkExperienceBean getNewDate(){
        ResumeWorkExperienceBean newData = new ResumeWorkExperienceBean();
        newData.setId(this.workBean == null ? 0 : this.workBean.getId());
        newData.setType(this.workBean == null ? 0 : this.workBean.getType());
        newData.setCompany(companyInput.getText().toString().trim());
        newData.setPosition(positionInput.getText().toString().trim());
        newData.setContent(FinishClassUtils.replaceNToBr(contentInput.getText().toString().trim()));
        newData.setStartDate(DateTimeUtils.date2Long(startTimeText.getText().toString(),"yyyy-MM"));

        String is;
        is = endTimeText.getText().toString();
        // End date cases: "至今" stores null, a month stores its parsed number as a string, and an
        // empty field leaves the end date unset.
        if (CommonUtils.checkString(is)) {
            if(is.equals("至今")){
                newData.setEndDate(null);
            }else{
                newData.setEndDate(DateTimeUtils.date2Long(is,"yyyy-MM")+"");
            }
        }
        return newData;
    }

    private boolean isLeave() {
        // An existing entry prompts only when isSame finds a difference, and a new entry prompts
        // when any field is filled. Returns false while the dialog is shown and true when the
        // screen closes at once. The right button goes through the normal checked save.
        if ((workBean != null && !workBean.isSame(getNewDate())) || (workBean == null && editDate())) {
            TwoBtTitleDialog.getInstance(true,true,Gravity.CENTER)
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
                    }).show(getSupportFragmentManager(),null);
            return false;
        }else{
            finish();
            return true;
        }
    }

    private void removeFocus() {
        // Clears focus from all three text fields and moves each non-empty one's cursor to its
        // start before hiding the keyboard.
        positionInput.clearFocus();
        companyInput.clearFocus();
        contentInput.clearFocus();
        if (CommonUtils.checkString(positionInput.getText().toString())) {
            positionInput.setSelection(0);
        }
        if (CommonUtils.checkString(companyInput.getText().toString())) {
            companyInput.setSelection(0);
        }
        if(CommonUtils.checkString(contentInput.getText().toString())){
            contentInput.setSelection(0);
        }
        CommonUtils.hideKeyboard(this);
    }

    private void saveDate() {
        // Checks stop at the first failure with a toast, in this order: start time, end time, end
        // not before start, company (30), position (20), content (1500). The date order check is
        // skipped for "至今". Otherwise the parsed numbers are compared, so a start of 2021-03 with
        // an end of 2020-12 is rejected. Equal months pass, because only a strictly later start
        // fails.
        ResumeWorkExperienceBean newDate = getNewDate();
        if (!CommonUtils.checkString(startTimeText.getText().toString())) {
            ToastUtils.showCenterMessage("请选择在职开始时间");
            return;
        }
        String is = endTimeText.getText().toString();
        if (!CommonUtils.checkString(is)) {
            ToastUtils.showCenterMessage("请选择在职结束时间");
            return;
        }else if(!is.equals("至今")){
            if(newDate.getStartDate()>Long.valueOf(newDate.getEndDate())){
                ToastUtils.showCenterMessage("结束时间需晚于开始时间");
                return;
            }
        }

        is = newDate.getCompany();
        if (!CommonUtils.checkString(is)) {
            ToastUtils.showCenterMessage("请输入公司名称");
            return;
        } else if (is.length() > 30) {
            ToastUtils.showCenterMessage("公司名称不能超过30个字");
            return;
        }

        is = newDate.getPosition();
        if (!CommonUtils.checkString(is)) {
            ToastUtils.showCenterMessage("请输入职位名称");
            return;
        } else if (is.length() > 20) {
            ToastUtils.showCenterMessage("职位名称不能超过20个字");
            return;
        }

        is = newDate.getContent();
        // This length is measured on the trimmed text after replaceNToBr, which can differ from
        // the live counter's untrimmed count.
        if (!CommonUtils.checkString(is)) {
            ToastUtils.showCenterMessage("请输入工作内容");
            return;
        } else if (is.length() > 1500) {
            ToastUtils.showCenterMessage("工作内容最多输入1500字");
            return;
        }
        presenter.saveDate(newDate);
    }

    /**
     * Asks the parent not to intercept while a finger is down or moving in the content box, and
     * releases that request on ACTION_UP.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the EditText to handle the touch itself, so cursor placement
            // and scrolling still work.
            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press is handled. Returning !isLeave() consumes the key while the
        // leave dialog is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showWait(String msg) {
        // The dialog is created once and reused. Its title is fixed on the first call, falling
        // back to a saving message when msg is empty.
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
