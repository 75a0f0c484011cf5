/*
 * Checks a new nickname typed in the view against three rules and, only if all of them pass, sends
 * the user id, the current name and the new name to ChangeNickModel. Each rule that fails shows a
 * toast and stops before any request is made. The model's callbacks send success back to the view
 * and turn errors into toasts.
 */
package duia.duiaapp.login.ui.userinfo.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userinfo.model.ChangeNickModel;
import duia.duiaapp.login.ui.userinfo.view.IUserInfoView;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CommonUtils;
import unnamed.ToastUtils;

public class ChangeNickPresenter extends BasePresenter<ChangeNickModel, IUserInfoView.IChangeNickView> {
    public ChangeNickPresenter(IUserInfoView.IChangeNickView view) {
        super(view);
    }

    @Override
    protected ChangeNickModel createModel() {
        return new ChangeNickModel();
    }

    public void changeNick() {
        // First rule: a name for which CommonUtils.checkPassWord returns true is rejected with the
        // nickname-error toast.
        if (CommonUtils.checkPassWord(getView().getNewUserName())) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.toast_d_login_nickerror));
            return;
        }
        // Second rule: every character must be a CJK ideograph (U+4E00 to U+9FA5), an ASCII letter
        // or digit, a space, or one of !_@#¥*&?~. For example, "小明_01" passes and "a.b" fails.
        if (!getView().getNewUserName().matches("^[\u4e00-\u9fa5A-Za-z0-9!_@#\u00a5*&?~ ]+$")) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.toast_d_login_nickerror));
            return;
        }
        // Third rule: lengths 1 to 11 pass. The pattern's + quantifier already refuses an empty
        // string, so the lower bound only matters if the pattern changes.
        if (getView().getNewUserName().length() > 11 || getView().getNewUserName().length() < 1) {
            ToastUtils.showShort("请填写10个字以内昵称");
            return;
        }

        getModel().changeNick(LoginUserInfoHelper.getInstance().getUserId(),
                getView().getOldUserName(),
                getView().getNewUserName(),
                new MVPModelCallbacks<List<String>>() {
                    @Override
                    public void onSuccess(List<String> o) {
                        // The name is read from the view again when the reply arrives, so the view
                        // must still hold the submitted text at that point.
                        getView().changeNickSuccess(getView().getNewUserName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        // State -2 gets a fixed duplicate-name message; any other failing state
                        // shows the server's own stateInfo text.
                        ToastUtils.showShort(baseModel.getState() == -2 ? "此昵称已经存在" : baseModel.getStateInfo());
                    }
                });
    }
}
