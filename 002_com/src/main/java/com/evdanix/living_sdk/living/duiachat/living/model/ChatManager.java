/*
 * Lazily created process-wide singleton holding the chat settings other chat code reads: the chat
 * version and CC login type from LivingUtils, the player kit, and that kit's action config. init
 * loads these values and the emoticon resources; before it runs, the action config is 0 and the
 * other fields are null. destroy releases the resources and drops the kit but keeps the version,
 * login type and action config. getEmojiMap chooses the Gensee emoticon map only for config 32
 * with version "v_old", and the standard map otherwise.
 */
package com.evdanix.living_sdk.living.duiachat.living.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.evdanix.library.share.ToastHelper;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.LivingUtils;

import java.util.Map;

public class ChatManager {
    private String chat_version;
    private int kit_actionConfig = 0;
    private String cc_login_type;
    private DuiaLivingKitProxy kitProxy;

    private ChatManager() {
    }

    private static class SingletonHolder {
        public static final ChatManager INSTANCE = new ChatManager();
    }
    public static ChatManager get(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化聊天配置与表情资源
     * @param context
     * @param playerInterface
     */
    public void init(Context context, DuiaPlayerInterface.DuiaPlayingInterface playerInterface){
        chat_version = LivingUtils.getDuiaChatVersion(context);
        cc_login_type = LivingUtils.getCCLoginType(context);
        Logger.e("-------"+chat_version);
        ChatKitTools.initResouse(context);
        // A player of any other type leaves the kit and action config as they were and shows a
        // toast; the version strings and emoticon resources are loaded either way.
        if(playerInterface instanceof DuiaLivingKitProxy){
            kitProxy = (DuiaLivingKitProxy) playerInterface;
            kit_actionConfig = kitProxy.getKit_ActionConfig();
        }else{
            Logger.X.e("DUIA_ChatManager","ChatManager init() playKit 类型异常");
            ToastHelper.showShort("异常！请稍后重新进入");
        }
    }

    /**
     * 释放表情资源与播放器引用
     */
    public void destroy(){
        ChatKitTools.destroy();
        kitProxy = null;
    }
    public DuiaLivingKitProxy getKitProxy(){
        return kitProxy;
    }
    public int getKit_ActionConfig(){
        return kit_actionConfig;
    }
    public String getChat_version(){
        return chat_version;
    }
    public String getCc_login_type(){
        return cc_login_type;
    }

    public Map<String, Drawable> getEmojiMap() {
        return LivingVodHelper.containAction(kit_actionConfig,32) && "v_old".equalsIgnoreCase(chat_version)? ChatKitTools.getDuiaGenseeEMap():ChatKitTools.getDuiaEMap();
    }
}
