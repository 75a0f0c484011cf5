/*
 * Wraps a living kit built from the start parameters and runs filter chains around it. Starting
 * playback first passes the parameters through chat, emotion and people-count filters, posts a
 * hide-people event for class playback, and only then hands the views to the kit. duiaInit
 * separately decides whether to send a nickname request or a share request through its own chain.
 * That choice depends on the living action, login state, the saved nickname and the share flag.
 * Finish and chat-view registration pass straight to the kit.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.BradaBexLoadingView;
import com.evdanix.living_sdk.living.ui.control.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.living.chain.CheckChatFilter;
import com.evdanix.living_sdk.living.ui.living.chain.CountPeopleFilter;
import com.evdanix.living_sdk.living.ui.living.chain.EmotionFilter;
import com.evdanix.living_sdk.living.ui.living.chain.GetNameFilter;
import com.evdanix.living_sdk.living.ui.living.chain.GetNamePlayerRequest;
import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;
import com.evdanix.living_sdk.living.ui.living.chain.KitFilterChain;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerRequest;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerResponse;
import com.evdanix.living_sdk.living.ui.living.chain.ShareFilter;
import com.evdanix.living_sdk.living.ui.living.chain.SharePlayerRequest;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.share.ShareBiz;

import de.greenrobot.event.EventBus;

public class DuiaLivingKitProxy implements DuiaPlayerInterface.DuiaPlayingInterface {
    private DuiaLivingKit livingKit;
    /**
     * Kept for the filter chains and action checks; the same object is also given to the kit in
     * the constructor.
     */
    private InitPlayStartParam param = null;

    public DuiaLivingKitProxy(Context context, InitPlayStartParam param) {
        livingKit = new DuiaLivingKit(context, param);
        this.param = param;
    }

    public DuiaCastPlayerKitExpand getPlayerKitProxy() {
        return livingKit.playerKit;
    }

    @Override
    public void duiaPlayStart(Activity activity, String nickname, ViewGroup doc_player, ViewGroup video_player, ViewGroup videoGroup,
                              BradaBexLoadingView loadingView, BradaBexControlView controlView, String guest_code) {
        // A fresh chain is built on each call, and its filters run in the order added, all before
        // livingKit.duiaPlayStart is reached.
        KitFilterChain filterChain = new KitFilterChain();
        filterChain.addFilter(new CheckChatFilter(activity));
        filterChain.addFilter(new EmotionFilter(activity, guest_code));
        filterChain.addFilter(new CountPeopleFilter(activity, videoGroup));
        filterChain.doFilter(param, new PlayerResponse(), filterChain);
        // Only the action living_class sends the hidePeople event with code 11, and it is posted
        // before the kit starts.
        if (param.getLivingAction().equals("living_class")) {
            //课程播放
            EventBus.getDefault().c(new EventBradaBexMsg(11, "hidePeople"));
        }
        livingKit.duiaPlayStart(activity, nickname, doc_player, video_player, videoGroup,
                loadingView, controlView, guest_code);
    }

    public void addView(DuiaPlayerInterface.Visitor view) {
        livingKit.addChatView(view);
    }

    @Override
    public void duiaPlayFinish() {
        livingKit.duiaPlayFinish();
    }

    /**
     * 按需发起获取昵称或分享的请求，未发起请求时返回 true
     */
    public boolean duiaInit(Activity activity,boolean isshouldShowShare,String urlName,String urlAddress,String packageName
    ,String skuName,int skuId,String courseName,String className,int classId) {
        KitFilterChain filterChain = new KitFilterChain();
        PlayerRequest request = null;
        // For living_otherclass no request is built, so the method returns true without reading
        // preferences.
        if (!"living_otherclass".equals(param.getLivingAction())) {
            SharedPreferences prefs = activity.getSharedPreferences(
                    "NAME_SHARED", Activity.MODE_PRIVATE);
            String nickName = prefs.getString("name", "");
            // A missing saved name reads as the empty default, so both absent and empty names
            // count as needing a nickname.
            boolean need_nickname = TextUtils.isEmpty(nickName);
            //判断是否需要获取昵称
             if (!"living_class".equals(param.getLivingAction())&&!param.isLogin()&& need_nickname) {
                GetNamePlayerRequest namePlayerRequest = new GetNamePlayerRequest();
                namePlayerRequest.setPackageName(packageName);
                namePlayerRequest.setUrlAddress(urlAddress);
                namePlayerRequest.setUserId(urlName);
                filterChain.addFilter(new GetNameFilter(activity));
                request = namePlayerRequest;
            }else if(isshouldShowShare){
                 SharePlayerRequest sharePlayerRequest = null;
                 ShareBiz mShareBiz = new ShareBiz(activity);
                 // ShareBiz decides with type 0 and the class id as text. When it declines, the
                 // share filter is still added but request stays null, so the chain is not run.
                 // Example: share flag set, logged-in user, ifShouldShare false, and the method
                 // returns true.
                 if (mShareBiz.ifShouldShare(0, String.valueOf(classId))){
                     sharePlayerRequest = new SharePlayerRequest();
                     sharePlayerRequest.setUrlAddress(urlAddress);
                     sharePlayerRequest.setSkuName(skuName);
                     sharePlayerRequest.setClassName(className);
                     sharePlayerRequest.setCourseName(courseName);
                     sharePlayerRequest.setSkuId(skuId);
                 }
                filterChain.addFilter(new ShareFilter(activity));
                request=sharePlayerRequest;
            }
            if (null != request){
                filterChain.doFilter(request, new PlayerResponse(), filterChain);
            }
        }
        // True means no request went out; false means the nickname chain or the share chain was
        // run.
        return request == null;
    }
}
