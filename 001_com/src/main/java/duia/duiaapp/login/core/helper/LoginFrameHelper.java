/*
 * Implements LoginService so other modules can read the current user's data through the interface.
 * Most methods forward straight to the LoginUserInfoHelper singleton. getMobileRsa encrypts the
 * phone number, getUserPic maps the stored picture through PicUrlHelper2, and getCustomJson
 * returns null.
 */
package duia.duiaapp.login.core.helper;

import unnamed.PicUrlHelper2;
import unnamed.CommonUtils2;
import unnamed.LoginService;

public class LoginFrameHelper implements LoginService {


    @Override
    public int getUserType() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getType();
    }

    @Override
    public String getMobile() {
        return LoginUserInfoHelper.getInstance().getUserMobile();
    }

    @Override
    public String getMobileRsa() {
        // Encrypts the mobile number with the embedded public key only when
        // CommonUtils2.checkString accepts it; otherwise the method returns an empty string.
        String mobile = getMobile();
        if(CommonUtils2.checkString(mobile)){
            return CommonUtils2.RSAEncrypt(mobile,"MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==");
        }
        return "";
    }

    @Override
    public String getUserName() {
        return LoginUserInfoHelper.getInstance().getUserName();
    }

    @Override
    public long getUserId() {
        return LoginUserInfoHelper.getInstance().getUserId();
    }

    @Override
    public long getAdminId() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getAdminId();
    }

    @Override
    public long getLTUserId() {
        // Returns the same value as getUserId.
        return LoginUserInfoHelper.getInstance().getUserId();
    }

    @Override
    public String getUserPic() {
        return PicUrlHelper2.getPicUrl(LoginUserInfoHelper.getInstance().getUserPic());
    }

    @Override
    public boolean isLogin() {
        return LoginUserInfoHelper.getInstance().isLogin();
    }

    @Override
    public String getStudentName() {
        return LoginUserInfoHelper.getInstance().getStudentName();
    }

    @Override
    public String getSid() {
        return LoginUserInfoHelper.getInstance().getSid();
    }

    @Override
    public long getStudentId() {
        return LoginUserInfoHelper.getInstance().getStudentId();
    }

    @Override
    public String getLoginToken() {
        return LoginUserInfoHelper.getInstance().getLoginToken();
    }

    @Override
    public String getPassWord() {
        return LoginUserInfoHelper.getInstance().getUserPassWord();
    }

    @Override
    public String getCustomJson() {
        return null;
    }

    @Override
    public boolean isVip() {
        return LoginUserInfoHelper.getInstance().isVip();
    }

    @Override
    public boolean isSkuVip(long sku) {
        // Maps the sku check to the tiku VIP lookup, while isClassSkuVip below uses isVipSku.
        return LoginUserInfoHelper.getInstance().isTikuVipSku(sku);
    }

    @Override
    public boolean isClassSkuVip(long csku) {
        return LoginUserInfoHelper.getInstance().isVipSku(csku);
    }




}
