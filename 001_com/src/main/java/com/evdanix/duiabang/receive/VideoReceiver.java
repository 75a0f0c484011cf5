/*
 * Dispatches broadcasts on the int extra broadcastMeun: 1 opens login, 3 shares and 15 opens the
 * robot page, while any other value, including the default 0, does nothing. Sharing takes one of
 * two routes: a direct image share through ShareSDK when a sharePic path is present, otherwise an
 * OnekeyShare sheet built from the title, text, link and icon extras.
 */
package com.evdanix.duiabang.receive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.bang.R;
import com.evdanix.bang.utils.AppJumpUtils;
import com.mob.MobSDK;

import unnamed.AppActivityManager;

/**
 * 接收广播消息：登录、分享、机器人跳转
 */
public class VideoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int flag=intent.getIntExtra("broadcastMeun",0);
        String url = intent.getStringExtra("adbannerUrl");
        String positionAdBanner = intent.getStringExtra("position");
        switch (flag){
            case 1://登录
                AppJumpUtils.startDuiaLoginActivity(context,"video_index", "r_video",null);
                break;
            case 3://分享
                // Both share routes map 1 to WeChat, 2 to Moments, 3 to QQ and 4 to QZone; any
                // other value keeps the WeChat default.
                int shareType=intent.getIntExtra("shareType",1);//分享平台
                String shareTitle = intent.getStringExtra("shareTitle");
                String imagePath=intent.getStringExtra("sharePic");//分享图片
                long courseId =intent.getLongExtra("courseId",0);
                // An empty path counts as absent, so that case falls through to the link share
                // below.
                if(imagePath!=null&&imagePath.length()>0){
                    // The text and title are read from the top activity's resources, so an
                    // activity must be on record when this broadcast arrives.
                    Activity activity= AppActivityManager.getInstance().getTopActivity();
                    String platform= Wechat.NAME;//默认分享到微信
                    if(shareType==1){//微信
                        platform=Wechat.NAME;
                    }else if(shareType==2){//微信朋友圈
                        platform=WechatMoments.NAME;
                    }else if(shareType==3){//QQ
                        platform= QQ.NAME;
                    }else if(shareType==4){//QQ空间
                        platform= QZone.NAME;
                    }
                    Platform wechat = ShareSDK.getPlatform(platform);
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setText(activity.getResources().getString(R.string.app_name));
                    sp.setTitle(activity.getResources().getString(R.string.app_name));
                    sp.setImageUrl(activity.getResources().getString(R.string.bang_share_icon_url));
                    sp.setImagePath(imagePath);
                    // SHARE_IMAGE makes the local file at imagePath the shared content, with the
                    // app name filling the title and text.
                    sp.setShareType(Platform.SHARE_IMAGE);
                    wechat.share(sp);
                }else {
                    String text = intent.getStringExtra("shareContent");//分享内容
                    String shareIcon = intent.getStringExtra("shareIcon");//分享小图标
                    String platform= Wechat.NAME;//默认分享到微信
                    if(shareType==1){//微信
                        platform=Wechat.NAME;
                    }else if(shareType==2){//微信朋友圈
                        platform=WechatMoments.NAME;
                    }else if(shareType==3){//QQ
                        platform= QQ.NAME;
                    }else if(shareType==4){//QQ空间
                        platform= QZone.NAME;
                    }
                    String otherUrl=intent.getStringExtra("otherUrl");
                    OnekeyShare share=new OnekeyShare();
                    // Stops the sheet from authorizing through an installed client's single
                    // sign-on.
                    share.disableSSOWhenAuthorize();
                    share.setTitle(shareTitle);
                    share.setTitleUrl(otherUrl);
                    share.setText(text);
                    // Without a shareIcon extra, the app's default share icon URL is used, so the
                    // sheet always gets an image URL.
                    if(!TextUtils.isEmpty(shareIcon)){//当图片存在
                        share.setImageUrl(shareIcon);
                    }else {
                        //如果分享，没有Icon链接
                        share.setImageUrl(context.getResources().getString(R.string.bang_share_icon_url));
                    }
                    share.setPlatform(platform);
                    share.setUrl(otherUrl);
                    // Shown with the MobSDK context rather than the receiver's own context.
                    share.show(MobSDK.getContext());
                }

                break;
            case 15:
                AppJumpUtils.jumpRobot(context,0);
                break;
        }
    }
}
