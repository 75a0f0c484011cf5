/*
 * Runs the final registration request for the plan page. userRegister first shows the view's
 * loading dialog. It then records attribution parameters for statistics, taken from one of three
 * sources in order: the bundle held by LoginIntentHelper, parameters saved as JSON in
 * SharePreHelper, or fixed defaults. Next it reads phone, password, nickname and verification code
 * from the view and sends them through RegisterPlanModel. Every callback closes the loading state
 * through registerError, and both failure callbacks also show a toast and log a failure event.
 */
package duia.duiaapp.login.ui.userlogin.register.presenter;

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
import duia.duiaapp.login.ui.userlogin.register.model.RegisterPlanModel;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterView;

/**
 * 类简述：注册
 *
 */

public class RegisterPlanPresenter extends BasePresenter<RegisterPlanModel, RegisterView.RegisterPlanView> {

    public RegisterPlanPresenter(RegisterView.RegisterPlanView repView) {
        super(repView);
    }

    @Override
    protected RegisterPlanModel createModel() {
        return new RegisterPlanModel();
    }

    public void userRegister() {
        getView().showLoading();

        Bundle bundle = LoginIntentHelper.getInstance().getBundle();
        // The bundle is used only when both scene and position are non-empty; a bundle with just
        // one of them falls through to the saved parameters.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("scene"))
                && !TextUtils.isEmpty(bundle.getString("position"))) {
            // Only this branch passes the view's getWX and getIsPlan values; the other two
            // branches send "-1" and -1 in those slots.
            XnTongjiUtils.setRegisterParams(ApplicationsHelper.context(), bundle.getInt("sku"),
                    bundle.getString("scene"), bundle.getString("position"),
                    PerfectWeixinHelper.getSerialNumber(), "-1", getView().getPhone(),
                    getView().getWX(), getView().getIsPlan(), bundle.getString("chatId"), bundle.getString("optionIds"));
            Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->getWX:"+getView().getWX()+",getIsPlan:"+getView().getIsPlan());
        } else {
            if (!TextUtils.isEmpty(SharePreHelper.getTongjiParams())) {
                // The saved parameters are a JSON string, parsed by Gson into TongjiParamsEntity.
                TongjiParamsEntity tongjiParamsEntity =
                        new Gson().fromJson(SharePreHelper.getTongjiParams(), TongjiParamsEntity.class);
                XnTongjiUtils.setRegisterParams(ApplicationsHelper.context(), tongjiParamsEntity.getSku(),
                        tongjiParamsEntity.getScene(),tongjiParamsEntity.getPosition(),
                        PerfectWeixinHelper.getSerialNumber(), "-1", getView().getPhone(),
                        "-1", -1, tongjiParamsEntity.getChatId(), tongjiParamsEntity.getOptionIds());
                Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");
            } else {
                // With neither source, fixed values go out: sku -1, scene "other", position
                // "r_other", and empty chat and option ids.
                XnTongjiUtils.setRegisterParams(ApplicationsHelper.context(), -1, "other", "r_other",
                        PerfectWeixinHelper.getSerialNumber(), "-1", getView().getPhone(),
                        "-1", -1, "", "");
                Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");
            }
        }
        // Attribution is set before the request starts. The arguments are phone, password,
        // nickname, the fixed register source, the device's unique id, the code, skuId 1 and an
        // empty serial number.
        getModel().userRegister(getView().getPhone(), getView().getPW(),
                getView().getInputNick(), LoginConstants.REGISTER_SOURCE
                , CommonUtils2.getUniqueID(ApplicationsHelper.context()),
                getView().getCode(), 1, "",
                new MVPModelCallbacks<UserInfoEntity>() {

                    @Override
                    public void onSuccess(UserInfoEntity userInfoApiResult) {
                        Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->userRegist-->onSuccess:");
                        getView().registerSuccess(userInfoApiResult);
                        // The static flag is set only after registerSuccess has returned.
                        LoginConstants.is_register_login = true;
                        // registerError also serves to dismiss the loading dialog opened by
                        // showLoading, so the success path closes it too.
                        getView().registerError();
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        getView().registerError();
                        ToastUtils.showCenterMessage(baseModel.getStateInfo());
                        UmengTJHelper.tjRegisterErrorUmg("手机号注册失败");
                        Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->userRegist-->onException:"+baseModel.getStateInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure without a server response: the user sees a generic string
                        // resource, and the exception message goes only to the log.
                        getView().registerError();
                        UmengTJHelper.tjRegisterErrorUmg("手机号注册失败");
                        ToastUtils.showShortSafe(ApplicationsHelper.context()
                                .getResources().getString(R.string.str_duia_d_erroinfo));
                        Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->userRegist-->onError:"+e.getMessage());

                    }
                });

    }

}
