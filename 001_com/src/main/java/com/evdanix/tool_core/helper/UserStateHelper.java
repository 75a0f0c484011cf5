/*
 * Extends the inherited saved-state helper with one static, nullable flag that starts as null.
 */
package com.evdanix.tool_core.helper;

import unnamed.ClassTipStateHelper;

/**
 * 本地保存的登录与班级等状态，同 unnamed.ClassTipStateHelper；hasRegistered 为手机号是否已注册（接口结果）。
 */
public class UserStateHelper extends ClassTipStateHelper {

    public static Boolean hasRegistered;
}
