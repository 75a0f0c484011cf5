/*
 * Drives the nickname step and the final registration. checkNick validates the nickname locally
 * and then asks the server whether it is accepted. userRegister first chooses the statistics
 * parameters for XnTongjiUtils.setRegisterParams and then submits the registration through
 * RegisterSetNickModel. Phone, password, nickname and code are read from the view at call time,
 * and every failure path calls registerError on the view before showing a message.
 */
package duia.duiaapp.login.ui.userlogin.register.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import unnamed.ConfigFacade;
import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import com.evdanix.tool_core.helper.CommonParamsHelper;
import unnamed.ToastUtils;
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
import duia.duiaapp.login.ui.userlogin.register.model.RegisterSetNickModel;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterView;

import java.util.List;

public class RegisterSetNickPresenter extends BaseMvpPresenter<RegisterSetNickModel, RegisterView.RegisterSetNickVcodeView> {

    public RegisterSetNickPresenter(RegisterView.RegisterSetNickVcodeView RegisterSetNickVcodeView) {
        super(RegisterSetNickVcodeView);
    }


    @Override
    protected RegisterSetNickModel createModel() {
        return new RegisterSetNickModel();
    }

    /**
     * Runs two local checks in order, the character pattern and then the length, and sends the
     * request only when both pass. Each rejection shows a toast and calls registerError.
     */
    public void checkNick() {
        String nickStr = getView().getInputNick();
        // Allows only characters from U+4E00 to U+9FA5, ASCII letters, digits, space and the
        // symbols !_@#¥*&?~. Because of the + quantifier an empty nickname already fails here; for
        // example "abc" passes and "a-b" is rejected.
        if (!nickStr.matches("^[\u4e00-\u9fa5A-Za-z0-9!_@#\u00a5*&?~ ]+$")) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.toast_d_login_nickerror));
            getView().registerError();
            return;
        }
        // Caps the length at 10 Java chars, so "abcdefghij" passes and "abcdefghijk" is rejected.
        if (getView().getInputNick().length() > 10 || TextUtils.isEmpty(getView().getInputNick())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_nickerron));
            getView().registerError();
            return;
        }
        getModel().checkNick(getView().getInputNick(), new MVPModelCallbacks<List<String>>() {
            @Override
            public void onSuccess(List<String> obj) {
                //昵称可用
                Log.e("login模块","注册-->检验昵称是否重复-->RegisterSetNickPresenter-->checkNick-->onSuccess");
                getView().sucessNick(getView().getInputNick());
            }

            @Override
            public void onException(BaseModel model) {
                getView().registerError();
                // State -2 means the server rejects the nickname as taken, and its resInfo text
                // goes to failNick; every other state shows stateInfo as a toast.
                if (model.getState() == -2) {
                    //昵称重复
                    getView().failNick(model.getResInfo().toString());
                } else {
                    ToastUtils.showShortSafe(model.getStateInfo());
                }
                Log.e("login模块","注册-->检验昵称是否重复-->RegisterSetNickPresenter-->checkNick-->onException:" + model.getStateInfo());
            }

            @Override
            public void onError(Throwable e) {
                getView().registerError();
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块","注册-->检验昵称是否重复-->RegisterSetNickPresenter-->checkNick-->onError:" + e.getMessage());
            }
        });
    }

    /**
     * Sets the registration statistics from the first source that has data, then sends the
     * register request. The statistics step always runs before the request and does not depend on
     * its outcome.
     */
    public void userRegister() {
        Bundle bundle= LoginIntentHelper.getInstance().getBundle();
       // The first source is the LoginIntentHelper bundle, used only when it exists and both scene
       // and position are non-empty. A bundle missing either value falls through to the next
       // source.
       if (bundle!=null
                &&!TextUtils.isEmpty(bundle.getString("scene"))
                &&!TextUtils.isEmpty(bundle.getString("position"))){
           // Debug builds show the chosen scene and position as a long toast plus a log line;
           // other builds skip both.
           if(ConfigFacade.isDebug()){
               Toast.makeText(AppContextHolder5.context(),"11>>scene:"+bundle.getString("scene")+">>position:"+bundle.getString("position"),Toast.LENGTH_LONG).show();
               Log.e("login模块","注册-->场景位置-->11>>scene:"+bundle.getString("scene")+">>position:"+bundle.getString("position"));
           }
           // sku comes from Bundle.getInt, which yields 0 when the key is absent. The "-1" strings
           // and the -1 int are passed the same way in all three branches.
           XnTongjiUtils.setRegisterParams(AppContextHolder5.context(),
                   bundle.getInt("sku"),
                   bundle.getString("scene"),
                   bundle.getString("position"),
                   PerfectWeixinHelper.getSerialNumber(),
                   "-1",
                   getView().getPhone(),
                   "-1",
                   -1,
                   bundle.getString("chatId"),
                   bundle.getString("optionIds")
                   );
           Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->getWX:" + "-1" +
                   ",getIsPlan:" + "-1");
        }else if(!TextUtils.isEmpty(CommonParamsHelper.getTongjiParams())){
           // The second source is the stored statistics JSON from CommonParamsHelper, parsed with
           // Gson into a TongjiParamsEntity whose sku, scene, position, chatId and optionIds fill
           // the same slots.
           TongjiParamsEntity paramsEntity=new Gson().fromJson(CommonParamsHelper.getTongjiParams(),TongjiParamsEntity.class);
           XnTongjiUtils.setRegisterParams(AppContextHolder5.context(),
                   paramsEntity.getSku(),
                   paramsEntity.getScene(),
                   paramsEntity.getPosition(),
                   PerfectWeixinHelper.getSerialNumber(),
                   "-1",
                   getView().getPhone(),
                   "-1",
                   -1,
                   paramsEntity.getChatId(),
                   paramsEntity.getOptionIds()
                   );
           if(ConfigFacade.isDebug()){
               Toast.makeText(AppContextHolder5.context(),"22>>scene:"+paramsEntity.getScene()+">>position:"+paramsEntity.getPosition(),Toast.LENGTH_LONG).show();
               Log.e("login模块","注册-->场景位置-->22>>scene:"+paramsEntity.getScene()+">>position:"+paramsEntity.getPosition());
           }
           Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");
       }else{
           // This fallback runs when neither source has data: sku -1, scene "other", position
           // "r_other", and empty chatId and optionIds.
           XnTongjiUtils.setRegisterParams(AppContextHolder5.context(),
                   -1,
                   "other",
                   "r_other",
                   PerfectWeixinHelper.getSerialNumber(),
                   "-1",
                   getView().getPhone(),
                   "-1",
                   -1,
                   "",
                   ""
                   );
           if(ConfigFacade.isDebug()){
               Toast.makeText(AppContextHolder5.context(),"33>>scene:other>>position:r_other",Toast.LENGTH_LONG).show();
               Log.e("login模块","注册-->场景位置-->22>>scene:other>>position:r_other");
           }
           Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");
        }
        // Every value is read from the view at this moment, except the source constant, the
        // CommonUtils2 unique ID and the fixed 1.
        getModel().userRegister(getView().getPhone(), getView().getPW(), getView().getInputNick(), LoginConstants.REGISTER_SOURCE, CommonUtils2.getUniqueID(AppContextHolder5.context()), getView().getCode(), 1, new MVPModelCallbacks<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity obj) {
                Log.e("login模块","注册-->用户注册-->RegisterSetNickPresenter-->userRegist-->onSuccess:");
                //注册成功
                LoginConstants.is_register_login=true;
                // Runs after the login flag is set and before registerSuccess. It only starts the
                // status request, whose answer is handled in the observer below.
                alreadyResgiter(obj.getMobile());
                getView().registerSuccess(obj);
            }

            @Override
            public void onException(BaseModel model) {
                getView().registerError();
                // Both failure callbacks record the same statistics event before showing their
                // message.
                UmengTJHelper.tjRegisterErrorUmg("手机号注册失败");
                ToastUtils.showCenterMessage(model.getStateInfo());
                Log.e("login模块","注册-->用户注册-->RegisterSetNickPresenter-->userRegist-->onException:" + model.getStateInfo());
            }

            @Override
            public void onError(Throwable e) {
                getView().registerError();
                UmengTJHelper.tjRegisterErrorUmg("手机号注册失败");
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块","注册-->用户注册-->RegisterSetNickPresenter-->userRegist-->onError:" + e.getMessage());

            }

            // Queries the integral service's checkRegister for the new account's mobile with a
            // fixed 0 and stores the Boolean answer in CommonParamsHelper.register4Q3. Errors and
            // exceptions go to BaseObserver's own handling, so they never reach the view.
            void alreadyResgiter(String mobile) {
                ServiceGenerator.getIntegralService(RestClassApi.class)
                        .checkRegister(mobile, 0)
                        .compose(RxSchedulers.compose())
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean aBoolean) {
                                CommonParamsHelper.register4Q3 = aBoolean;
                            }
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                            @Override
                            protected void onException(BaseModel model) {
                                super.onException(model);
                            }
                        });
            }
        });
    }

}
