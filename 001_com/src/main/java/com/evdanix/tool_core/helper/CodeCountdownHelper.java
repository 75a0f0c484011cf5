package com.evdanix.tool_core.helper;

import unnamed.ClassTipStateHelper;

/**
 * 本地保存的登录与班级等状态，同 unnamed.ClassTipStateHelper。
 */
public class CodeCountdownHelper extends ClassTipStateHelper {
}
