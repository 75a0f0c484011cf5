/*
 * Drives sending and showing chat for a live room, with room and user state read from the
 * LVDataTransfer singleton. sendMessage first runs the model's check: a passing message goes to
 * sendNormalMessage, which honours room mute, reports through the send callback, syncs gift counts
 * and sends over the chat kit; a failing one goes to sendBadMessage, which only tags the message
 * and inserts it into the bottom chat view. treatGiftShow turns live gift messages into queued
 * gift animations and keeps a running gift total in the shared data bean. init stores the view
 * builder, runs the data chain and opens preferences.
 */
package duia.living.sdk.living.chat.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;

import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.core.helper.common.LoggerHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;
import duia.living.sdk.core.model.LivingSendGiftEntity;
import duia.living.sdk.core.widget.LivingOtherAnimView;
import duia.living.sdk.living.chat.kit.ChatContract;
import duia.living.sdk.living.chat.kit.ChatKitProxy;
import duia.living.sdk.living.chat.kit.ChatKitTools;
import duia.living.sdk.living.chat.kit.IChatKitStragety;
import duia.living.sdk.living.chat.model.DuiaChatModel;
import duia.living.sdk.living.chat.view.DuiaBottomChatView;
import duia.living.sdk.living.play.bean.CCLoginMsgBean;
import duia.living.sdk.living.play.chain.LivingDataChain;
import duia.living.sdk.living.play.manager.LivingGiftNoticeManager;
import duia.living.sdk.living.play.playerkit.DataBuilder;
import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.CommonUtils2;
import unnamed.DelayCallback;
import unnamed.MemberInfoFacade;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import unnamed.ViewClickUtils;

/**
 * 聊天presenter层
 */
public class DuiaChatPresenter {
    /**
     * The model does the text check and gift sync; chatKit wraps the player proxy and carries
     * messages that passed.
     */
    private DuiaChatModel mModel;
    private IChatKitStragety chatKit;

    /**
     * Gift drawables keyed by full gift text, taken once when the presenter is built.
     */
    Map<String, Drawable> mapgift;
    SPUtils spUtils;
    ViewBuilder viewBuilder;

    public DuiaChatPresenter(DuiaLivingKitProxy proxy) {
        mModel = new DuiaChatModel();
        chatKit = new ChatKitProxy(proxy);
        mapgift = ChatResourceManager.get().getCompressGiftMap();
    }


    /**
     * Builds the JSON user-agent attached to failed messages when flag 64 is set: VIP flag from
     * 512, platform 1, live flag "public" for flag 1 or "live" for flag 2 (empty otherwise, flag 1
     * first), member level, device id and app type.
     */
    private String getCustomUa() {
        int level = MemberInfoFacade.getMemberLevel(AppContextHolder5.context());
        CCLoginMsgBean cCLoginMsgBean = new CCLoginMsgBean();
        LivingVodBean lvData = LVDataTransfer.getInstance().getLvData();
        int userVIP = lvData.containAction(512) ? 1 : 0;//是否是vip
        String liveFlag = "";//liveFlag=public/live 公开课，直播
        if (lvData.containAction(1))
            liveFlag = "public";
        else if (lvData.containAction(2))
            liveFlag = "live";
        cCLoginMsgBean.setUserVip(userVIP);//是否是vip
        cCLoginMsgBean.setPlatform(1);//登录平台
        cCLoginMsgBean.setLiveFlag(liveFlag);//liveFlag=public/live 公开课，直播
        cCLoginMsgBean.setLevel(level);//VIP级别
        cCLoginMsgBean.setImeiCode(CommonUtils2.getUniqueID(AppContextHolder5.context()));//手机的唯一识别码
        cCLoginMsgBean.setAppType(LivingCreater.getInstance().appType);//appType
        Gson gson = new Gson();
        return gson.toJson(cCLoginMsgBean);
    }

    /**
     * With flag 64 the message gets chat type 2 and the custom user-agent; otherwise chat type 1,
     * and both plain and rich text are replaced by the output of ChatKitTools.onSendText. VIP
     * users get the VIP marker appended to their name, the same marker DanmuUtil strips.
     */
    private void sendBadMessage(final DuiaBottomChatView chatView, DuiaChatMessage messageBody, int giftNum, final ChatContract.ChatSendCallBack chatSendCallBack) {

        if (LVDataTransfer.getInstance().getLvData().containAction(64)) {
            messageBody.setChatType(2);

            String cCCustomUa = getCustomUa();
            messageBody.setCCCustomUa(cCCustomUa);
        } else {
            messageBody.setChatType(1);
            String str = ChatKitTools.onSendText(messageBody.getStrText());
            messageBody.setStrRich(str);
            messageBody.setStrText(str);
        }
        if (LVDataTransfer.getInstance().getLvData().containAction(512)) {//vip
            String vipName = ChatResourceManager.VIP;
            messageBody.setSendName(LVDataTransfer.getInstance().getLvData().username + vipName);
        }
        messageBody.setUserRole("self");
        // This path passes true as the third callback argument, where sendNormalMessage passes
        // false.
        if (null != chatSendCallBack)
            chatSendCallBack.sendMsgCallBack(messageBody, true, true);
        //自己发送的消息没有头像，所以加上
        messageBody.setHeadImg(LVDataTransfer.getInstance().getLvData().picUrl);
        chatView.onBottomHaveMessage(messageBody);//往聊天列表插入我自己发送的消息


    }

    private void sendNormalMessage(DuiaChatMessage messageBody, int giftNum, final ChatContract.ChatSendCallBack chatSendCallBack) {

        // In a muted room a centred toast is shown and nothing else happens: no callback, no gift
        // sync, no send.
        if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "老师禁止聊天");
            return;
        }
        if (null != chatSendCallBack)
            chatSendCallBack.sendMsgCallBack(messageBody, true, false);//自己发送的信息notSelfMessage为false

        // Gift sync runs only for a positive giftNum and a non-empty teacherId; a teacherId or
        // courseId that is not a number makes parseInt throw before chatKit.sendMessage is
        // reached.
        if (giftNum > 0
                && !android.text.TextUtils.isEmpty(LVDataTransfer.getInstance()
                .getLvData().teacherId)
                && !StringUtils.subStrNull(LVDataTransfer
                .getInstance().getLvData().teacherId).equals("")) {
            int teacherId = Integer
                    .parseInt(LVDataTransfer.getInstance()
                            .getLvData().teacherId);
            int courseId = Integer.parseInt(""
                    + LVDataTransfer.getInstance().getLvData().courseId);
            mModel.sendGiftNumSyncRemote(teacherId, courseId, giftNum);//送礼物服务器记录
        }

        // Runs after the callback and after the gift sync call, which returns without waiting for
        // the server.
        chatKit.sendMessage(messageBody);//底层聊天通道

    }

    /**
     * Runs a new LivingDataChain over both builders, starting with null, then opens the
     * "living_sp" preferences.
     */
    public void init(ViewBuilder viewBuilder, DataBuilder dataBuilder) {
        this.viewBuilder = viewBuilder;
        LivingDataChain chain = new LivingDataChain();
        chain.init(viewBuilder, dataBuilder);
        chain.proceed(null);
        this.spUtils = new SPUtils(AppContextHolder5.context(), "living_sp");
    }

    public void sendMessage(final DuiaBottomChatView chatView, final DuiaChatMessage messageBody, final int giftNum, final ChatContract.ChatSendCallBack chatSendCallBack) {
        // 1 for a public class; the model decides the path, and for checked text the chosen send
        // method runs only when the network reply arrives.
        int liveType = LVDataTransfer.getInstance().getLvData().containAction(1) ? 1 : 0;//是否是公开课
        mModel.checkMessage(liveType, messageBody, new DuiaChatModel.checkMsgCallback() {
            @Override
            public void onSuccess(DuiaChatMessage t) {
                sendNormalMessage(t, giftNum, chatSendCallBack);
            }

            @Override
            public void onFailed(DuiaChatMessage t) {
                sendBadMessage(chatView, t, giftNum, chatSendCallBack);

            }
        });
    }

    public void treatGiftShow(DuiaChatMessage duiaChatMessage, final ViewBuilder viewBuilder) {
        // Only live messages of type 1 make an animation; any exception, such as from a null
        // message, is printed and dropped.
        try {
            if (duiaChatMessage.getHistoryType())//如果是历史消息，不需要显示礼物动画
                return;
            LivingSendGiftEntity entity = new LivingSendGiftEntity();

            if (duiaChatMessage.getMsgType() == 1) {
                if (null != mapgift) {
                    if (duiaChatMessage.getMessage() != null) {
                        Drawable drawable = mapgift.get(duiaChatMessage.getMessage().toString());
                        if (null != drawable) {
                            entity.setGiftDrawable(drawable);
                        }
                    }
                }
                entity.setUsername(duiaChatMessage.getSendName());
                entity.setHeadImg(duiaChatMessage.getHeadImg());
                // Logs the head image together with a line number read from the current stack
                // trace.
                LoggerHelper.e("treatGiftShow>>[message, viewBuilder]>>" + duiaChatMessage.getHeadImg(), "", false,
                        "头像DuiaChatPresenter>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                entity.setGiftNum(duiaChatMessage.getGiftNum());
                if (duiaChatMessage.getMessage() != null) {
                    // Example: "【礼物_X】" gives the gift name "X".
                    entity.setGiftName(duiaChatMessage.getMessage().toString().replace("【礼物_", "").replace("】", ""));
                    entity.setGiftDrawable(mapgift.get(duiaChatMessage.getMessage().toString()));
                }
                // The entity is queued with LivingGiftNoticeManager; when showGift fires, the
                // shared total grows by the gift count before the animation starts.
                LivingGiftNoticeManager.produceGift(entity, new LivingGiftNoticeManager.NotiGiftShowLisenter() {
                    @Override
                    public void showGift(LivingSendGiftEntity entity) {
                        if (null != viewBuilder) {
                            LVDataTransfer.getInstance().getDataBean().currentGiftNum +=
                                    entity.getGiftNum();
                            if (viewBuilder.getGiftCountView() != null) {
                                // Totals above 9999 show in units of ten thousand by integer
                                // division, so 12345 shows "1万+" and 9999 shows "9999".
                                viewBuilder.getGiftCountView()
                                        .setText(LVDataTransfer.getInstance().getDataBean().currentGiftNum >
                                                9999 ? LVDataTransfer.getInstance().getDataBean().currentGiftNum /
                                                10000 +
                                                "万+" : LVDataTransfer.getInstance().getDataBean().currentGiftNum + "");
                            }
                        }
                        if (null != viewBuilder && null != viewBuilder.getOtherAnimView()) {
                            viewBuilder.getOtherAnimView()
                                    .showSendGift(entity, new LivingOtherAnimView.LivingGiftStateLisenter() {
                                        @Override
                                        public void giftAnimEndCallback() {
                                            //动画结束后延迟300毫秒再放出下一个礼物
                                            ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 300L, new ViewClickUtils.DelayDisposableCallback() {
                                                // The Disposable handed over here is not kept, so
                                                // the pending delay is not cancelled from this
                                                // class.
                                                @Override
                                                public void getDisposable(Disposable d) {

                                                }
                                            }, new DelayCallback() {
                                                @Override
                                                public void onDelay(Long t) {
                                                    // Releasing the next queued gift only after the
                                                    // delay keeps gift animations from overlapping.
                                                    LivingGiftNoticeManager.resumeGift(1);
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
