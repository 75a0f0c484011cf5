/*
 * Holds the login switches. The one-key login status and supplier are process-wide static fields
 * written by LoginCreater's switch request. Other switches are read from OnlineConfigAgent's
 * remote configuration. The lazily created singleton instance carries no state of its own.
 */
package duia.duiaapp.login.core.helper;

import android.text.TextUtils;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;

import unnamed.AppContextHolder5;

public class LoginOnlineHelper {

    //是否开启一键登录 0：关闭 1：开启
    public static int status=0;

    //1:闪验 2：极光
    public static int supplier=1;

    /**
     * 静态实例
     */
    private static volatile LoginOnlineHelper mInstance;
    /**
     * 私有构造方法
     */
    private LoginOnlineHelper(){

    }

    /**
     * 获取单例
     */
    public static LoginOnlineHelper getInstance(){
        if(mInstance == null){
            synchronized (LoginOnlineHelper.class){
                if(mInstance == null){
                    mInstance = new LoginOnlineHelper();
                }
            }
        }
        return mInstance;
    }

    //是否开启验证身份找回密码
    //True 开启
    public void isOpenVerifyIdentity(OnlineConfigAgent.OnlineConfigListener listener) {
         // Returns nothing; it only triggers a refresh of the online config, and the caller reads
         // the outcome through the listener.
         OnlineConfigAgent.getInstance().updateOnlineConfig(AppContextHolder5.context(),listener);
    }

   //获取登录注册的是否展示微信的开关
    public boolean getIsOpenRegisterWeixin() {
        String isOpenRegisterWeixin = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder5.context(), "isOpenRegisterWeixin");
        // Only the exact string "true" gives true; a missing, empty or any other value gives
        // false.
        return TextUtils.isEmpty(isOpenRegisterWeixin)?false:isOpenRegisterWeixin.equals("true")?true:false;
    }

    public void setOpenOnekeyLoginStatus(int status1) {
        status=status1;
    }

    public void isSYOrJp(int split) {
       supplier = split;
    }

    public boolean isSYlogin(){
        // Any supplier other than 2 counts as the first supplier, including the default 1 and
        // unexpected values such as 0 or 3.
        return supplier!=2;
    }


    public boolean isOpenOnekeyLogin() {
        // Only status 1 means open; the default 0 and any other value mean closed.
        return status==1;
    }
}
