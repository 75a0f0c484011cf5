/*
 * Handles the verification-code step against the RestClassApi from ServiceGenerator. validateVCode
 * checks a code for a phone, and msgCheck submits the code together with the password, nickname
 * and other registration fields.
 */
package duia.duiaapp.login.ui.userlogin.register.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.UserInfoEntity;

public class RegisterVCodeModel extends BaseMvpModel<RestClassApi> implements IRegisterModel.IRegisterVerifyVcodeModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }


    @Override
    public void validateVCode(String phone, String vcode, MVPModelCallbacks<String> baseModelMVPCallbacks) {
        // Sends a fixed 0 after the phone and a fixed 1 after the code, with the phone passed as
        // given.
        deploy(getApi().checkVcode(phone, 0, vcode,1), baseModelMVPCallbacks);
    }

    @Override
    public void msgCheck(String phone, String validCode, String loginPwd, String nickname, String source, String uniqueId, String serialNumber, String ptmId, boolean isPlan, MVPModelCallbacks<UserInfoEntity> baseModelMVPCallbacks) {
        deploy(getApi().msgCheck(phone,0,validCode,loginPwd,nickname,source,uniqueId,serialNumber,ptmId,isPlan),baseModelMVPCallbacks);
    }

}
