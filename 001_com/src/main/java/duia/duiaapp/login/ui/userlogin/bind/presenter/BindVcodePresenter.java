/*
 * Handles the verification-code step. verifyCode sends the user id, phone and code from the view
 * to BindVcodeModel, and on success also tries to link a WeChat account before telling the view.
 * Failures call verifyError with a toast showing either the server message or a generic string.
 */
package duia.duiaapp.login.ui.userlogin.bind.presenter;

import android.text.TextUtils;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import unnamed.AppContextHolder5;
import unnamed.ToastUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.BindWeixinEntity;
import duia.duiaapp.login.ui.userlogin.bind.model.BindVcodeModel;
import duia.duiaapp.login.ui.userlogin.bind.view.BindView;

public class BindVcodePresenter extends BasePresenter<BindVcodeModel, BindView.IBindVcodeView> {

    /**
     * @param iView MVP中的P与V之间的桥梁
     */
    public BindVcodePresenter(BindView.IBindVcodeView iView) {
        super(iView);
    }

    @Override
    protected BindVcodeModel createModel() {
        return new BindVcodeModel();
    }

    public void verifyCode() {
        getModel().verify(getView().getUserId(), getView().getInputPhone(), getView().getInputCode(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String emmm) {
                // The WeChat link is requested first, and its outcome never reaches the view, so
                // verifySuccess follows no matter how that request ends.
                bindWeixin();
                getView().verifySuccess(getView().getInputCode());
            }

            @Override
            public void onException(BaseModel baseModel) {
                getView().verifyError();
                ToastUtils.showCenterMessage(baseModel.getStateInfo());
                Log.e("login模块", "绑定手机号-->验证验证码->BindVcodePresenter-->verifyCode-->onException:" + baseModel.getStateInfo());

            }

            @Override
            public void onError(Throwable e) {
                getView().verifyError();
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "绑定手机号-->验证验证码->BindVcodePresenter-->verifyCode-->onError:" + e.getMessage());
            }
        });

    }

    /**
     * Runs only when both the stored OpenId and Unionid are non-empty; if either is empty, no
     * request is made.
     */
    public void bindWeixin() {
        //绑定微信
        if (!TextUtils.isEmpty(LoginConstants.OpenId) && !TextUtils.isEmpty(LoginConstants.Unionid)) {
            // The user id comes from LoginUserInfoHelper rather than the view, and all three
            // callbacks are empty, so success and failure alike leave the screen unchanged.
            getModel().bindWeixin(LoginUserInfoHelper.getInstance().getUserId() ,Constants.APPTYPE,LoginConstants.OpenId, LoginConstants.Unionid, LoginConstants.ThirdNickName, new MVPModelCallbacks<BindWeixinEntity>() {
                @Override
                public void onSuccess(BindWeixinEntity entity) {

                }

                @Override
                public void onException(BaseModel baseModel) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

}
