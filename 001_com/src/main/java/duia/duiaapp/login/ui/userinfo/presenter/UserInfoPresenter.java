/*
 * Uploads a chosen avatar file for the logged-in user through UserInfoModel and hands the returned
 * URL to the view. The local file is deleted only after a successful upload. On a transport error
 * or a server failure the file stays on disk and a toast is shown instead.
 */
package duia.duiaapp.login.ui.userinfo.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userinfo.model.UserInfoModel;
import duia.duiaapp.login.ui.userinfo.view.IUserInfoView;

import java.io.File;

import unnamed.AppContextHolder;
import unnamed.ToastUtils;

public class UserInfoPresenter extends BasePresenter<UserInfoModel, IUserInfoView.IUserView> {
    public UserInfoPresenter(IUserInfoView.IUserView view) {
        super(view);
    }

    @Override
    protected UserInfoModel createModel() {
        return new UserInfoModel();
    }

    public void uploadHeadPic(File file) {
        getModel().uploadHeadPic(LoginUserInfoHelper.getInstance().getUserId(), file,
                new MVPModelCallbacks<String>() {
                    @Override
                    public void onSuccess(String url) {
                        getView().uploadHeadPicSuccess(url);
                        // The null check lets this callback run without throwing when
                        // uploadHeadPic was called with no file; the result of delete is ignored.
                        if (file != null) {
                            file.delete();
                        }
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
