/*
 * Chooses one live-player kit from the start parameters' action config and forwards playing calls
 * to it. The constructor reads the config once through the presenter's view and builds either the
 * Gensee-backed kit (action 32) or the CC kit (action 64); each later forwarding call repeats the
 * same test and does nothing when that kit is absent. duiaInit runs any pre-play share or
 * name-entry filter and returns true when none was started; duiaPlayStart runs the chat, emotion
 * and people-count filters before starting the chosen kit, and duiaPlayFinish ends it.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.helper.ClassLivingShareHelper;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.chain.CheckChatFilter;
import com.evdanix.living_sdk.living.ui.living.chain.ClassShareFilter;
import com.evdanix.living_sdk.living.ui.living.chain.ClassShareRequest;
import com.evdanix.living_sdk.living.ui.living.chain.CountPeopleFilter;
import com.evdanix.living_sdk.living.ui.living.chain.EmotionFilter;
import com.evdanix.living_sdk.living.ui.living.chain.GetNameFilter;
import com.evdanix.living_sdk.living.ui.living.chain.GetNamePlayerRequest;
import com.evdanix.living_sdk.living.ui.living.chain.KitFilterChain;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerRequest;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerResponse;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving.DuiaCastLivingKit;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.DuiaCCLivingKit;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.gensee.player.Player;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：代理类
 */
public class DuiaLivingKitProxy implements DuiaPlayerInterface.DuiaPlayingInterface {
    DuiaLivingContract.DuiaLivingPresenter presenter;
    /**
     * Captured once at construction, so later changes to the play params do not change which kit
     * is used.
     */
    private int actionConfig;
    private DuiaCastLivingKit genseeLivingKit;
    private DuiaCCLivingKit ccLivingKit;

    public DuiaLivingKitProxy(Context ctx, DuiaLivingContract.DuiaLivingPresenter presenter) {
        this.presenter = presenter;
        this.actionConfig = presenter.getDuiaLivingView().getPlayParams().getActionConfig();
        // Action 32 is tested first, so a config that also contains 64 builds only the Gensee kit
        // and ccLivingKit stays null; a config with neither leaves both null.
        if(LivingVodHelper.containAction(actionConfig,32)){//盖视直播
            genseeLivingKit= new DuiaCastLivingKit(ctx, presenter);
        }else if(LivingVodHelper.containAction(actionConfig,64)){//CC直播
            ccLivingKit = new DuiaCCLivingKit(ctx, presenter);
        }
    }

    /**
     * Returns the chosen kit's inner player object, or null when no kit was built.
     */
    public DuiaPlayerInterface.DuiaPlayingInterface getPlayerKitProxy(){
        if(LivingVodHelper.containAction(actionConfig,32)&&genseeLivingKit!=null){//盖视直播
            return genseeLivingKit.playerKit;
        }else if(LivingVodHelper.containAction(actionConfig,64)&&ccLivingKit!=null){//CC直播
            return ccLivingKit.CCplayerKit;
        }
        return null;
    }

    @Override
    public void duiaPlayStart(Activity mActivity, DuiaLivingContract.DuiaLivingPresenter presenter) {
        // Filters are added in the order chat check, emotion, people count, and the chain is run
        // with the play params as the request before the kit is started.
        KitFilterChain kitFilterChain = new KitFilterChain();
        CheckChatFilter chatFilter = new CheckChatFilter(mActivity);
        kitFilterChain.addFilter(chatFilter);
        EmotionFilter emotionFilter = new EmotionFilter(mActivity, presenter.getDuiaLivingView().getViewBuild().getUrlAddress());
        kitFilterChain.addFilter(emotionFilter);
        CountPeopleFilter countPeopleFilter = new CountPeopleFilter(mActivity, presenter.getDuiaLivingView().getViewBuild().getOthersContainer());
        kitFilterChain.addFilter(countPeopleFilter);
        kitFilterChain.doFilter(presenter.getDuiaLivingView().getPlayParams(), new PlayerResponse(), kitFilterChain);
        // This check reads the action config from the current play params, while the kit choice
        // below uses the value captured at construction.
        if (LivingVodHelper.containAction(presenter.getDuiaLivingView().getPlayParams().getActionConfig(), 2)) {
            EventBus.getDefault().post(new EventBradaBexMsg(11, "hidePeople"));
        }

        if (LivingVodHelper.containAction(actionConfig, 32)  && genseeLivingKit != null) {//盖视直播
                genseeLivingKit.duiaPlayStart(mActivity, presenter);
        } else if (LivingVodHelper.containAction(actionConfig,  64) && ccLivingKit != null) {//CC直播
                ccLivingKit.duiaPlayStart(mActivity, presenter);
        }
    }
    /**
     * Reaches the Gensee kit directly, so call this only when the config selected action 32.
     */
    public Player getPlayer(){
        return genseeLivingKit.getPlayer();
    }
    /**
     * Reaches the CC kit directly, so call this only when the config selected action 64.
     */
    public DWLive getDWLive(){
        return ccLivingKit.getDWLive();
    }
    public int getKit_ActionConfig(){
        return this.actionConfig ;
    }
    public void setDuiaChatListener(DuiaChatListener duiaChatListener){
        if (LivingVodHelper.containAction(actionConfig, 32)  && genseeLivingKit != null) {//盖视直播
            genseeLivingKit.setDuiaChatListener(duiaChatListener);
        } else if (LivingVodHelper.containAction(actionConfig,  64) && ccLivingKit != null) {//CC直播
            ccLivingKit.setDuiaChatListener(duiaChatListener);
        }
    }
    @Override
    public void duiaPlayFinish() {
        if (LivingVodHelper.containAction(actionConfig, 32)  && genseeLivingKit != null) {//盖视直播
            genseeLivingKit.duiaPlayFinish();
        } else if (LivingVodHelper.containAction(actionConfig,  64) && ccLivingKit != null) {//CC直播
            ccLivingKit.duiaPlayFinish();
        }
    }

    @Override
    public void zmgx(boolean isLargePlayer) {
    }

    @Override
    public void playerMainDoc() {

    }

    @Override
    public void playerMainVideo() {

    }


    @Override
    public void receiverPhoneBussy() {

    }

    @Override
    public void receiverPhoneIdle() {

    }

    public boolean duiaInit(Activity mActivity, String livingToken,String videoUrl, String channelID, String videoPass, int consumeType, String livingName, String skuNumber, String livingId) {
        PlayerRequest playerRequest=null;
        KitFilterChain kitFilterChain = new KitFilterChain();
        // Reads a saved display name under key "name"; when nothing is saved the default empty
        // string sends the unlogged path below into the name-entry filter.
        SharedPreferences nameSp = mActivity.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE);
        String userName = nameSp.getString("name","");
        // With action 8 no filter is built at all and the method returns true.
        if (!LivingVodHelper.containAction(presenter.getDuiaLivingView().getPlayParams().getActionConfig(), 8)) {
            // Action 2 takes the share path; the share filter is added only when
            // ClassLivingShareHelper says sharing should be shown.
            if (LivingVodHelper.containAction(presenter.getDuiaLivingView().getPlayParams().getActionConfig(), 2)) {
                if (ClassLivingShareHelper.getIsShowShare(mActivity)) {//是否需要显示分享
                    ClassShareRequest classShareRequest = new ClassShareRequest();
                    playerRequest=classShareRequest;
                    ClassShareFilter nameFilter = new ClassShareFilter(mActivity, presenter);
                    kitFilterChain.addFilter(nameFilter);
                }
            }else {
                // Action 1 takes the name path, used only when the user is not logged in and no
                // name is saved; the request carries channelID as package name, videoUrl as URL
                // and livingToken as user id.
                if (LivingVodHelper.containAction(presenter.getDuiaLivingView().getPlayParams().getActionConfig(), 1)) {
                    if(!presenter.getDuiaLivingView().getPlayParams().isLogin()) {//是否登录
                        if (TextUtils.isEmpty(userName)) {
                            GetNamePlayerRequest getNamePlayerRequest = new GetNamePlayerRequest();
                            getNamePlayerRequest.setPackageName(channelID);
                            getNamePlayerRequest.setUrlAddress(videoUrl);
                            getNamePlayerRequest.setUserId(livingToken);
                            playerRequest = getNamePlayerRequest;
                            GetNameFilter nameFilter = new GetNameFilter(mActivity);
                            kitFilterChain.addFilter(nameFilter);
                        }
                    }
                }
            }
            // The chain runs only when one of the branches above built a request.
            if(playerRequest!=null){
                kitFilterChain.doFilter(playerRequest, new PlayerResponse(), kitFilterChain);
            }
        }
        // True means no share or name filter was started; for example action 2 with sharing shown
        // builds a ClassShareRequest and returns false, while action 1 for a logged-in user
        // returns true.
        return playerRequest==null;
    }
}
