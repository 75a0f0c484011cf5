/*
 * Picks one concrete chat backend when it is constructed, based on an action-config int, and then
 * forwards each ChatKitStragety call to it unchanged. When LivingVodHelper.containAction matches
 * 32, a GenseeChatKit is built from the proxy's player. When it matches 64 instead, a DWCCChatKit
 * is built from the proxy's DWLive object. If neither matches, the constructor throws
 * IllegalArgumentException, so every constructed proxy has a non-null delegate.
 */
package com.evdanix.living_sdk.living.duiachat.living.model;

import android.text.Spanned;

import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.model.cctools.DWCCChatKit;
import com.evdanix.living_sdk.living.duiachat.living.model.genseetools.GenseeChatKit;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;

public class ChatKitProxy implements ChatKitStragety {
    private ChatKitStragety chatKit;

    public ChatKitProxy(int actionConfig, DuiaLivingKitProxy kitProxy,DuiaChatListener mListener) {
        // 32 is tested first, so a config that matches both 32 and 64 gets the Gensee kit.
        if (LivingVodHelper.containAction(actionConfig,32)) {
            chatKit = new GenseeChatKit(kitProxy.getPlayer(),mListener);
        } else if (LivingVodHelper.containAction(actionConfig,64)) {
            chatKit = new DWCCChatKit(kitProxy.getDWLive(),mListener);
        }else{
            throw new IllegalArgumentException("DuiaException,ChatKit is null,请检查kit_type");
        }
    }

    @Override
    public void init() {
        chatKit.init();
    }

    @Override
    public String getUserName() {
        return chatKit.getUserName();
    }

    @Override
    public boolean sendMessage(LivingInfoBean livingInfo, DuiaChatMessage msg) {
        return chatKit.sendMessage(livingInfo,msg);
    }

    @Override
    public Spanned transRichText(String richText) {
        return chatKit.transRichText(richText);
    }
}
