/*
 * Holds the user fields inherited by LivingVodBean; userID stays -1 until a caller assigns it.
 */
package com.evdanix.living_sdk.living.ui.helper;

public class LVDataBase {
    public int userID = -1;
    //密码
    public String userPassWord;
    //头像URL
    public String picUrl;
    //用户名
    public String username;
    public boolean isLogin;
    //问问viewerId
    public String viewerId;
}
