/*
 * Presenter between the chat view and the chat kit strategy. init builds the message model, then
 * after a 300 ms delay on the main thread it creates the ChatKitProxy and registers the listener
 * on the living kit proxy. Incoming messages flow from the kits through chatListener, are filtered
 * by ChatKitTools and reach the view. Outgoing messages go through MessageModel, which picks a
 * send path from the action config. The remaining methods forward UI actions to the view or start
 * sharing, consulting and statistics calls.
 */
package com.evdanix.living_sdk.living.duiachat.living.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;

import com.evdanix.living_sdk.core.helper.XNHelper;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.core.util.ShareContentUtils;
import com.evdanix.living_sdk.core.util.SysUtils;
import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitProxy;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitStragety;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatManager;
import com.evdanix.living_sdk.living.duiachat.living.model.MessageModel;
import com.evdanix.living_sdk.living.duiachat.living.ui.DuiaChatView;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.tongji.api.TongJiApi;

public class DuiaChatPresenter {


    private MessageModel msgModel;
    private DuiaChatView duiaChatView;
    private ChatKitStragety chatKit;
    private LivingInfoBean livingInfo;
    /**
     * Action config read from ChatManager during init and passed to the ChatKitProxy.
     */
    private int kit_actionConfig = 0;


    public DuiaChatPresenter(DuiaChatView duiaChatView) {
        this.duiaChatView = duiaChatView;

    }

    public void init(LivingInfoBean info) {
        this.livingInfo = info;
        final DuiaLivingKitProxy kitProxy = ChatManager.get().getKitProxy();
        msgModel = new MessageModel();
        msgModel.init(livingInfo.getActionConfig());
        kit_actionConfig = ChatManager.get().getKit_ActionConfig();
        // chatKit stays null until this posted task runs, so sendMessage and transRichText rely on
        // it having run. The kit proxy used here is the one captured when init was called.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                chatKit = new ChatKitProxy(kit_actionConfig, kitProxy, chatListener);
                chatKit.init();
                kitProxy.setDuiaChatListener(chatListener);
            }
        }, 300);

    }

    public void destroy(){
        ChatManager.get().destroy();
    }


    private DuiaChatListener chatListener = new DuiaChatListener() {
        @Override
        public void onHaveMessage(DuiaChatMessage msg) {
            // ChatKitTools.onHaveMessage may return null; the message is then dropped and the view
            // sees nothing.
            DuiaChatMessage message = ChatKitTools.onHaveMessage(msg);
            if (message!=null){
                duiaChatView.onMessage(message);
            }

        }
    };


    public void sendMessage(Context c, DuiaChatMessage msg) {
        Logger.e("-----sendMessage----" + msg.toString());
        // Action 1 in the living info's action config selects the sendYDMessage path, otherwise
        // sendNormalMessage is used. Both receive the same kit and listener.
        if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 1)) {
            msgModel.sendYDMessage(c, livingInfo, chatKit, chatListener, msg);
        } else {
            msgModel.sendNormalMessage(c, livingInfo, chatKit, chatListener, msg);
        }

    }

    public void onSelectExp(String symbol, Drawable drawable) {
        duiaChatView.onSelectExp(symbol, drawable);
    }

    public void onSelectGift(String symbol, Drawable drawable, View view) {
        duiaChatView.onSelectGift(symbol, drawable, view);
    }

    public void openInput() {
        duiaChatView.openInput();

    }

    public void closeInput() {
        duiaChatView.closeInput();

    }

    public void openViewPager(int type) {
        duiaChatView.openViewPager(type);
    }

    public Spannable convetToSpan(String msgStr) {

        return ChatKitTools.convetToSpan(msgStr);
    }

    public Spanned transRichText(String rich, String content) {
        // Chooses which text to render. If rich holds no escaped closing span tag, content
        // replaces it when rich is not longer: rich "hi" with content "hi!" renders "hi!". If rich
        // holds such a tag, content is always used.
        if (!rich.contains("&lt;/span")) {
           if (rich.length()<=content.length()){
               rich=content;
           }
        } else {
            rich=content;
        }
        return chatKit.transRichText(rich);

    }

    public void onShareMSG(Activity activity) {
        if (livingInfo != null) {
            String title = livingInfo.getTitle();
            // Titles longer than 9 characters are cut to their first 9 characters plus "...", so a
            // 12-character title shows 9 characters and the ellipsis.
            if (StringUtils.subStrNull(title).length() > 0 && title.length() > 9) {
                title = title.substring(0, 9) + "...";
            }
            String linkUrl = "http://www.vendor.example/videoLive/public/govod/multiGovod?sku=" + livingInfo.getSkuId() + "&isSkuIndex=1";
            int type = 1;
            // Share type is 1 when action 1 is in the config and 2 otherwise, the same test
            // sendMessage uses to pick its path.
            if (!LivingVodHelper.containAction(livingInfo.getActionConfig(), 1)) {
                type = 2;
            }
            ShareContentUtils.showLivingContent(activity, title, livingInfo.getSkuName(), linkUrl, type, livingInfo.getClassName());
        }
    }

    public void onConsultMSG(Context context) {
        // Opens the consult entry for this sku with two fixed label strings; livingInfo must
        // already have been set by init.
        XNHelper.living2XN(context, livingInfo.getSkuId(), "直播咨询", "直播底部");
    }



    public void onChatFilter(boolean isopen) {
        duiaChatView.onChatFilter(isopen);
    }

    /**
     * 直播，录播页面底部 私信统计
     */
    public void tongJi(int type, Context mContext) {
        // Only type 0 is reported. A negative user id is sent as 0, so -1 becomes 0.
        if (type == 0) {
            int userId = LVDataTransfer.getInstance().getLvData().userID;
            if (userId<0){
                userId=0;
            }
            TongJiApi.trackLiveContactAdd(userId, LVDataTransfer.getInstance().getLvData().id, livingInfo.getSkuId(), SysUtils.getMacStr(mContext), type);
        }

    }


}
