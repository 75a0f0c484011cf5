/*
 * Drives the new-password screen. setNewPW validates the typed password locally and, only if it
 * passes, sends the phone, code and password from the view to RetrieveSetNewPWModel. The callbacks
 * report back: NewPWsetSucce on success, or onError plus a toast on failure. A password that fails
 * any local check gets the same error message and never triggers a request.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.presenter;

import android.text.TextUtils;

import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import unnamed.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.retrieve.model.RetrieveSetNewPWModel;
import duia.duiaapp.login.ui.userlogin.retrieve.view.RetrieveView;

public class RetrieveSetNewPWPresenter extends BaseMvpPresenter<RetrieveSetNewPWModel, RetrieveView.RetrieveSetNewPWView> {

    public RetrieveSetNewPWPresenter(RetrieveView.RetrieveSetNewPWView view) {
        super(view);
    }

    @Override
    protected RetrieveSetNewPWModel createModel() {
        return new RetrieveSetNewPWModel();
    }

    public void setNewPW() {
        // The length is 8 to 20 inclusive, checked after isEmpty so a null or empty value stops
        // before length() is called; for example, 7 or 21 characters fail and 8 or 20 pass,
        // provided isOKPW also accepts the content.
        if (!TextUtils.isEmpty(getView().getNewPW()) && getView().getNewPW().length() >= 8 && getView().getNewPW().length() <= 20
                && CommonUtils2.isOKPW(getView().getNewPW())) {
            // The phone and code are not re-validated here; whatever the view returns is sent with
            // the password.
            getModel().setNewPW(getView().getPhone(), getView().getCode(), getView().getNewPW(), new MVPModelCallbacks<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("login模块", "忘记密码-->设置新密码-->RetrieveSetNewPWPresenter-->setNewPW-->onSuccess");
                    getView().NewPWsetSucce();
                }

                @Override
                public void onException(BaseModel model) {
                    getView().onError();
                    ToastUtils.showCenterMessage(model.getStateInfo());
                    Log.e("login模块", "忘记密码-->设置新密码-->RetrieveSetNewPWPresenter-->setNewPW-->onException:" + model.getStateInfo());
                }

                @Override
                public void onError(Throwable e) {

                    // Same split as onException: a transport failure has no server text, so a
                    // fixed resource message is shown after logging.
                    getView().onError();
                    Log.e("login模块", "忘记密码-->设置新密码-->RetrieveSetNewPWPresenter-->setNewPW-->onError:" + e.getMessage());
                    ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                }
            });
        } else {
            // Any failed condition, including empty input or an isOKPW rejection, lands here with
            // the single length-related message.
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erronlength));
            getView().onError();
        }

    }

}
