/*
 * Lets the user name the resume PDF and send it to one of two share targets through an explicit
 * ACTION_SEND intent. ResumePdfDownloader reports back through the LoadingView methods, and the
 * progress dialog tracks its work. onClick checks the name, records it with changeName, and shares
 * at once when presenter.getState() is true. Otherwise it leaves shareType set so that a later
 * hideWait without an error can continue the share.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;

import java.io.File;

import unnamed.ClassTipStateHelper;
import unnamed.CommonUtils2;
import unnamed.EmojiInputFilter;
import unnamed.FileProviderUtils;
import unnamed.FileUtils3;
import unnamed.LoadingView;
import unnamed.ResumePdfDownloader;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class ResumeDownActivity extends DActivity implements LoadingView {
    /**
     * Holds the resume name. The trimmed text also builds the shared file's path.
     */
    private EditText nameEdit;
    private View leftShareView;
    private View rightShareView;
    private View cancelView;

    private ResumePdfDownloader presenter;
    private ProgressDialog progressDialog;
    //-1 默认  1微信 2qq
    private int shareType = -1;

    private void removeFocus(){
        nameEdit.clearFocus();
        if(CommonUtils2.checkString(nameEdit.getText().toString()))nameEdit.setSelection(0);
        CommonUtils2.hideKeyboard(this);
    }
    /**
     * Targets the app named by the explicit component and attaches the PDF as a FileProvider URI.
     * The file path is built from the trimmed name. The intent is wrapped in a chooser and this
     * screen finishes right after.
     */
    private void shareQQ(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(Intent.EXTRA_STREAM, FileProviderUtils.getUriForFile(this,new File(FileUtils3.getResumeName(nameEdit.getText().toString().trim()))));
        intent.setType("application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(intent,getString(R.string.duia_share_app_name)));
        finish();
    }

    /**
     * Same flow as shareQQ but aimed at the other component. Both rebuild the file path from the
     * current name.
     */
    private void shareWechat() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.putExtra(Intent.EXTRA_STREAM, FileProviderUtils.getUriForFile(this,new File(FileUtils3.getResumeName(nameEdit.getText().toString().trim()))));
        intent.setType("application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(intent,getString(R.string.duia_share_app_name)));
        finish();
    }

    @Override
    public void findView(View findView, Bundle savedInstanceState) {
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        nameEdit = (EditText) FBIA(R.id.et_name);
        leftShareView = FBIA(R.id.v_share_left);
        rightShareView = FBIA(R.id.v_share_right);
        cancelView = FBIA(R.id.tv_cancel);
    }

    /**
     * Every close path, including those after a share, skips the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_down;
    }

    /**
     * On success, shareType decides the next step: -1 just closes, while 1 and 2 re-apply the name
     * and share to the left or right target.
     */
    @Override
    public void hideWait(String error) {
        progressDialog.dismiss();
        if(!CommonUtils2.checkString(error)){
            if(shareType==-1){
                finish();
            }else if(shareType==1){
                presenter.changeName(nameEdit.getText().toString().trim());
                shareWechat();
            }else if(shareType==2){
                presenter.changeName(nameEdit.getText().toString().trim());
                shareQQ();
            }
        }else {
            ToastUtils.showCenterMessage(error);
        }

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePdfDownloader(this);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(leftShareView,this);
        ViewClickUtils.setOnClickListener(rightShareView,this);
        ViewClickUtils.setOnClickListener(cancelView,this);
        nameEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    @Override
    public void initView(View findView, Bundle savedInstanceState) {
        // Prefills the name from ClassTipStateHelper, passing "" as the fallback argument.
        String resumeName = ClassTipStateHelper.getResumeName(this, "");
        if(CommonUtils2.checkString(resumeName)){
            nameEdit.setText(resumeName);
        }
    }

    @Override
    public boolean isLoading() {
        // False until a dialog has been created, then whatever the dialog's visibility says.
        return progressDialog == null ? false : progressDialog.isVisible();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();
        // Cancel closes the screen and then calls removeView on the downloader.
        if(id==R.id.tv_cancel){
            finish();
            presenter.removeView();
            return;
        }
        // Records which target was tapped, so that hideWait can finish the share later.
        if(id==R.id.v_share_left){
            shareType = 1;
        }else if(id==R.id.v_share_right){
            shareType = 2;
        }
        // Each failed check resets shareType to -1, so a later successful hideWait only closes the
        // screen. The name is rejected when empty, longer than 20 characters, or when
        // checkPassWord returns true.
        String name = nameEdit.getText().toString().trim();
        if(!CommonUtils2.checkString(name)){
            ToastUtils.showCenterMessage("请编辑您的简历名称");
            shareType = -1;
            return;
        }
        if(name.length()>20){
            ToastUtils.showCenterMessage("简历名称不能超过20个字");
            shareType = -1;
            return;
        }
        if(CommonUtils2.checkPassWord(name)){
            ToastUtils.showCenterMessage("简历名称不能输入特殊字符");
            shareType = -1;
            return;
        }
        // When the state is false the click stops here, and shareType keeps its value for
        // hideWait.
        if(!presenter.getState())return;
        presenter.changeName(name);
        // Resets shareType because the share happens right here and not in hideWait.
        shareType = -1;
        if(id==R.id.v_share_left){
            // Each target checks that its client is installed before sharing, and shows a toast
            // when it is not.
            if(!CommonUtils2.isWeixinAvilible()){
                ToastUtils.showCenterMessage("未安装微信");
                return;
            }
            shareWechat();
        }else if(id==R.id.v_share_right){
            if(!CommonUtils2.isQQClientAvailable(this)){
                ToastUtils.showCenterMessage("未安装QQ");
                return;
            }
            shareQQ();
        }
    }

    @Override
    public void showWait(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            // Created once with setBack(true). The title comes from the first message, or the
            // default download text.
            progressDialog.setBack(true);
            if(CommonUtils2.checkString(message)){
                progressDialog.setTitleTv(message);
            }else {
                progressDialog.setTitleTv("下载中...");
            }
        }
        progressDialog.show(getSupportFragmentManager(),null);
    }
}
