/*
 * Holds the settings of one share action in a single static instance and turns them into the list
 * of channels offered to the user. SelfShareBuilder resets that instance and fills it through the
 * setters. show then checks that ShareSDK reports at least one platform and starts ShareActivity.
 * getPlatformsList either builds a default channel list from ShareSDK's platforms, storing it in
 * the field, or filters a list the caller supplied, and in both cases it leaves out names in
 * hiddenPlatforms. Because the state is static, a later reset or a new builder changes what
 * getInstance returns.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.evdanix.library.share.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SelfModuleShare implements Serializable {

    /**
     * Shared by every caller of getInstance until reset sets it back to null.
     */
    static SelfModuleShare instance;

    String title;
    String contentText;
    String shareUrl;
    String imgUrl;
    String platform;
    /**
     * Null means no list was supplied. The first getPlatformsList call then builds the default
     * list and stores it here, so later calls take the filtering branch.
     */
    private List<SelfShareItem> platformsList;
    ViewGroup parent;
    /**
     * Entries are compared, by exact case-sensitive equality, with ShareSDK platform names such as
     * Wechat.NAME, not with display labels.
     */
    String[] hiddenPlatforms;
    int launcherResId;

    private String imagePath;

    SelfCallback selfCallback;
    SelfShareContentCustomizeCallback shareContentCustomizeCallback;
    SelfShareSdkBackListener shareSdkBackListener;

    /**
     * Creates the instance lazily, so the first call after reset returns a fresh object with every
     * field null or zero.
     */
    public static SelfModuleShare getInstance() {
        if (instance == null) {
            instance = new SelfModuleShare();
        }
        return instance;
    }



    /**
     * Returns false when no hidden list is set. Otherwise it returns true only if some entry
     * equals platName exactly.
     */
    private boolean isHiddenPlatform(String platName){

        if(getHiddenPlatforms() == null){
            return false;
        }
        String[] hidden =  getHiddenPlatforms();
        for (String hiddenName : hidden){
            if(hiddenName.equals(platName)){
                return true;
            }
        }
        return false;
    }

    /**
     * SelfShareBuilder calls this before getInstance so that each share starts from empty
     * settings.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * Returns -1 when first's sort id is not greater than second's, and 0 in every other case,
     * including a null argument.
     */
    class PlatformComparetor implements Comparator<Platform>
    {
        public int compare(Platform first, Platform second)
        {
            if (first == null) {
                return 0;
            }
            else if (second == null) {
                return 0;
            }
            else if (first.getSortId() > second.getSortId()) {
                return 0;
            }
            else if (first.getSortId() <= second.getSortId()) {
                return -1;
            }
            else {
                return 0;
            }
        }
    }



    public String getContentText() {
        return contentText;
    }

    public String[] getHiddenPlatforms() {
        return hiddenPlatforms;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLauncherResId() {
        return launcherResId;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * With hiddenPlatforms = {QQ.NAME} and ShareSDK reporting Wechat, QQ and SinaWeibo, the first
     * call stores and returns items for 微信 and 新浪微博. A later call filters that stored list again
     * against the current ShareSDK names and the current hidden names. Hiding applied during the
     * first build is therefore already baked in.
     */
    public List<SelfShareItem> getPlatformsList() {
        // Read before the null check because both branches use it: one to build items, the other
        // to test which names ShareSDK still supports.
        Platform[] platformList = ShareSDK.getPlatformList();
        if(platformsList == null){
            platformsList = new ArrayList<>();
            // The empty list is already stored in the field, so callers get that same empty list
            // back.
            if(platformList == null){
                return platformsList;
            }
            // Sorts ShareSDK's returned array in place, and the default items follow the resulting
            // order.
            Arrays.sort(platformList,new PlatformComparetor());
            for (int i = 0; i < platformList.length; i++) {
                String platName = platformList[i].getName();
                if(isHiddenPlatform(platName)){
                    continue;
                }
                // Only these six names get an item. Any other ShareSDK platform is skipped. The
                // drawable is null, so the adapter shows the resource icon instead.
                if(platName.equals(Wechat.NAME)){
                    platformsList.add(new SelfShareItem("微信",
                                                        SelfPlatform.SELFPLATFORM_WX_ICON,
                                                        Wechat.NAME, null));
                }
                else if(platName.equals(WechatMoments.NAME)){
                    platformsList.add(new SelfShareItem("朋友圈",
                                                        SelfPlatform.SELFPLATFORM_WXMENT_ICON,
                                                        WechatMoments.NAME,
                                                        null));
                }
                else if(platName.equals(QQ.NAME)){
                    platformsList.add(new SelfShareItem("QQ",
                                                        SelfPlatform.SELFPLATFORM_QQ_ICON,
                                                        QQ.NAME,
                                                        null));
                }
                else if(platName.equals(QZone.NAME)){
                    platformsList.add(new SelfShareItem("QQ空间",
                                                        SelfPlatform.SELFPLATFORM_QZONE_ICON,
                                                        QZone.NAME,
                                                        null));
                }
                else if(platName.equals(SinaWeibo.NAME)){
                    platformsList.add(new SelfShareItem("新浪微博",
                                                        SelfPlatform.SELFPLATFORM_SINAWEIBO_ICON,
                                                        SinaWeibo.NAME,
                                                        null));
                }else if(platName.equals(WechatFavorite.NAME)){
                    platformsList.add(new SelfShareItem("微信收藏",
                                    SelfPlatform.SELFPLATFORM_WXFAVORITE_ICON,
                                    WechatFavorite.NAME,
                                    null));
                }

            }
            return platformsList;
        }else{
            //只保留ShareSDK支持且未隐藏的分享渠道
            List<String> platNameString = new ArrayList<>();
            // Collects the names so the loop below can test membership with contains.
            for (int i = 0; i < platformList.length; i++) {
                platNameString.add(platformList[i].getName());
            }
            List<SelfShareItem> sharePlats = new ArrayList<>();
            for (SelfShareItem item:platformsList){
                String  plat = item.getPlatName();
                if(isHiddenPlatform(plat)){
                    continue;
                }
                // Supplied items whose platName ShareSDK does not report are dropped. The
                // remaining items keep the caller's order.
                if(platNameString.contains(plat)){
                    sharePlats.add(item);
                }
            }
            // A new list is returned each time, and the stored field is left as it was.
            return sharePlats;
        }
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setHiddenPlatforms(String[] hiddenPlatforms) {
        this.hiddenPlatforms = hiddenPlatforms;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLauncherResId(int launcherResId) {
        this.launcherResId = launcherResId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareBaseParentView(ViewGroup parent) {
        this.parent = parent;
    }

    public void setShareContentCustomizeCallback(SelfShareContentCustomizeCallback customizeCallback) {
        this.shareContentCustomizeCallback = customizeCallback;
    }

    /**
     * Setting null here makes the next getPlatformsList rebuild the default list.
     */
    public void setSharePlatformsList(List<SelfShareItem> platformsList) {
        this.platformsList = platformsList;
    }

    public void setShareSdkBackListener(SelfShareSdkBackListener shareSdkBackListener) {
        this.shareSdkBackListener = shareSdkBackListener;
    }

    public void setShareSelfCallBack(SelfCallback selfCallback) {
        this.selfCallback = selfCallback;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Only checks the platform list and launches the screen; the channels shown come from
     * getPlatformsList.
     */
    public void show(Context context) {
        // With no ShareSDK platforms it shows a toast and starts nothing.
        if(ShareSDK.getPlatformList() == null || ShareSDK.getPlatformList().length == 0){
            ToastUtils.showShort(R.string.duia_share_do_not_support_share);
            return;
        }
        Intent intent = new Intent(context, ShareActivity.class);
        // Needed because the caller may pass a non-Activity context, such as the application
        // context, and Android requires this flag when starting an activity from one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
