/*
 * Presenter for the final step of third-party sign-up. It validates the nickname from the
 * IAuthSetPw view and records statistics registration parameters. It then sends phone, password,
 * nickname, code and third-party profile data to AuthSetPWModel. On success it starts a separate
 * registered-status lookup, sets the global register-login flag and hands the new user to the
 * view. Failures call onError, show a toast and record a registration-error statistic.
 */
package duia.duiaapp.login.ui.userlogin.auth.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.UserStateHelper;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import unnamed.CommonUtils2;
import com.evdanix.xntongji.XnTongjiUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginIntentHelper;
import duia.duiaapp.login.core.helper.PerfectWeixinHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.TongjiParamsEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.auth.model.AuthSetPWModel;
import duia.duiaapp.login.ui.userlogin.auth.view.AuthView;

import java.io.File;

public class AuthSetPWPresenter extends BaseMvpPresenter<AuthSetPWModel, AuthView.IAuthSetPw> {

    public AuthSetPWPresenter(AuthView.IAuthSetPw view) {
        super(view);
    }

    /**
     * Only length and emptiness of the nickname are checked here, with the same limit of 10 as
     * AuthPhonePresenter. The character rules there are not applied.
     */
    public void thirdUserRegister(String  thirdPartyId,int sex,File headUrl,String unionId,String accessToken) {
        if (getView().getInputNick().length() > 10 || TextUtils.isEmpty(getView().getInputNick())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_nickerron));
            getView().onError();
            return;
        }
        // The statistics parameters come from the first of three sources that applies. The first
        // is the intent bundle, used when both "scene" and "position" are non-empty. Next is the
        // saved tongji JSON in UserStateHelper. Otherwise fixed defaults are used: sku -1, scene
        // "other", position "r_other", and empty chatId and optionIds.
        Bundle bd = LoginIntentHelper.getInstance().getBundle();

        if(bd!=null && !TextUtils.isEmpty(bd.getString("scene")) && !TextUtils.isEmpty(bd.getString("position"))){
            // Bundle.getInt returns 0 when "sku" is absent, so a bundle with scene and position
            // but no sku reports sku 0, not -1.
            XnTongjiUtils.setRegisterParams(AppContextHolder5.context(), bd.getInt("sku"), bd.getString("scene"), bd.getString("position"), PerfectWeixinHelper.getSerialNumber(), "-1", getView().getInputPhone(), "-1", -1, bd.getString("chatId"), bd.getString("optionIds"));
            Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->getWX:" +"-1" +",getIsPlan:"+-1);
        }else if(!TextUtils.isEmpty(UserStateHelper.getTongjiParams())) {
            TongjiParamsEntity tongjiParamsEntity=new Gson().fromJson(UserStateHelper.getTongjiParams(), TongjiParamsEntity.class);
            XnTongjiUtils.setRegisterParams(AppContextHolder5.context(), tongjiParamsEntity.getSku(), tongjiParamsEntity.getScene(), tongjiParamsEntity.getPosition(), PerfectWeixinHelper.getSerialNumber(), "-1", getView().getInputPhone(), "-1", -1, tongjiParamsEntity.getChatId(), tongjiParamsEntity.getOptionIds());
            Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");
        }else{
            XnTongjiUtils.setRegisterParams(AppContextHolder5.context(), -1, "other", "r_other", PerfectWeixinHelper.getSerialNumber(), "-1", getView().getInputPhone(), "-1", -1, "", "");
            Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");

        }
        // The registration is sent with state fixed at 2, LoginConstants.REGISTER_SOURCE as source
        // and the device unique ID. Phone, password, nickname and code are read from the view at
        // call time.
        getModel().thirdUserRegister(getView().getInputPhone(), getView().getInputPW(), getView().getInputNick()
                , LoginConstants.REGISTER_SOURCE, CommonUtils2.getUniqueID(AppContextHolder5.context()), getView().getInputCode(), 2,thirdPartyId,sex,headUrl,unionId,accessToken, new MVPModelCallbacks<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoBean) {
                Log.e("login模块","注册-->三方注册-->RegisterSetNickPresenter-->thirdlogin-->onSuccess:");
                // The lookup is asynchronous and not awaited, so UserStateHelper.hasRegistered may
                // still hold its earlier value when thirdUserRegisSuccess runs just below.
                alreadyResgiter(userInfoBean.getMobile());
                // The flag is set before the view callback so that code triggered by
                // thirdUserRegisSuccess already sees it.
                LoginConstants.is_register_login=true;
                getView().thirdUserRegisSuccess(userInfoBean);
            }

            // The lookup uses the integral service rather than this presenter's model. Only
            // success changes state. Failures fall through to BaseObserver's defaults via super.
            void alreadyResgiter(String mobile){
                ServiceGenerator.getIntegralService(RestClassApi.class)
                        .checkRegister(mobile, 0)
                        .compose(RxSchedulers.compose())
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean registered) {
                                UserStateHelper.hasRegistered = registered;
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            protected void onException(com.evdanix.tool_core.net.BaseModel baseModel) {
                                super.onException(baseModel);
                            }
                        });
            }

            // The user sees the server's stateInfo, and the statistic records a generic
            // third-party registration failure.
            @Override
            public void onException(BaseModel baseModel) {
                getView().onError();
                ToastUtils.showCenterMessage(baseModel.getStateInfo());
                UmengTJHelper.tjRegisterErrorUmg("第三方注册失败");
                Log.e("login模块","注册-->三方注册-->RegisterSetNickPresenter-->thirdlogin-->onException:"+baseModel.getStateInfo());
            }

            // A transport error shows the generic error string instead of server text. The same
            // statistic is recorded as for onException.
            @Override
            public void onError(Throwable e) {
                getView().onError();
                UmengTJHelper.tjRegisterErrorUmg("第三方注册失败");
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块","注册-->三方注册-->RegisterSetNickPresenter-->thirdlogin-->onError:" + e.getMessage());
            }
        });
    }

    @Override
    protected AuthSetPWModel createModel() {
        return new AuthSetPWModel();
    }
}
