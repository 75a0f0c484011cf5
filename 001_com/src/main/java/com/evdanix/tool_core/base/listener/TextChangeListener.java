package com.evdanix.tool_core.base.listener;

import unnamed.TextViewChangesListener;

/**
 * 文本变化回调，同 unnamed.TextViewChangesListener。
 */
public interface TextChangeListener extends TextViewChangesListener {
}
