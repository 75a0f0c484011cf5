package com.evdanix.tool_core.base.callback;

import unnamed.TextViewChangesListener;

/**
 * 文本变化回调，同 unnamed.TextViewChangesListener。
 */
public interface OnTextChangesListener extends TextViewChangesListener {
}
