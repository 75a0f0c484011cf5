/*
 * Edits the basic-info part of a resume: name, sex, birth month, region, mobile number and email.
 * Before the views exist, an optional JSON "date" extra is parsed into resumeInfo, and
 * initDataAfterView later copies it into the fields. The picker dialogs opened from onClick report
 * back through getDialogDate, which writes the chosen text into the matching TextView. Saving
 * rebuilds a ResumeInfoBean from the on-screen text, checks it field by field and hands it to the
 * presenter, whose showWait and hideWait calls drive the progress dialog. Both back paths go
 * through isLeave, which compares the stored bean with a freshly built one before closing.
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
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;
import com.google.gson.Gson;

import unnamed.BaseView;
import unnamed.CommonUtils2;
import unnamed.DateTimeUtils;
import unnamed.EmojiInputFilter;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FinishClassUtils;
import unnamed.OnViewClickListener2;
import unnamed.RecruitPickerDialogs;
import unnamed.RefreshEvent;
import unnamed.ResumePresenter;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class ResumeBaseInfoActivity extends DActivity implements BaseView,WheelDialogCallBack {
    private TitleView titleView;
    private View saveView;
    private EditText nameEdit;
    private TextView sexText;
    private View sexView;
    private TextView placeText;
    private View placeView;
    private TextView ageText;
    private View ageView;
    private EditText phoneEdit;
    private EditText emailEdit;

    ResumePresenter presenter;
    /**
     * Bean parsed from the intent. It stays null when no "date" extra was passed, and getNewDate
     * copies id, type and picUrl from it so that a save keeps them.
     */
    private ResumeInfoBean resumeInfo;
    private ProgressDialog progressDialog;

    /**
     * Returns true as soon as any of the six fields passes checkString, and false only when none
     * does.
     */
    private boolean editDate(){
        if(CommonUtils2.checkString(nameEdit.getText().toString()))return true;
        if(CommonUtils2.checkString(sexText.getText().toString()))return true;
        if(CommonUtils2.checkString(ageText.getText().toString()))return true;
        if(CommonUtils2.checkString(placeText.getText().toString()))return true;
        if(CommonUtils2.checkString(phoneEdit.getText().toString()))return true;
        if(CommonUtils2.checkString(emailEdit.getText().toString()))return true;
        return false;
    }
    /**
     * Builds a bean purely from what is on screen. Id and type fall back to 0 and picUrl to null
     * when there is no stored bean. Sex is converted only when the text is non-empty, so an empty
     * choice leaves the bean's default value.
     */
    private ResumeInfoBean getNewDate(){
        ResumeInfoBean bean = new ResumeInfoBean();
        bean.setId(resumeInfo==null?0:resumeInfo.getId());
        bean.setType(resumeInfo==null?0:resumeInfo.getType());
        bean.setPicUrl(resumeInfo==null?null:resumeInfo.getPicUrl());
        bean.setUsername(nameEdit.getText().toString());
        String sex = sexText.getText().toString();
        if(CommonUtils2.checkString(sex)){
            bean.setSex((Integer) FinishClassUtils.changeSexType(1,sex));
        }
        // Uses the same "yyyy-MM" pattern that initDataAfterView formats with, so a shown value
        // such as "1995-06" converts back to the same month.
        bean.setBirthDate(DateTimeUtils.date2Long(ageText.getText().toString(),"yyyy-MM"));
        bean.setMobile(phoneEdit.getText().toString().trim());
        bean.setEmail(emailEdit.getText().toString().trim());
        String place = placeText.getText().toString();
        // Expects the region text in the space-separated "province city" form that
        // initDataAfterView writes. For "A B", the province is "A" and the city is "B".
        if(CommonUtils2.checkString(place)){
            String[] split = place.split(" ");
            bean.setProvince(split[0]);
            bean.setCity(split[1]);
        }
        return bean;
    }
    /**
     * Returns false while the confirm dialog is up, leaving the activity open, and true after
     * finishing. The left button discards the edits by finishing. The right button runs saveDate,
     * whose checks may still keep the screen open. When resumeInfo is null there is no comparison
     * and the screen finishes at once.
     */
    private boolean isLeave(){
        if(resumeInfo!=null && !resumeInfo.isSame(getNewDate())){
            TwoBtTitleDialog.getInstance(true,true, Gravity.CENTER)
                    .setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View view) {
                            ResumeBaseInfoActivity.this.finish();
                        }
                    })
                    .setOnRightClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View view) {
                            ResumeBaseInfoActivity.this.saveDate();
                        }
                    })
                    .show(getSupportFragmentManager(),null);
            return false;
        }
        finish();
        return true;
    }
    /**
     * Runs before every click so the keyboard is down and the edits have lost focus before a
     * picker opens or a save starts. The cursor moves to the start only when a field has text.
     */
    private void removeFocus(){
        nameEdit.clearFocus();
        phoneEdit.clearFocus();
        emailEdit.clearFocus();
        if(CommonUtils2.checkString(nameEdit.getText().toString()))nameEdit.setSelection(0);
        if(CommonUtils2.checkString(phoneEdit.getText().toString()))phoneEdit.setSelection(0);
        if(CommonUtils2.checkString(emailEdit.getText().toString()))emailEdit.setSelection(0);
        CommonUtils2.hideKeyboard(this);
    }
    /**
     * Checks run in a fixed order: name, sex, birth month, region, mobile, email. The first
     * failure shows one toast and returns, so the presenter is called only when every check
     * passes. Sex, birth month and region are read from the TextViews, while mobile and email come
     * from the trimmed values in the bean.
     */
    private void saveDate(){
        ResumeInfoBean newDate = getNewDate();
        String username = newDate.getUsername();
        if(CommonUtils2.checkString(username)){
            // The length limits are inclusive, so 2 and 15 characters pass, while 1 or 16
            // characters are rejected.
            if(username.length()<2 || username.length()>15){
                ToastUtils.showCenterMessage("请正确填写真实姓名，2~15个字符");
                return;
            }
            String s = sexText.getText().toString();
            if(!CommonUtils2.checkString(s)){
                ToastUtils.showCenterMessage("请选择性别");
                return;
            }
            String age = ageText.getText().toString();
            if(!CommonUtils2.checkString(age)){
                ToastUtils.showCenterMessage("请选择出生年月");
                return;
            }
            String s1 = placeText.getText().toString();
            if(!CommonUtils2.checkString(s1)){
                ToastUtils.showCenterMessage("请选择所在地区");
                return;
            }
            String mobile = newDate.getMobile();
            // Mobile is required, so an empty value gets its own prompt, and a non-empty value
            // must also pass isMobileNO.
            if(CommonUtils2.checkString(mobile)){
                if(!CommonUtils2.isMobileNO(mobile)){
                    ToastUtils.showCenterMessage("请正确填写手机号码");
                    return;
                }
            }else {
                ToastUtils.showCenterMessage("请填写手机号码");
                return;
            }
            String email = newDate.getEmail();
            if(CommonUtils2.checkString(email)){
                if(!CommonUtils2.isEmail(email)){
                    ToastUtils.showCenterMessage("请正确填写联系邮箱");
                    return;
                }
                // Format is checked before length, so a 51-character address that passes isEmail
                // is still rejected here.
                if(email.length()>50){
                    ToastUtils.showCenterMessage("联系邮箱不错超过50个字");
                    return;
                }
            }else {
                ToastUtils.showCenterMessage("请填写联系邮箱");
                return;
            }
            // Maps the province and city names to ids. When the lookup returns null, pid and cid
            // stay unset and the save still goes ahead.
            String[] cityIdDate = RecruitPickerDialogs.getCityIdDate(newDate.getProvince(), newDate.getCity());
            if(cityIdDate!=null){
                newDate.setPid(cityIdDate[0]);
                newDate.setCid(cityIdDate[1]);
            }
            presenter.saveDate(newDate);
        }else {
            ToastUtils.showCenterMessage("请填写真实姓名");
        }
    }

    @Override
    public void findView(View findView, Bundle savedInstanceState) {
        nameEdit = (EditText) FBIA(R.id.et_info_name);
        phoneEdit = (EditText) FBIA(R.id.et_info_phone);
        titleView = (TitleView) FBIA(R.id.title_view);
        sexView = FBIA(R.id.v_replace_info_sex);
        sexText = (TextView) FBIA(R.id.tv_info_sex_content);
        ageView = FBIA(R.id.v_replace_info_age);
        ageText = (TextView) FBIA(R.id.tv_info_age_content);
        emailEdit = (EditText) FBIA(R.id.et_info_email);
        placeView = FBIA(R.id.v_replace_info_place);
        placeText = (TextView) FBIA(R.id.tv_info_place_content);
        saveView = FBIA(R.id.tv_save);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_base_info;
    }

    @Override
    public void getDialogDate(@Nullable String date, int dialogId) {
        // Routes the picked text by dialog id: 12041 fills sex, 12048 fills region and 12049 fills
        // birth month. A date that fails checkString clears the field instead, and any other id is
        // ignored.
        switch (dialogId){
            case 12041:
                if(CommonUtils2.checkString(date)){
                    sexText.setText(date);
                }else {
                    sexText.setText("");
                }
                break;
            case 12048:
                if(CommonUtils2.checkString(date)){
                    placeText.setText(date);
                }else {
                    placeText.setText("");
                }
                break;
            case 12049:
                if(CommonUtils2.checkString(date)){
                    ageText.setText(date);
                }else {
                    ageText.setText("");
                }
                break;

        }

    }

    @Override
    public void hideWait(String error) {
        // An error that fails checkString counts as success: the screen closes and a
        // RefreshEvent(0) is posted through EventBusHelper. Otherwise the error is shown and the
        // user stays on the form.
        if(progressDialog!=null)progressDialog.dismiss();
        if(!CommonUtils2.checkString(error)){
            finish();
            EventBusHelper.post(new RefreshEvent(0));
        }else {
            ToastUtils.showCenterMessage(error);
        }

    }

    @Override
    public void initDataAfterView() {
        final ResumeInfoBean date = resumeInfo;
        if(date!=null){
            // Sex and birth month are filled only when sex is non-zero, so a bean with sex 0
            // leaves both blank even if it carries a birth date.
            if(date.getSex()!=0){
                sexText.setText((String) FinishClassUtils.changeSexType(date.getSex(),""));
                ageText.setText(DateTimeUtils.getFormatDate(date.getBirthDate(),"yyyy-MM"));
            }
            if(CommonUtils2.checkString(date.getUsername())){
                nameEdit.setText(date.getUsername());
            }
            // The region is shown only when both parts are present, joined by a single space to
            // match the split in getNewDate.
            if(CommonUtils2.checkString(date.getProvince())&&CommonUtils2.checkString(date.getCity())){
                placeText.setText(date.getProvince() + " " +date.getCity());
            }

            if(CommonUtils2.checkString(date.getEmail())){
                emailEdit.setText(date.getEmail());
            }
            if(CommonUtils2.checkString(date.getMobile())){
                phoneEdit.setText(date.getMobile());
            }

        }
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePresenter<>(this,1);
        RecruitPickerDialogs.resetIndex();
        // The extra is a JSON string. When it is absent or fails checkString, resumeInfo stays
        // null and the form starts empty.
        String date = getIntent().getStringExtra("date");
        if(CommonUtils2.checkString(date)){
            resumeInfo = new Gson().fromJson(date,ResumeInfoBean.class);
        }
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(sexView,this);
        ViewClickUtils.setOnClickListener(ageView,this);
        ViewClickUtils.setOnClickListener(placeView,this);
        ViewClickUtils.setOnClickListener(saveView,this);
        // setFilters replaces the whole filter array, so each edit ends up with only the emoji
        // filter.
        nameEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        phoneEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        emailEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    @Override
    public void initView(View findView, Bundle savedInstanceState) {
        // The title back arrow goes through the same isLeave check as the hardware back key.
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                isLeave();
            }
        }).setMiddleTv(getString(R.string.resume_base_info),18, R.color.cl_333333);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();
        if(id==R.id.v_replace_info_sex){
            String trim = sexText.getText().toString();
            RecruitPickerDialogs.getInstance().showSexDialog(this,trim,this);
        }else if(id==R.id.v_replace_info_place){
            String trim = placeText.getText().toString();
            RecruitPickerDialogs.getInstance().showCityDialog(this,trim,this);
        }else if(id==R.id.v_replace_info_age){
            String trim = ageText.getText().toString();
            // An existing "yyyy-MM" value is split to preselect the picker, so "1995-06" passes
            // "1995" and "06". An empty field opens the picker with nulls.
            if(CommonUtils2.checkString(trim)){
                String[] split = trim.split("-");
                RecruitPickerDialogs.getInstance().showTimeTwoDialog(this,split[0],split[1],16144,this);
            }else {
                RecruitPickerDialogs.getInstance().showTimeTwoDialog(this,null,null,16144,this);
            }
        }else if(id==R.id.tv_save){
            saveDate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here, with no key repeats. It returns true to
        // consume the key while the confirm dialog is shown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showWait(String message) {
        // The dialog is created once and reused, so its title is fixed by the message of the first
        // call, and later messages are ignored.
        if(progressDialog==null){
            progressDialog = new ProgressDialog();
            if(CommonUtils2.checkString(message)){
                progressDialog.setTitleTv(message);
            }else {
                progressDialog.setTitleTv("保存中...");
            }
        }
        progressDialog.show(getSupportFragmentManager(),null);
    }
}
