/*
 * Chat strategy backed by a DWLive session. It sends public chat text through the DWLive handle
 * given at construction, and turns incoming text into spans with face images through ChatKitTools.
 * How outgoing text is prepared depends on the login type kept by the ChatManager singleton.
 */
package com.evdanix.living_sdk.living.duiachat.living.model.cctools;

import android.content.Context;
import android.text.Spanned;

import com.bokecc.sdk.mobile.live.DWLive;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitStragety;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatManager;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;

public class DWCCChatKit implements ChatKitStragety {
    DWLive dwLive;
    DuiaChatListener chatListener;

    public DWCCChatKit(DWLive dwLive, DuiaChatListener duiaChatListener) {
        this.dwLive = dwLive;
        this.chatListener = duiaChatListener;
    }

    @Override
    public void init() {

    }

    @Override
    public String getUserName() {
        // Reads the value saved under "name" in the private "NAME_SHARED" preferences of the
        // application context, and returns an empty string when nothing was saved.
        String userName = ApplicationsHelper.context().getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE).getString("name", "");
        return userName;
    }


    @Override
    public boolean sendMessage(LivingInfoBean livingInfo,final DuiaChatMessage msg) {
        final String msgStr = msg.getStr_text();
        String contentRichText;
        // When the ChatManager login type equals "2", the raw text goes out unchanged. For any
        // other value, including null, ChatKitTools.onSendText first builds the text from the
        // living info. The result is always true.
        if ("2".equals(ChatManager.get().getCc_login_type())){
            contentRichText=msgStr;
        }else {
            contentRichText=ChatKitTools.onSendText(livingInfo,msgStr);
        }
        this.dwLive.sendPublicChatMsg(contentRichText);
        return true;
    }





    @Override
    public Spanned transRichText(String msgStr) {
        String msg = ChatKitTools.strToDenoise(msgStr);
        Spanned spanned = ChatKitTools.parseFaceMsg(msg);
        return spanned;
    }

}
