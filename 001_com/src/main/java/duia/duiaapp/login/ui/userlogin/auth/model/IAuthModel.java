/*
 * Holder class that groups model contracts for the auth screens. Its only nested interface
 * declares the third-party registration call that AuthSetPWModel implements, which reports the new
 * user through MVPModelCallbacks.
 */
package duia.duiaapp.login.ui.userlogin.auth.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.core.model.UserInfoEntity;

import java.io.File;

import unnamed.ModelLifecycle;

public class IAuthModel {

    public  interface  IRegisterUserRegistModel extends ModelLifecycle {
        void thirdUserRegister(String mobile, String password, String nickName, String registerSource, String uniqueID, String vcode,
                               int state,String thirdPartyId,int sex,File headUrl,String unionId,String accessToken,MVPModelCallbacks<UserInfoEntity> mCallBack);
    }

}
