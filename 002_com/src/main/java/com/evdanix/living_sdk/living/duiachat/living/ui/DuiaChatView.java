/*
 * Screen-side contract the chat presenter drives: opening and closing input, switching the pager,
 * showing received messages, and reflecting picked expressions, gifts and the chat filter state.
 */
package com.evdanix.living_sdk.living.duiachat.living.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;

public interface DuiaChatView {


    void openInput();

    void closeInput();

    void openViewPager(int type);

    void onMessage(DuiaChatMessage message);

    void onSelectExp(String symbol, Drawable drawable);

    void onSelectGift(String id, Drawable drawable, View cover);

    void onChatFilter(boolean isopen);
}
