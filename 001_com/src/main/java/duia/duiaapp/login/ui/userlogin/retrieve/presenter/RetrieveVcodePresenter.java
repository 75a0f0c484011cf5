/*
 * Drives the code-check screen. verifyCode sends the entered phone and code to RetrieveVcodeModel
 * when both are non-empty. On success the view receives verifySucce with the code. A server
 * rejection or transport failure calls verifyError and shows a toast.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.presenter;

import android.text.TextUtils;

import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.retrieve.model.RetrieveVcodeModel;
import duia.duiaapp.login.ui.userlogin.retrieve.view.RetrieveView;

public class RetrieveVcodePresenter extends BaseMvpPresenter<RetrieveVcodeModel, RetrieveView.RetrieveVcodeView> {

    public RetrieveVcodePresenter(RetrieveView.RetrieveVcodeView view) {
        super(view);
    }

    @Override
    protected RetrieveVcodeModel createModel() {
        return new RetrieveVcodeModel();
    }

    public void verifyCode() {
        // When either field is null or empty, the method returns without a request, a toast or a
        // verifyError call, so the view gets no feedback at all.
        if (!TextUtils.isEmpty(getView().getInputPhone()) && !TextUtils.isEmpty(getView().getInputCode())) {
            getModel().validateVCode(getView().getInputPhone(), getView().getInputCode(), new MVPModelCallbacks<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("login模块", "忘记密码-->验证验证码-->RetrieveVcodePresenter-->verifySucce-->onSuccess");
                    // The code is read from the view at reply time rather than at send time, so
                    // the value handed on is whatever the field holds when the server answers.
                    getView().verifySucce(getView().getInputCode());
                }

                @Override
                public void onException(BaseModel model) {
                    // Server rejections show stateInfo from the response; onError below shows a
                    // fixed resource message because a Throwable carries no server text.
                    getView().verifyError();
                    ToastUtils.showCenterMessage(model.getStateInfo());
                    Log.e("login模块", "忘记密码-->验证验证码-->RetrieveVcodePresenter-->verifySucce-->onException:" + model.getStateInfo());
                }

                @Override
                public void onError(Throwable e) {
                    getView().verifyError();
                    ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                    Log.e("login模块", "忘记密码-->验证验证码-->RetrieveVcodePresenter-->verifySucce-->onError:" + e.getMessage());
                }
            });
        }
    }
}
