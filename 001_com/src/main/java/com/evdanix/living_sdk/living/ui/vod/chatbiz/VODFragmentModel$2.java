/*
 * Orders VodChatMessageItem objects by their time strings parsed as long, ascending, so "9" sorts
 * before "10" although a text comparison would reverse them. A null or non-numeric time makes
 * Long.parseLong throw NumberFormatException.
 */
package com.evdanix.living_sdk.living.ui.vod.chatbiz;

import com.evdanix.living_sdk.living.chat.vod.VodChatMessageItem;

import java.util.Comparator;

class VODFragmentModel$2 implements Comparator<VodChatMessageItem> {
    final VODFragmentModel this$0;

    VODFragmentModel$2(VODFragmentModel model) {
        this.this$0 = model;
    }

    @Override
    public int compare(VodChatMessageItem vodChatMessageItem, VodChatMessageItem t1) {
        if (Long.parseLong(vodChatMessageItem.getTime())>Long.parseLong(t1.getTime())) {
            return 1;
        } else if (Long.parseLong(vodChatMessageItem.getTime())<Long.parseLong(t1.getTime())) {
            return -1;
        }
        return 0;
    }

}
