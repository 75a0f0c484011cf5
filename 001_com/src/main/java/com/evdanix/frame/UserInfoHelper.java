package com.evdanix.frame;

/**
 * 当前登录用户的信息，同 unnamed.UserInfoHelper。
 */
public class UserInfoHelper extends unnamed.UserInfoHelper {
}
