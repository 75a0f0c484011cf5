/*
 * Network model for the phone step of password recovery. It RSA-encrypts the phone number with a
 * fixed key literal, and for a reset it also encrypts the new password. It then hands the
 * RestClassApi request to deploy together with the caller's callbacks.
 */
package duia.duiaapp.login.ui.getpw;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import unnamed.CommonUtils2;

/**
 *
 * 发送验证码和找回密码
 */
public class RetrievePhoneModel extends BaseMvpModel<RestClassApi> implements IRetrieveModel.IRegisterPhoneModel {

    @Override
    protected RestClassApi initApi() {
        // Builds the RestClassApi service that getApi returns for both requests.
        return ServiceGenerator.getService(RestClassApi.class);
    }


    @Override
    public void obtainVCode(String phone, int sendType,
                            MVPModelCallbacks<ObtainVcodeBackBean> obtainVcodeModelMVPModelCallbacks) {
        // The number is trimmed before encryption, so a number typed with surrounding spaces
        // encrypts the same as one without them.
        String encryptContent= CommonUtils2.RSAEncrypt(phone.trim(),"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==");
        // The two integer arguments besides sendType are fixed for every call; deploy delivers the
        // outcome to the given callbacks.
        deploy(getApi().obtainVerifyCode(encryptContent, 1, sendType,2), obtainVcodeModelMVPModelCallbacks);
    }

    @Override
    public void forgetPassWord(String phone, String newPWStr, String inputCodeStr,
                               MVPModelCallbacks<String> forgetModelCallbacks) {
        String encryptContentPhone= CommonUtils2.RSAEncrypt(phone.trim(),"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==");
        // The password is trimmed too, so leading or trailing spaces never reach the request; the
        // verification code is sent as given, neither trimmed nor encrypted.
        String encryptContetPsd=CommonUtils2.RSAEncrypt(newPWStr.trim(),"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==");
        deploy(getApi().forgetPassword(encryptContentPhone, encryptContetPsd, inputCodeStr), forgetModelCallbacks);
    }
}
