/*
 * Drives the phone-number step. sendCode checks the number the view reports, asks BindPhoneModel
 * for a verification code, and turns each outcome into a toast and a view callback. Every failure
 * path calls the view's onError, and only a successful request reaches sendSucess.
 */
package duia.duiaapp.login.ui.userlogin.bind.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import unnamed.AppContextHolder5;
import unnamed.ToastUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import unnamed.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.bind.model.BindPhoneModel;
import duia.duiaapp.login.ui.userlogin.bind.view.BindView;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

public class BindPhonePresenter extends BasePresenter<BindPhoneModel, BindView.IBindPhoneView> {

    /**
     * @param iView MVP中的P与V之间的桥梁
     */
    public BindPhonePresenter(BindView.IBindPhoneView iView) {
        super(iView);
    }

    @Override
    protected BindPhoneModel createModel() {
        return new BindPhoneModel();
    }

    public void sendCode(final int sendType) {
        // A number that fails the format check stops here with a toast, so no request is sent.
        if (!CommonUtils2.isMobileNO(getView().getInputphone())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_errophone));
            getView().onError();
            return;
        }
        // sendType goes to the model unchanged and comes back to the view, together with the phone
        // number, on success.
        getModel().obtainVCode(getView().getInputphone(), sendType, new MVPModelCallbacks<ObtainVcodeBackBean>() {
            @Override
            public void onSuccess(ObtainVcodeBackBean bean) {
                getView().sendSucess(getView().getInputphone(), sendType);
            }

            @Override
            public void onException(BaseModel baseModel) {
                // State -5 gets a fixed message saying the number is already registered and should
                // be bound after logging in with it; any other state shows the server's stateInfo.
                if (baseModel.getState() == -5) {
                    ToastUtils.showCenterMessage("手机号已注册,请用手机号登录后绑定");
                } else {
                    ToastUtils.showCenterMessage(baseModel.getStateInfo());
                }
                getView().onError();
                Log.e("login模块", "绑定手机号-->BindPhonePresenter-->sendCode-->onException:" + baseModel.getStateInfo());

            }

            @Override
            public void onError(Throwable e) {
                // Failures outside the server's state reply, such as a network error, show a
                // generic string resource instead of a server message.
                getView().onError();
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "绑定手机号-->BindPhonePresenter-->sendCode-->onError:" + e.getMessage());

            }
        });
    }


}
