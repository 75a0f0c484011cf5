package com.evdanix.frame;

import unnamed.UserInfoHelper;

/**
 * 当前登录用户的信息，同 unnamed.UserInfoHelper。
 */
public class XnPreferenceUtil extends UserInfoHelper {
}
