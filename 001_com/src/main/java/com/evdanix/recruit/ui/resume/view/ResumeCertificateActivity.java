/*
 * Edits one qualification certificate, which has a single title field, or creates a new one. The
 * bean comes in as a Serializable "date" extra. When that extra is missing, the screen treats the
 * entry as new. When it is present, the title is prefilled and a delete icon with a confirm dialog
 * is added. Saving trims and checks the title, then calls presenter.saveDate. When hideWait is
 * called with no error, the screen closes and a RefreshEvent(5) is posted. Both back paths go
 * through isLeave, which asks before throwing away edits.
 */
package com.evdanix.recruit.ui.resume.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import unnamed.BaseView;
import unnamed.CommonUtils2;
import unnamed.EmojiInputFilter;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.OnViewClickListener2;
import unnamed.RefreshEvent;
import unnamed.ResumePresenter;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class ResumeCertificateActivity extends DActivity implements BaseView {
    private TitleView titleView;
    private View saveView;
    private EditText nameEdit;

    private ResumePresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Null when creating a new certificate, otherwise the entry being edited or deleted.
     */
    private ResumeQualiCertBean certificateBean;

    /**
     * True when the title field passes checkString. isLeave uses it only for new entries, which
     * have no stored bean to compare with.
     */
    private boolean editDate(){
        if(CommonUtils2.checkString(nameEdit.getText().toString()))return true;
        return false;
    }

    /**
     * The title is trimmed, while id and type fall back to 0 for a new entry.
     */
    private ResumeQualiCertBean getNewDate(){
        ResumeQualiCertBean bean = new ResumeQualiCertBean();
        bean.setId(certificateBean==null?0:certificateBean.getId());
        bean.setType(certificateBean==null?0:certificateBean.getType());
        bean.setTitle(nameEdit.getText().toString().trim());
        return bean;
    }
    /**
     * Because && binds tighter than ||, the prompt appears in two cases: an existing entry whose
     * rebuilt bean is not the same, or a new entry whose field has text. Otherwise the screen
     * finishes and the method returns true. It returns false while the dialog is shown.
     */
    private boolean isLeave(){
        if(certificateBean!=null&&!certificateBean.isSame(getNewDate())
                || certificateBean==null&&editDate()){
            TwoBtTitleDialog.getInstance(true,true, Gravity.CENTER)
                    .setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View view) {
                            ResumeCertificateActivity.this.finish();
                        }
                    })
                    .setOnRightClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View view) {
                            ResumeCertificateActivity.this.saveDate();
                        }
                    }).show(getSupportFragmentManager(),null);
            return false;
        }
        finish();
        return true;
    }
    private void removeFocus(){
        nameEdit.clearFocus();
        if(CommonUtils2.checkString(nameEdit.getText().toString()))nameEdit.setSelection(0);
        CommonUtils2.hideKeyboard(this);
    }
    /**
     * Checks the trimmed title: it must pass checkString and be at most 20 characters. A
     * 20-character title passes and a 21-character one gets a toast.
     */
    private void saveDate(){
        ResumeQualiCertBean newDate = getNewDate();
        String title = newDate.getTitle();
        if(!CommonUtils2.checkString(title)){
            ToastUtils.showCenterMessage("请输入证书名称");
            return;
        }
        if(title.length()>20){
            ToastUtils.showCenterMessage("证书名称不能超过20个字");
            return;
        }
        presenter.saveDate(newDate);
    }

    @Override
    public void findView(View findView, Bundle savedInstanceState) {
        nameEdit = (EditText) FBIA(R.id.et_certificate_name);
        titleView = (TitleView) FBIA(R.id.title_view);
        saveView = FBIA(R.id.tv_save);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_certificate;
    }

    @Override
    public void hideWait(String error) {
        if(progressDialog!=null)progressDialog.dismiss();
        // Success closes the screen and posts RefreshEvent(5). An error is shown in a toast and
        // the screen stays open.
        if(!CommonUtils2.checkString(error)){
            finish();
            EventBusHelper.post(new RefreshEvent(5));
        }else {
            ToastUtils.showCenterMessage(error);
        }
    }

    @Override
    public void initDataAfterView() {
        ResumeQualiCertBean date = certificateBean;
        // Prefills only for an existing entry whose title passes checkString.
        if(date!=null&&CommonUtils2.checkString(date.getTitle())){
            nameEdit.setText(date.getTitle());
        }
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePresenter<>(this,6);
        // Cast from the Serializable extra. It is null when no "date" extra was passed.
        certificateBean = (ResumeQualiCertBean) getIntent().getSerializableExtra("date");
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(saveView,this);
        // setFilters replaces any earlier filters on the field with the emoji filter alone.
        nameEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    @Override
    public void initView(View findView, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                isLeave();
            }
        }).setMiddleTv(getString(R.string.resume_certificate),18,R.color.cl_333333);
        // The delete icon, sized 19 by 19, is added only when editing an existing entry.
        if(certificateBean!=null){
            titleView.setRightImageView(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickCallback() {
                @Override
                public void onClick(View v) {
                    // Only the right button gets an action here. It passes the stored bean to
                    // presenter.delDate.
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new OnViewClickListener2() {
                                @Override
                                public void onClick(View view) {
                                    presenter.delDate(certificateBean);
                                }
                            })
                            .show(getSupportFragmentManager(), null);
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();
        if(id==R.id.tv_save){
            saveDate();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed while the confirm dialog is shown. Key repeats fall
        // through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showWait(String message) {
        // The dialog is built on the first call, and its title comes from that call's message or
        // the default text.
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
