package com.evdanix.tool_core.base.listener;

/**
 * 文本变化回调，同 unnamed.TextViewChangesListener。
 */
public interface TextViewChangesListener extends unnamed.TextViewChangesListener {
}
