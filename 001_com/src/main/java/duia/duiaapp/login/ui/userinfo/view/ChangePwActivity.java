/*
 * Screen for changing a password with an old, new and confirm field. The title bar's right-hand
 * "确定" text runs changePw, and its left icon hides the keyboard and closes the screen. Text
 * listeners on the new and confirm fields keep two flags recording whether each holds at least six
 * characters. changePw checks, in order, that every field is filled, that both lengths pass and
 * that the two new entries match, and only then asks the presenter to change the password. The
 * presenter is built with this view, which exposes the entered values through getOldPassWord and
 * getNewPassWord and closes itself in changePwSuccess.
 */
package duia.duiaapp.login.ui.userinfo.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evdanix.tool_core.base.basemvp.MvpActivity;
import unnamed.TextViewChangesListener;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.ToastUtils;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.userinfo.presenter.ChangePwPresenter;

import unnamed.MvpView;

public class ChangePwActivity extends MvpActivity<ChangePwPresenter> implements IUserInfoView.IChangePWView {

    private TitleView changepw_title;

    private EditText act_edit_user_password_old;

    private EditText act_edit_user_password_new;

    private EditText act_edit_user_password_reword;

    /**
     * True when the confirm field (mReword) or the new field (mNewpw) holds at least six
     * characters. Length is counted on untrimmed text, so spaces count, and both stay false until
     * a listener reports text.
     */
    private boolean mReword;
    private boolean mNewpw;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_change_pw;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        changepw_title = (TitleView) FBIA(R.id.changepw_title);
        act_edit_user_password_old = (EditText) FBIA(R.id.act_edit_user_password_old);
        act_edit_user_password_new = (EditText) FBIA(R.id.act_edit_user_password_new);
        act_edit_user_password_reword = (EditText) FBIA(R.id.act_edit_user_password_reword);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        changepw_title
                .setBgColor(R.color.cl_ffffff)
                .setMiddleTv("修改密码", R.color.cl_333333)
                .setRightTv("确定", R.color.cl_47c88a, 14, 10, new TitleView.OnClick() {
                    @Override
                    public void onClick(View view) {
                        changePw();
                    }
                })
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils2.closeSoftInput(ChangePwActivity.this);
                        finish();
                    }
                });
    }

    @Override
    public void initListener() {
        ViewClicks.setTextChangesListener(act_edit_user_password_reword, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence s) {
                // For example "12345" sets the flag to false and "123456" sets it to true.
                if (s.length() < 6) {
                    mReword = false;
                } else {
                    mReword = true;
                }
            }
        });
        ViewClicks.setTextChangesListener(act_edit_user_password_new, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence s) {
                if (s.length() < 6) {
                    mNewpw = false;
                } else {
                    mNewpw = true;
                }
            }
        });
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    public void changePw() {
        // Each field is trimmed first, so a field of only spaces counts as empty and shows the
        // fill-in message.
        if (TextUtils.isEmpty(act_edit_user_password_reword.getText().toString().trim())
                || TextUtils.isEmpty(act_edit_user_password_new.getText().toString().trim())
                || TextUtils.isEmpty(act_edit_user_password_old.getText().toString().trim())
                || act_edit_user_password_old.getText().length() <= 0) {
            ToastUtils.showCenterMessage("请填写您的密码");
        } else if (!mReword || !mNewpw) {//判断长度
            ToastUtils.showCenterMessage("请输入至少6位的密码");
        } else {
            // Trimmed texts are compared, so "abc123" against "abc124" shows the mismatch message
            // and the presenter is not called.
            if (act_edit_user_password_reword.getText().toString().trim().equals(act_edit_user_password_new.getText().toString().trim())) {
                getPresenter().changePw();
            } else {
                ToastUtils.showCenterMessage("两次输入密码不一致");
            }
        }
    }

    @Override
    protected ChangePwPresenter createPresenter(MvpView view) {
        // The presenter receives this view so it can read the passwords and report success.
        return new ChangePwPresenter(this);
    }

    @Override
    public String getOldPassWord() {
        // Trims, then removes every remaining space, so " a b " becomes "ab".
        return act_edit_user_password_old.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public String getNewPassWord() {
        // Reads the confirm field, which changePw has already matched to the new field after
        // trimming; inner spaces are then removed as well.
        return act_edit_user_password_reword.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public void changePwSuccess() {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        CommonUtils2.closeSoftInput(this);
        ToastUtils.showCenterMessage("新密码修改成功");
        finish();
    }

}
