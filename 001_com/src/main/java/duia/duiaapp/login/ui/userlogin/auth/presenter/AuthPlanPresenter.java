/*
 * Runs the last step of third-party registration. The fragment-side view supplies the phone,
 * password, nickname, code, WeChat id and course choice through its getters. The presenter first
 * stores registration statistics parameters, taken from the login intent bundle, a cached JSON
 * copy or fixed defaults. It then sends the registration request through the model. Each callback
 * hides the view's loading dialog through onError; on success it also hands the new user to the
 * view.
 */
package duia.duiaapp.login.ui.userlogin.auth.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdanix.xntongji.XnTongjiUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import com.evdanix.tool_core.base.basemvp.BasePresenter;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import duia.duiaapp.login.core.helper.LoginIntentHelper;
import duia.duiaapp.login.core.helper.PerfectWeixinHelper;
import duia.duiaapp.login.core.helper.SharePreHelper;
import unnamed.ToastUtils;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.TongjiParamsEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import unnamed.CommonUtils2;
import duia.duiaapp.login.ui.userlogin.auth.model.AuthPlanModel;
import duia.duiaapp.login.ui.userlogin.auth.view.AuthView;

import java.io.File;

/**
 * 三方登录注册二阶段P层 RegisterPlanPresenter
 */

public class AuthPlanPresenter extends BasePresenter<AuthPlanModel,AuthView.IAuthPlan> {

    public AuthPlanPresenter(AuthView.IAuthPlan view) {
        super(view);
    }

    @Override
    protected AuthPlanModel createModel() {
        return new AuthPlanModel();
    }


    /**
     * 设置注册统计参数后调用三方注册接口
     */
    public void thirdUserRegister(String thirdKey,int thirdKeyType,File f,String third_openid,String third_unionId) {
        getView().showLoading();

        // This bundle is read again below for sku, scene, position, chatId and optionIds; when it
        // is null, the short-circuit stops before any getString call.
        Bundle bundle = LoginIntentHelper.getInstance().getBundle();
        // This path needs both scene and position to be non-empty; it is the only path that passes
        // the view's WeChat id and course choice.
        if(LoginIntentHelper.getInstance().getBundle() != null&&!TextUtils.isEmpty(bundle.getString("scene"))&&!TextUtils.isEmpty(bundle.getString("position"))){
            XnTongjiUtils.setRegisterParams(ApplicationsHelper.context(),
                    bundle.getInt("sku"),
                    bundle.getString("scene"),
                    bundle.getString("position"),
                    PerfectWeixinHelper.getSerialNumber(),
                    "-1",
                    getView().getInputPhone(),
                    getView().getWX(),
                    getView().getIsPlan(),
                    bundle.getString("chatId"),
                    bundle.getString("optionIds"));
        }
        else if(!TextUtils.isEmpty(SharePreHelper.getTongjiParams())){//统计参数缓存不为空
            // The cached string is parsed with Gson into the same fields the bundle would give:
            // sku, scene, position, chatId and optionIds.
            TongjiParamsEntity entity = new Gson().fromJson(SharePreHelper.getTongjiParams(),TongjiParamsEntity.class);
            // Only the phone comes from the view here; the goods id and WeChat id are passed as
            // "-1" and the course choice as -1.
            XnTongjiUtils.setRegisterParams(ApplicationsHelper.context()
                    , entity.getSku()
                    , entity.getScene()
                    , entity.getPosition()
                    , PerfectWeixinHelper.getSerialNumber()
                    , "-1"//商品id
                    , getView().getInputPhone()
                    , "-1"//微信号
                    , -1, entity.getChatId(), entity.getOptionIds());
            Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");
        }else{
            // With neither bundle values nor a cache, fixed values are used: sku -1, scene
            // "other", position "r_other", and empty chatId and optionIds.
            XnTongjiUtils.setRegisterParams(ApplicationsHelper.context()
                    , -1
                    , "other"
                    , "r_other"
                    , PerfectWeixinHelper.getSerialNumber()
                    , "-1"//商品id
                    , getView().getInputPhone()
                    , "-1"//微信号
                    , -1, "", "");
        }
        // The third-party type is fixed at 2, which the model's parameter comment lists as wechat.
        // The device id comes from CommonUtils2.getUniqueID, and the key type, avatar file, openid
        // and unionId pass through unchanged.
        getModel().thirdUserRegister(getView().getInputPhone(),getView().getInputPW(),getView().getInputNick(),
                LoginConstants.REGISTER_SOURCE, CommonUtils2.getUniqueID(ApplicationsHelper.context()),getView().getInputCode(),
                2,thirdKey,thirdKeyType,f,third_openid,third_unionId,
                new MVPModelCallbacks<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity data) {
                        Log.e("login模块", "注册-->三方注册-->RegisterSetNickPresenter-->thirdlogin-->onSuccess:" );
                        // The flag is set before the view is told, so code run from
                        // thirdUserRegisSuccess already sees the login as coming from
                        // registration.
                        LoginConstants.is_register_login = true;//用户注册登录标识
                        getView().thirdUserRegisSuccess(data);
                        // onError is called after success as well, because it is the view's only
                        // way to dismiss the loading dialog shown at the start.
                        getView().onError();
                    }

                    @Override
                    public void onException(BaseModel exception) {
                        getView().onError();
                        // The server's state text is shown as-is. Network or parsing failures go
                        // to onError below and get a generic message instead.
                        ToastUtils.showCenterMessage(exception.getStateInfo());
                        UmengTJHelper.tjRegisterErrorUmg("第三方注册失败");
                        Log.e("login模块", "注册-->三方注册-->RegisterSetNickPresenter-->thirdlogin-->onException:" + exception.getStateInfo());
                    }

                    @Override
                    public void onError(Throwable error) {
                        getView().onError();
                        UmengTJHelper.tjRegisterErrorUmg("第三方注册失败");
                        // The generic error text comes from the string resource
                        // str_duia_d_erroinfo, not from the throwable.
                        ToastUtils.showShortSafe(ApplicationsHelper.context().getResources().getString(R.string.str_duia_d_erroinfo));
                        Log.e("login模块", "注册-->三方注册-->RegisterSetNickPresenter-->thirdlogin-->onError:" + error.getMessage());
                    }
                });
    }
}
