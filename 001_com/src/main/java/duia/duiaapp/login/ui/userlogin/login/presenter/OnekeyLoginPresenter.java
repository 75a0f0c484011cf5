/*
 * Runs one-key login: it first records registration tracking parameters through XnTongjiUtils,
 * then sends the view's login token and verify type to OneKeyLoginModel. It then turns the
 * server's answer into view actions or a face-login start. doTrack takes scene and position from
 * the first source that has them: the LoginIntentHelper bundle, then the JSON saved in
 * ClassTipStateHelper, then fixed "other"/"r_other" defaults. A successful answer with users goes
 * to LoginSucce, and onException routes state -4, -5 and -6 to their own view calls. Every other
 * failure ends in loginError.
 */
package duia.duiaapp.login.ui.userlogin.login.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.xntongji.XnTongjiUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.FaceLoginHelper;
import duia.duiaapp.login.core.helper.LoginConfigHelper;
import duia.duiaapp.login.core.helper.LoginIntentHelper;
import duia.duiaapp.login.core.helper.PerfectWeixinHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.OnekeyUserInfoEntity;
import duia.duiaapp.login.core.model.TongjiParamsEntity;
import duia.duiaapp.login.ui.userlogin.login.model.OneKeyLoginModel;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

import unnamed.AppContextHolder;
import unnamed.ConfigFacade;
import unnamed.ClassTipStateHelper;

public class OnekeyLoginPresenter extends BasePresenter<OneKeyLoginModel,LoginView.IOnekeyLoginView> {
    public OnekeyLoginPresenter(LoginView.IOnekeyLoginView view) {
        super(view);
    }

    @Override
    protected OneKeyLoginModel createModel() {
        return new OneKeyLoginModel();
    }
    /**
     * Passes hpjGeTuiGeKa unchanged as the seventh argument of setRegisterParams, and the only
     * caller here passes "". Serial number and the fixed "-1"/-1 arguments are the same in all
     * three branches, and only sku, scene, position, chatId and optionIds change by source.
     */
    private void doTrack(String hpjGeTuiGeKa){
        Bundle bundle=LoginIntentHelper.getInstance().getBundle();
        // Both scene and position must be non-empty, so a bundle that has only one of them falls
        // through to the saved-params or default branch.
        if(bundle!=null&&!TextUtils.isEmpty(bundle.getString("scene"))&&!TextUtils.isEmpty(bundle.getString("position"))){
            XnTongjiUtils.setRegisterParams(AppContextHolder.context(),
                    bundle.getInt("sku")
                    , bundle.getString("scene")
                    , bundle.getString("position")
                    , PerfectWeixinHelper.getSerialNumber()
                    , "-1"
                    , hpjGeTuiGeKa
                    , "-1"
                    , -1
                    , bundle.getString("chatId")
                    , bundle.getString("optionIds"));
            // Toast and log appear only in debug builds, and the numbered prefix shows which
            // source was used.
            if (ConfigFacade.isDebug()){
                Toast.makeText(AppContextHolder.context(),"11>>>scene:"+bundle.getString("scene")+">>position:"+ bundle.getString("position"),Toast.LENGTH_LONG).show();
                Log.e("login模块","注册-->场景位置-->11>>scene:"+bundle.getString("scene")+">>position:"+ bundle.getString("position"));
            }
            Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->getWX:-1,getIsPlan:-1");
        }
        else {
            // Second source: the saved JSON string is parsed with Gson into TongjiParamsEntity,
            // and its fields fill the same argument slots as the bundle values.
            if(!TextUtils.isEmpty(ClassTipStateHelper.getTongjiParams())){
                TongjiParamsEntity tongjiParamsEntity=new Gson().fromJson(ClassTipStateHelper.getTongjiParams(),TongjiParamsEntity.class);
                XnTongjiUtils.setRegisterParams(AppContextHolder.context(),
                        tongjiParamsEntity.getSku()
                        ,tongjiParamsEntity.getScene()
                        ,tongjiParamsEntity.getPosition()
                        , PerfectWeixinHelper.getSerialNumber()
                        , "-1"
                        , hpjGeTuiGeKa
                        , "-1"
                        , -1
                        , tongjiParamsEntity.getChatId()
                        , tongjiParamsEntity.getOptionIds());
                if (ConfigFacade.isDebug()){
                    Toast.makeText(AppContextHolder.context(),"22>>>scene:"+tongjiParamsEntity.getScene()+">>position:"+ tongjiParamsEntity.getPosition(),Toast.LENGTH_LONG).show();
                    Log.e("login模块","注册-->场景位置-->22>>scene:"+tongjiParamsEntity.getScene()+">>position:"+ tongjiParamsEntity.getPosition());
                }
            }else {
                // Last fallback when neither source has data: sku -1, scene "other", position
                // "r_other", and empty chatId and optionIds.
                XnTongjiUtils.setRegisterParams(AppContextHolder.context(),
                        -1
                        , "other"
                        , "r_other"
                        , PerfectWeixinHelper.getSerialNumber()
                        , "-1"
                        , hpjGeTuiGeKa
                        , "-1"
                        , -1
                        , ""
                        , "");
                if (ConfigFacade.isDebug()){
                    Toast.makeText(AppContextHolder.context(),"33>>>scene:other>>position:r_other",Toast.LENGTH_LONG).show();
                    Log.e("login模块","注册-->场景位置-->22>>scene:other>>position:r_other");
                }
            }
            // Logged whenever the bundle branch is not taken, including when a bundle exists but
            // its scene or position is empty.
            Log.e("login模块","注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");
        }
    }
    /**
     * Tracking parameters are set before the login request is sent, so they are in place by the
     * time any callback runs.
     */
    public void oneKeyLogin() {
        doTrack("");
        // The unique id comes from LoginConfigHelper.initAndGetUniqueId, and the result comes back
        // through one of the three callbacks below.
        getModel().onekeyLogin(getView().getLoginToken(), getView().getVerifyType(), LoginConstants.LOGINTYPE, LoginConstants.REGISTER_SOURCE, LoginConfigHelper.initAndGetUniqueId(), new MVPModelCallbacks<OnekeyUserInfoEntity>() {
            @Override
            public void onError(Throwable throwable) {
                // A transport failure shows the error in the view and reports the failure to the
                // stats helper.
                getView().loginError();
                UmengTJHelper.tjLoginErrorUmg("一键登录失败");
                Log.e("login模块","登录-->人脸密码登录-->OnekeyLoginPresenter-->oneKeyLogin-->onError:"+throwable.getMessage());
            }

            @Override
            public void onException(BaseModel object) {
                if (object.getState() == -4){
                    // State -4 casts getResInfo to OnekeyUserInfoEntity and hands its user info to
                    // thirdSingleSignOn, so a payload of another type throws ClassCastException.
                    getView().thirdSingleSignOn(object.getState(),((OnekeyUserInfoEntity) object.getResInfo()).getUserInfoEntity());
                }
                else if (object.getState() == -6){
                    // State -6 shows the face-check screen and starts face login with -6 and the
                    // returned users.
                    getView().goFaceCheack();
                    FaceLoginHelper.getInstance().startFaceLogin(-6,((OnekeyUserInfoEntity) object.getResInfo()).users);
                }else {
                    if (object.getState() == -5){
                        getView().goFaceCheack();
                        // For -5, when LoginConstants.Internal_permissions is true the users are
                        // passed straight to LoginSucce and face login is skipped; otherwise face
                        // login starts with -5.
                        if(LoginConstants.Internal_permissions){
                            getView().LoginSucce(((OnekeyUserInfoEntity) object.getResInfo()).users);
                        }else {
                            FaceLoginHelper.getInstance().startFaceLogin(-5,((OnekeyUserInfoEntity) object.getResInfo()).users);
                        }
                    }else {
                        // Every state other than -4, -5 and -6 is treated as a plain login
                        // failure.
                        getView().loginError();
                        UmengTJHelper.tjLoginErrorUmg("一键登录失败");
                    }

                }
                // Runs after every exception branch, so each exception state is logged with its
                // state info.
                Log.e("login模块","登录-->人脸密码登录-->OnekeyLoginPresenter-->oneKeyLogin-->onException:"+object.getStateInfo());
            }

            @Override
            public void onSuccess(OnekeyUserInfoEntity object) {
                // A null response or null users is reported as loginError, not as success.
                if(object!=null&&object.users!=null){
                    getView().LoginSucce(object.users);
                    // resultType 2 sets the static is_register_login flag to true after
                    // LoginSucce; nothing here resets it.
                    if(object.resultType==2){
                        LoginConstants.is_register_login=true;
                        Log.e("一键登录",">>>>>>>注册成功啦啦啦啦啦");
                    }
                }else {
                    getView().loginError();
                }
            }
        });
    }
}
