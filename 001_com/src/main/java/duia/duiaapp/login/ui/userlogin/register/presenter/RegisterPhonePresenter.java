/*
 * Drives the phone-number step. obtainVCode reads the phone from the view and rejects it locally
 * if it fails CommonUtils2.isMobileNO; otherwise it asks RegisterPhoneModel for a code. The view
 * hears the outcome through sucessToObtainVCode on success and onError on every failure, and each
 * failure also shows a toast.
 */
package duia.duiaapp.login.ui.userlogin.register.presenter;

import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import unnamed.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;
import duia.duiaapp.login.ui.userlogin.register.model.RegisterPhoneModel;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterView;

public class RegisterPhonePresenter extends BaseMvpPresenter<RegisterPhoneModel, RegisterView.RegisterPhoneVcodeView> {

    public RegisterPhonePresenter(RegisterView.RegisterPhoneVcodeView registerPhoneVcodeView) {
        super(registerPhoneVcodeView);
    }

    @Override
    protected RegisterPhoneModel createModel() {
        return new RegisterPhoneModel();
    }


    /**
     * sendType goes unchanged to the model and back to the view on success; the two-argument model
     * call fixes the channel at 1.
     */
    public void obtainVCode(final int sendType) {
        if (!CommonUtils2.isMobileNO(getView().getInputPhone())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_errophone));
            // Returning here skips the network request, so an invalid number never reaches the
            // server.
            getView().onError();
            return;
        }
        getModel().obtainVCode(getView().getInputPhone(), sendType, new MVPModelCallbacks<ObtainVcodeBackBean>() {
            @Override
            public void onSuccess(ObtainVcodeBackBean obj) {
                //获取验证码成功
                getView().sucessToObtainVCode(getView().getInputPhone(), sendType);
                Log.e("login模块","注册-->获取验证码-->RegisterPhonePresenter-->obtainVCode-->onSuccess");
            }

            @Override
            public void onException(BaseModel model) {
                getView().onError();
                // Shows the server's own stateInfo text, while network failures below get the
                // generic error string instead.
                ToastUtils.showCenterMessage(model.getStateInfo());
                Log.e("login模块","注册-->获取验证码-->RegisterPhonePresenter-->obtainVCode-->onException:" + model.getStateInfo());
            }

            @Override
            public void onError(Throwable e) {
                getView().onError();
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块","注册-->获取验证码-->RegisterPhonePresenter-->obtainVCode-->onError:" + e.getMessage());
            }
        });
    }
}
