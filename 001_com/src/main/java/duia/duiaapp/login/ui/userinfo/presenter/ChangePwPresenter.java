/*
 * Sends the user id, the old password and the new password from the view to UserChangePwModel. On
 * success it tells the view first and then stores an MD5 digest of the new password in the local
 * user record. Transport errors show a generic toast, and server-side failures show the server's
 * stateInfo text.
 */
package duia.duiaapp.login.ui.userinfo.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.util.Md5Util;
import duia.duiaapp.login.ui.userinfo.model.UserChangePwModel;
import duia.duiaapp.login.ui.userinfo.view.IUserInfoView;

import unnamed.AppContextHolder;
import unnamed.ToastUtils;

public class ChangePwPresenter extends BasePresenter<UserChangePwModel, IUserInfoView.IChangePWView> {
    public ChangePwPresenter(IUserInfoView.IChangePWView view) {
        super(view);
    }

    @Override
    protected UserChangePwModel createModel() {
        return new UserChangePwModel();
    }

    public void changePw() {
        getModel().changePw(LoginUserInfoHelper.getInstance().getUserId(),
                getView().getOldPassWord(),
                getView().getNewPassWord(), new MVPModelCallbacks<String>() {
                    @Override
                    public void onSuccess(String o) {
                        // changePwSuccess runs before the new password is read back for hashing,
                        // so the view must still return that password after this call. If the view
                        // cleared the field, the stored digest would be of the wrong text.
                        getView().changePwSuccess();
                        String psw = Md5Util.encoder(getView().getNewPassWord());
                        LoginUserInfoHelper.getInstance().updatePw(psw);
                        // updatePw comes before updateDB, the same order used after nickname and
                        // avatar changes.
                        LoginUserInfoHelper.getInstance().updateDB();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showCenterMessage(AppContextHolder.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        ToastUtils.showShort(baseModel.getStateInfo());
                    }
                });
    }
}
