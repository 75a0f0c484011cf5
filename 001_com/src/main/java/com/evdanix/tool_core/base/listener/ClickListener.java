package com.evdanix.tool_core.base.listener;

import unnamed.OnViewClickListener2;

/**
 * 点击回调，同 unnamed.OnViewClickListener2。
 */
public interface ClickListener extends OnViewClickListener2 {
}
