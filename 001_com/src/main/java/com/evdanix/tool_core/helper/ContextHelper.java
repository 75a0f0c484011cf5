package com.evdanix.tool_core.helper;

import unnamed.AppContextHolder3;

/**
 * 应用 Context，同 unnamed.AppContextHolder3。
 */
public class ContextHelper extends AppContextHolder3 {
}
