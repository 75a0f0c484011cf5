/*
 * Drives the phone step of password recovery. It checks the phone reported by RetrievePhoneView,
 * calls RetrievePhoneModel, and turns each callback into a toast, a log entry and a view call.
 * sendCode reports success through sendSucce with the phone and type, while forgetPassWord reports
 * success through forgetSuccess.
 */
package duia.duiaapp.login.ui.getpw;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.ToastUtils;

/**
 *
 * 发送验证码和修改密码的presenter
 */
public class RetrievePhonePresenter extends BasePresenter<RetrievePhoneModel, RetrieveView.RetrievePhoneView> {


    public RetrievePhonePresenter(RetrieveView.RetrievePhoneView view) {
        super(view);
    }


    @Override
    protected RetrievePhoneModel createModel() {
        return new RetrievePhoneModel();
    }




    /**
     * Validates the phone the view currently reports, not inputPhoneStr, so the number checked and
     * the number sent can differ if the caller passes another string. An invalid number shows the
     * error toast, calls onError and sends nothing.
     */
    public void forgetPassWord(String inputPhoneStr, String newPWStr, String inputCodeStr) {
        if (!CommonUtils2.isMobileNO(getView().getInputPhone())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_errophone));
            getView().onError();
            return;
        }
        getModel().forgetPassWord(inputPhoneStr, newPWStr, inputCodeStr, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String forgetPasswordModel) {
                Log.e("login模块",  "忘记密码--修改密码-->RetrievePhonePresenter-->forgetPassWord-->onSuccess");
                getView().forgetSuccess();
            }

            // A server-reported failure shows the server's state text, but unlike in sendCode it
            // does not call the view's onError.
            @Override
            public void onException(BaseModel exception) {
                ToastUtils.showCenterMessage(exception.getStateInfo());
                Log.e("login模块",  "忘记密码--修改密码-->RetrievePhonePresenter-->forgetPassWord-->onException");
            }

            // A Throwable failure shows the generic error string; the exception's own message is
            // neither shown nor logged.
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块",  "忘记密码--修改密码-->RetrievePhonePresenter-->forgetPassWord-->onError");
            }
        });

    }

    /**
     * sendType goes unchanged to the model and back to sendSucce; it is final so the anonymous
     * callback can read it.
     */
    public void sendCode(final int sendType) {
        if (!CommonUtils2.isMobileNO(getView().getInputPhone())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_errophone));
            getView().onError();
            return;
        }
        getModel().obtainVCode(getView().getInputPhone(), sendType, new MVPModelCallbacks<ObtainVcodeBackBean>() {
            @Override
            public void onSuccess(ObtainVcodeBackBean obtainVcodeModel) {
                Log.e("login模块", "忘记密码-->发送验证码-->RetrievePhonePresenter-->obtainVCode-->onSuccess");
                // The phone is read again from the view when the callback runs, so it reflects the
                // field's content at that moment, not when the request was sent.
                getView().sendSucce(getView().getInputPhone(),sendType);
            }

            @Override
            public void onException(BaseModel exception) {
                ToastUtils.showCenterMessage(exception.getStateInfo());
                // Both failure paths call onError after the toast, as the invalid-phone case does.
                getView().onError();
                Log.e("login模块", "忘记密码-->发送验证码-->RetrievePhonePresenter-->obtainVCode-->onException:" + exception.getStateInfo());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                getView().onError();
                Log.e("login模块", "忘记密码-->发送验证码-->RetrievePhonePresenter-->obtainVCode-->onError:" + e.getMessage());
            }
        });
    }

}
