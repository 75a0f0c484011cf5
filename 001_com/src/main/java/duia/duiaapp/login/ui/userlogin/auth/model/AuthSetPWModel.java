/*
 * Network model that submits a third-party account registration, including the avatar file, and
 * returns the created user through the callback. Unlike the sibling models, it gets its
 * RestClassApi from MyServiceGenerator instead of ServiceGenerator.
 */
package duia.duiaapp.login.ui.userlogin.auth.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.net.MyServiceGenerator;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthSetPWModel extends BaseMvpModel<RestClassApi> implements IAuthModel.IRegisterUserRegistModel {

    @Override
    protected RestClassApi initApi() {
        return MyServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void thirdUserRegister(String mobile, String password, String nickName, String registerSource, String uniqueID, String vcode,
                                  int state,String thirdPartyId,int sex,File headUrl,String unionId,String accessToken,
                                  MVPModelCallbacks<UserInfoEntity> mCallBack) {
        // The avatar is sent as an image/png body built from the file. OkHttp reads a file body
        // when the request is written, so the file must still exist after this method returns.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), headUrl);
        // Besides the caller's values, the request fixes 0 after the mobile number and appends
        // Constants.APPTYPE and 1.
        deploy(getApi().otherUsersRegistV2(mobile, 0, password,nickName,registerSource,uniqueID,vcode,state,thirdPartyId,sex,requestBody,unionId,accessToken, Constants.APPTYPE,1),mCallBack);
    }
}
