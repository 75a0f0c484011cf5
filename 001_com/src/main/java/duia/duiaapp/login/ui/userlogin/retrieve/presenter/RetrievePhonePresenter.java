/*
 * Drives the first retrieval screen. sendCode reads the phone from the view and checks it locally.
 * Only a number that passes is sent to RetrievePhoneModel for a code. The model's three callbacks
 * route the result back to the view: success goes to sendSucce, and a server rejection or a
 * transport failure goes to onError with a toast.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.presenter;

import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import unnamed.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;
import duia.duiaapp.login.ui.userlogin.retrieve.model.RetrievePhoneModel;
import duia.duiaapp.login.ui.userlogin.retrieve.view.RetrieveView;

public class RetrievePhonePresenter extends BaseMvpPresenter<RetrievePhoneModel, RetrieveView.RetrievePhoneView> {

    public RetrievePhonePresenter(RetrieveView.RetrievePhoneView view) {
        super(view);
    }

    @Override
    protected RetrievePhoneModel createModel() {
        return new RetrievePhoneModel();
    }

    /**
     * sendType is kept by the callback and returned unchanged to sendSucce, so the view learns
     * which kind of code it requested.
     */
    public void sendCode(final int sendType) {
        // A number that fails isMobileNO never reaches the network; the else branch reports it
        // instead.
        if (CommonUtils2.isMobileNO(getView().getInputPhone())) {
            getModel().obtainVCode(getView().getInputPhone(), sendType, new MVPModelCallbacks<ObtainVcodeBackBean>() {
                @Override
                public void onSuccess(ObtainVcodeBackBean bean) {
                    Log.e("login模块", "忘记密码-->发送验证码-->RetrievePhonePresenter-->obtainVCode-->onSuccess");
                    // The phone is read from the view again when the reply arrives, so an edit
                    // made while waiting would be what sendSucce receives.
                    getView().sendSucce(getView().getInputPhone(), sendType);
                }

                @Override
                public void onException(BaseModel model) {
                    // onException carries the server's stateInfo, which is shown as-is, while
                    // onError below has only a Throwable and falls back to a fixed resource
                    // message.
                    getView().onError();
                    ToastUtils.showCenterMessage(model.getStateInfo());
                    Log.e("login模块", "忘记密码-->发送验证码-->RetrievePhonePresenter-->obtainVCode-->onException:" + model.getStateInfo());
                }

                @Override
                public void onError(Throwable e) {
                    getView().onError();
                    ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    Log.e("login模块", "忘记密码-->发送验证码-->RetrievePhonePresenter-->obtainVCode-->onError:" + e.getMessage());
                }
            });
        } else {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_errophone));
            getView().onError();
        }

    }
}
