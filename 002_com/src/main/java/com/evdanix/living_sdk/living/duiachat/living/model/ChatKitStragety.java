/*
 * Contract shared by the chat backends: setup, the local user's name, sending a message along with
 * the viewer's info, and turning rich text into a Spanned for display.
 */
package com.evdanix.living_sdk.living.duiachat.living.model;

import android.text.Spanned;

import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.entity.LivingInfoBean;

public interface ChatKitStragety {
    void init();
    String getUserName();
    boolean sendMessage(LivingInfoBean livingInfo, DuiaChatMessage msg);
    Spanned transRichText(String richText);
}
