/*
 * Callback for a row tap; TeacherDialogueListActivity branches on its type code.
 */
package com.evdanix.ai_class.ui.mycertificate.bean;

/**
 * 列表条目点击回调，type 为点击的区域或行为编号。
 */
public interface OnItemClickListener<T> {

    void OnItemClick(int position, T t, int type);
}
