/*
 * Provides a form for asking to join a company, with fields for the company name, the contact
 * person and a phone number. The save button clears focus, then validates the fields in a fixed
 * order and passes them to the presenter only when all of them pass. The presenter reports back
 * through showWait and hideWait. The title back button and the hardware back key both go through
 * isLeave, which asks for confirmation when any field has text and offers to leave or to save. A
 * layout-change listener on the root view hides the tip while the keyboard takes up the screen.
 */
package com.evdanix.recruit.ui.company;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import unnamed.CommonUtils2;
import unnamed.EmojiInputFilter;
import unnamed.JoinCompanyPresenter;
import unnamed.JoinCompanyView;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class JoinCompanyActivity extends DActivity implements View.OnLayoutChangeListener,JoinCompanyView{
    private EditText nameEdit;
    private EditText personEdit;
    private EditText phoneEdit;
    private View saveView;
    private View tipView;
    private View rootView;
    private TitleView titleView;
    private JoinCompanyPresenter presenter;
    private ProgressDialog progressDialog;

    @Override
    public void findView(View parentView, Bundle savedInstanceState) {
        nameEdit= (EditText) FBIA(R.id.et_name);
        personEdit= (EditText) FBIA(R.id.et_person);
        phoneEdit= (EditText) FBIA(R.id.et_phone);
        titleView= (TitleView) FBIA(R.id.title_view);
        saveView=FBIA(R.id.tv_save);
        tipView=FBIA(R.id.tv_tip);
        rootView=FBIA(R.id.rlt_join_root);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_join_company;
    }

    /**
     * The dialog is dismissed first. A non-empty message is shown and the screen stays open; an
     * empty or missing message shows the success toast and closes the form.
     */
    @Override
    public void hideWait(String message) {

        if(progressDialog!=null){
            progressDialog.dismiss();
        }

        if(CommonUtils2.checkString(message)){
            ToastUtils.showCenterMessage(message);
        }else{
            ToastUtils.showCenterMessage("信息提交成功");
            finish();
        }

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        presenter=new JoinCompanyPresenter(this);

    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(saveView,this);
        // setFilters replaces a field's whole filter array, so the emoji filter is the only input
        // filter on each field.
        nameEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        personEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        phoneEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                isLeave();
            }
        }).setMiddleTv(getString(R.string.join_company_title), 18, R.color.cl_333333);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This runs on every click before the id is checked, so the keyboard is hidden even for
        // views other than the save button.
        removeFocus();
        if(id== R.id.tv_save){
            saveDate();
        }

    }

    /**
     * Clears focus from all three fields, puts the caret at the start of each non-empty field,
     * then hides the keyboard.
     */
    private void removeFocus(){
        nameEdit.clearFocus();
        personEdit.clearFocus();
        phoneEdit.clearFocus();
        if(CommonUtils2.checkString(nameEdit.getText().toString()))nameEdit.setSelection(0);
        if(CommonUtils2.checkString(personEdit.getText().toString()))personEdit.setSelection(0);
        if(CommonUtils2.checkString(phoneEdit.getText().toString()))phoneEdit.setSelection(0);
        CommonUtils2.hideKeyboard(this);
    }

    /**
     * Checks run in this order, and the first failure shows one toast and stops. The company name
     * is required and may have at most 20 characters. The contact person is required and needs 2
     * to 15 characters. The phone number is required and must pass isMobileNO. Lengths are String
     * lengths after trimming; for example, a one-character contact name stops here and the phone
     * is never read.
     */
    private void saveDate(){
        String name=nameEdit.getText().toString().trim();
        if(!CommonUtils2.checkString(name)){
            ToastUtils.showCenterMessage("请填写公司名称");
        }else {
            if(name.length()>20){
                ToastUtils.showCenterMessage("公司名称不能超过20个字");
            }else {
                String person=personEdit.getText().toString().trim();
                if (!CommonUtils2.checkString(person)) {
                    ToastUtils.showCenterMessage("请填写真实姓名");
                }else {
                    if(person.length()>15||person.length()<2){
                        ToastUtils.showCenterMessage("请正确填写联系人姓名，2~15个字符");
                    }else {
                        String phone=phoneEdit.getText().toString().trim();
                        if(CommonUtils2.checkString(phone)){
                            if(CommonUtils2.isMobileNO(phone)){
                                presenter.saveDate(name,person,phone);
                            }else {
                                ToastUtils.showCenterMessage("请正确填写手机号码");
                            }
                        }else {
                            ToastUtils.showCenterMessage("请填写手机号码");
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first key-down of a press is handled, so holding the key does not open the
        // dialog again and again. Returning true while the dialog is shown consumes the key; when
        // isLeave has already finished the screen, false is returned without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return !isLeave();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showWait(String message) {
        // The dialog is built once, so its title comes from the first call's message, or the
        // default text when that is empty; later messages only show it again.
        if(progressDialog==null){
            progressDialog=new ProgressDialog();
            if(CommonUtils2.checkString(message)){
                progressDialog.setTitleTv(message);
            }else {
                progressDialog.setTitleTv("提交中...");
            }
        }

        progressDialog.show(getSupportFragmentManager(),null);

    }

    /**
     * Returns true after finishing at once when all three trimmed fields are empty. Otherwise it
     * shows the dialog and returns false: the left button closes the screen, and the right button
     * runs saveDate, which validates again before anything is sent.
     */
    private boolean isLeave(){
        if(CommonUtils2.hasString(nameEdit.getText().toString().trim(),personEdit.getText().toString().trim
                (),phoneEdit.getText().toString().trim())){
            TwoBtTitleDialog.getInstance(true,true, Gravity.CENTER)
                    .setTitleTv(getString(R.string.recruit_leave_tip))
                    .setActionLeftTv(getString(R.string.recruit_leave_left))
                    .setActionRightTv(getString(R.string.recruit_leave_right))
                    .setOnLeftClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View v) {
                            JoinCompanyActivity.this.finish();
                        }
                    })
                    .setOnRightClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View v) {
                            saveDate();
                        }
                    })
                    .show(getSupportFragmentManager(),null);
            return false;
        }else {
            finish();
            return true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        rootView.addOnLayoutChangeListener(this);
    }

    // Hide the tip while the soft keyboard shrinks the layout, show it again when the layout grows back
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so that the first layout pass does nothing. With a 1920-pixel
        // screen the threshold is 640: a bottom that drops from 1800 to 1000 (800) hides the tip,
        // and the opposite change shows it again.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > ScreenUtil.getScreenHeight(this)/3) {
            tipView.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > ScreenUtil.getScreenHeight(this)/3) {
            tipView.setVisibility(View.VISIBLE);
        }
    }
}
