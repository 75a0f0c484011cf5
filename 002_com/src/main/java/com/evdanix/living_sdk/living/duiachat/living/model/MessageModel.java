/*
 * Sends chat messages only after a content check, by one of two paths. sendYDMessage asks the
 * server through ServerApi.verifyMsg and falls back to sendNormalMessage on an exception or
 * failure. sendNormalMessage checks the text against a cached sensitive-word string through
 * ChatUtil.checkChat. A message that fails either check is never given to the kit; instead, its
 * rich form is built with ChatKitTools.onSendText and it goes straight to the listener's
 * onHaveMessage.
 */
package com.evdanix.living_sdk.living.duiachat.living.model;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.tool_core.net.ACache;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.duiachat.living.util.ChatUtil;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;

public class MessageModel {
    /**
     * Stays empty until a cache read returns a value; counter_sensitive limits how many reads are
     * tried.
     */
    private String str_sensitive = "";
    private int counter_sensitive = 0;

    public void init(int actionConfig) {
        getSensitive(actionConfig);
    }
    /**
     * Reads the cache at most three times in total while the result stays empty, using
     * LIVING_OPEN_FREE when containAction matches 1 and LIVING_CLASS otherwise. If all three reads
     * come back empty, later calls return that empty or null value without reading again. Once the
     * value is set, it is returned even when a later call passes a different actionConfig.
     */
    public String getSensitive(int actionConfig) {
        if(TextUtils.isEmpty(str_sensitive) && counter_sensitive<3){
            ACache aCache = ACache.get(ApplicationsHelper.context());
            str_sensitive = LivingVodHelper.containAction(actionConfig,1)?aCache.getAsString("LIVING_OPEN_FREE"):aCache.getAsString("LIVING_CLASS");
            counter_sensitive++;
        }
        return str_sensitive;
    }

    /**
     * 处理消息的发送，使用本地敏感词验证
     */
    public void sendNormalMessage(Context context,final LivingInfoBean livingInfo, final ChatKitStragety chatKit, final DuiaChatListener chatListener, final DuiaChatMessage msg){
        String sensitive = getSensitive(livingInfo.getActionConfig());
        if(ChatUtil.checkChat(msg.getStr_text(),context,sensitive)){//包含敏感词汇，不予发送
            sendBadMessage(livingInfo,chatKit,chatListener,msg);
        }else {
            chatKit.sendMessage(livingInfo,msg);
        }
    }
    /**
     * 处理消息的发送，先由服务端校验，失败时改用本地验证
     * @param context
     * @param livingInfo
     * @param chatKit
     * @param chatListener
     * @param msg
     */
    public void sendYDMessage(final Context context,final LivingInfoBean livingInfo, final ChatKitStragety chatKit, final DuiaChatListener chatListener, final DuiaChatMessage msg){
        new ServerApi().verifyMsg(livingInfo.getSkuId(), msg.getStr_text(),new ApiCallBack<BaseModel<String>>(null) {
            @Override
            public void onSuccess(BaseModel<String> modle) {
                Logger.e(""+modle);
                // Only resInfo "0" or "1" lets the message through; any other value, including
                // null, is treated as rejected.
                if("0".equals(modle.getResInfo()) || "1".equals(modle.getResInfo())){//发
                    chatKit.sendMessage(livingInfo,msg);
                }else{//不发
                    sendBadMessage(livingInfo,chatKit,chatListener,msg);
                }
            }
            @Override
            public void onException(BaseModel modle) {
                Logger.e(""+modle);
                sendNormalMessage(context,livingInfo,chatKit,chatListener,msg);
            }
            @Override
            public void onFailure() {
                sendNormalMessage(context,livingInfo,chatKit,chatListener,msg);
            }
        });
    }

    //未通过验证的消息只回显给本地，不真正发送
    private void sendBadMessage(LivingInfoBean livingInfo, ChatKitStragety chatKit, DuiaChatListener chatListener, DuiaChatMessage msg) {
        final String str_rich = ChatKitTools.onSendText(livingInfo, msg.getStr_text());
        msg.setStr_rich(str_rich);
        if(TextUtils.isEmpty(msg.getSendName())){
            // Concatenating "" turns a null user name into the text "null", so the sender name is
            // never left empty.
            msg.setSendName(chatKit.getUserName()+"");
        }
        chatListener.onHaveMessage(msg);
    }


}
