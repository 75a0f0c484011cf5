/*
 * Called each time the error view shows, with a ViewHolder around it.
 */
package com.evdanix.bangcore.widget.statumanager;

/**
 * 状态视图显示前的回调，可在 viewHolder 上设置文字、点击等。
 */
public interface StatusViewConvertListener {
    void onConvert(ViewHolder viewHolder);
}
