/*
 * Screen for editing the nickname. The title bar's confirm button closes the keyboard and asks
 * ChangeNickPresenter to validate and submit, while the back icon only closes the keyboard and the
 * screen. The presenter reads the new and old names through the IChangeNickView getters. When the
 * server accepts, it calls changeNickSuccess, which updates the stored user record, reports a
 * completed task and finishes the screen.
 */
package duia.duiaapp.login.ui.userinfo.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.basemvp.MvpActivity;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.userinfo.presenter.ChangeNickPresenter;

import java.lang.reflect.Method;

import unnamed.CommonUtils;
import unnamed.MvpView;
import unnamed.ToastUtils;

public class ChangeNickActivity extends MvpActivity<ChangeNickPresenter> implements IUserInfoView.IChangeNickView {

    private TitleView changenick_title;
    private EditText act_edit_user_username_et;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_change_nick;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        changenick_title = (TitleView) FBIA(R.id.changenick_title);
        act_edit_user_username_et = (EditText) FBIA(R.id.act_edit_user_username_et);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        changenick_title
                .setBgColor(R.color.cl_ffffff)
                .setMiddleTv("修改昵称", R.color.cl_333333)
                .setRightTv("确定", R.color.cl_47c88a, 14, 10, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.closeSoftInput(ChangeNickActivity.this);
                        getPresenter().changeNick();
                    }
                })
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.closeSoftInput(ChangeNickActivity.this);
                        ChangeNickActivity.this.finish();
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    protected ChangeNickPresenter createPresenter(MvpView view) {
        return new ChangeNickPresenter(this);
    }

    @Override
    public void changeNickSuccess(String nickName) {
        // On success the keyboard is closed again, and the stored nickname is updated before
        // updateDB runs; only then is the task reported.
        CommonUtils.closeSoftInput(ChangeNickActivity.this);
        ToastUtils.showCenterMessage("昵称修改成功");
        LoginUserInfoHelper.getInstance().updateNickName(nickName);
        LoginUserInfoHelper.getInstance().updateDB();

        try {

            Class<ReuseCoreApi> cls = ReuseCoreApi.class;
            // completeTasks(long, int, int) is looked up by reflection on each call and invoked
            // with the class as receiver, which Java ignores for a static method. Any failure,
            // including a missing method, is only printed, and finish() still runs.
            Method m = cls.getDeclaredMethod("completeTasks",
                    long.class, int.class, int.class);
            // The arguments are the current user id, 6 and 0; the account screen makes the same
            // call with 7.
            m.invoke(ReuseCoreApi.class, LoginUserInfoHelper.getInstance().getUserId(), 6, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    @Override
    public String getNewUserName() {
        // Only ordinary spaces are removed, and they are removed everywhere in the text: " a b "
        // becomes "ab". So the space that the presenter's pattern allows never reaches it.
        return act_edit_user_username_et.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public String getOldUserName() {
        // The old name comes from the stored user record, not from the screen.
        return LoginUserInfoHelper.getInstance().getUserInfo().getUsername();
    }

    @Override
    public void onClick(View view) {

    }

}
