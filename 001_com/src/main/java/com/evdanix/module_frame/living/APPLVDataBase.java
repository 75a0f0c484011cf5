package com.evdanix.module_frame.living;

/**
 * 直播与回放数据里的用户信息，同直播 SDK 的 LVDataBase。
 */
public class APPLVDataBase {
    /**
     * -1 until a user id is filled in.
     */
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
