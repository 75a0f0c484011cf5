package duia.living.sdk.core.helper.jump;

/**
 * The user part of the live SDK's play data: the same fields as the app's
 * {@link com.evdanix.module_frame.living.APPLVDataBase}, whose JSON the app hands over (APPLivingVodHelper) and this
 * SDK reads into a {@link LivingVodBean}.
 */
public class LVDataBase {
    public int userID = -1;
    //密码
    public String userPassWord;
    //头像URL
    public String picUrl;
    //用户名
    public String username;
    //真实姓名
    public String realname;
    public boolean isLogin;
}
