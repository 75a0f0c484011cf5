package com.evdanix.tool_core.base;

import unnamed.OnViewClickListener2;

/**
 * 点击回调，同 unnamed.OnViewClickListener2。
 */
public interface OnViewClickListener extends OnViewClickListener2 {
}
