/*
 * Long-press counterpart of OnItemClickListener, taking the same position, item and type
 * arguments.
 */
package com.evdanix.ai_class.ui.mycertificate.bean;

/**
 * 列表条目长按回调，type 为长按的区域或行为编号。
 */
public interface OnItemLongClickListener<T> {

    void OnItemLongClick(int position, T t, int type);
}
