/*
 * Starts the live screen or the replay screen from a LivingVodBean. Both methods first empty the
 * LVDataTransfer holder. They store the bean again only when a launch is reached, so an aborted
 * attempt leaves the holder empty. The replay path reads the LivingVodAction bits in actionConfig
 * to pick the URL and room extras for each player kind. Both launches use FLAG_ACTIVITY_NEW_TASK,
 * since the context passed in may not be an Activity.
 */
package com.evdanix.living_sdk.living.ui.helper;

import android.content.Context;
import android.content.Intent;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.living.LivingSDKActivity;
import com.evdanix.living_sdk.living.RecordPlayActivity;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.tencent.mars.xlog.Log;

public class LivingVodHelper {

    public static void jumpLivingSDK(Context mContext, LivingVodBean livingVodBean) {
        LVDataTransfer.getInstance().resetLVData();
        if (!NetWorkUtils.hasNetWorkConection(mContext)) {
            ToastHelper.showShort("当前网络不可用");
            return;
        }

        // An empty subStrNull result for liveId aborts with a toast, before anything is stored.
        if (StringUtils.subStrNull(livingVodBean.liveId).equals("")) {
            ToastHelper.showShort("参数错误");
            return;
        }
        // The bean is stored before startActivity, so the live screen can read it from
        // LVDataTransfer.
        LVDataTransfer.getInstance().setLvData(livingVodBean);
        Intent intentUi = new Intent(mContext, LivingSDKActivity.class);
        intentUi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intentUi);
        Log.e("LivingVodHelper", "jumpLivingSDK:" + "直播参数:" + livingVodBean.toString());
    }

    public static void jumpLivingHuiFang(Context mContext, LivingVodBean vodBean) {
        LVDataTransfer.getInstance().resetLVData();
        Intent intent = new Intent(mContext.getApplicationContext(), RecordPlayActivity.class);
        // The CAST check comes first, so a config with both CAST and CC bits, such as 32|256,
        // takes this branch.
        if (containAction(vodBean.actionConfig, LivingVodAction.ACTION_TYPE_CAST_ONLINE)||containAction(vodBean.actionConfig, LivingVodAction.ACTION_TYPE_CAST_OFFLINE)) {
            if (containAction(vodBean.actionConfig, LivingVodAction.ACTION_TYPE_CAST_ONLINE)){
                // The CAST online case puts its extras before its checks. On an abort the intent
                // is simply dropped.
                intent.putExtra("recordRoomId", StringUtils.subStrNull(vodBean.vodPostChatID).trim());
                intent.putExtra("record_playurl", StringUtils.subStrNull(vodBean.vodPlayUrl).trim());
                if (!NetWorkUtils.hasNetWorkConection(mContext)) {
                    ToastHelper.showCenterMessage("当前网络不可用");
                    return;
                }
                if (StringUtils.subStrNull(vodBean.vodPlayUrl).equals("")) {
                    ToastHelper.showCenterMessage("老师未上传录播");
                    return;
                }
            }else{
                // CAST offline plays the local filePath with no network or emptiness check.
                intent.putExtra("record_playurl", StringUtils.subStrNull(vodBean.filePath).trim());
                intent.putExtra("recordRoomId", StringUtils.subStrNull(vodBean.vodPostChatID).trim());
            }
        } else if (containAction(vodBean.actionConfig, LivingVodAction.ACTION_TYPE_CC_OFFLINE)){
            // CC offline also plays filePath without checks, passing the CC live id as
            // CurrentLiveId.
            intent.putExtra("record_playurl", StringUtils.subStrNull(vodBean.filePath).trim());
            intent.putExtra("CurrentLiveId", StringUtils.subStrNull(vodBean.vodccLiveId).trim());
        }else {
            if (!NetWorkUtils.hasNetWorkConection(mContext)) {
                ToastHelper.showCenterMessage("当前网络不可用");
                return;
            }
            if (StringUtils.subStrNull(vodBean.vodPlayUrl).equals("")||StringUtils.subStrNull(vodBean.vodccLiveId).equals("")) {
                ToastHelper.showCenterMessage("老师未上传录播");
                return;
            }
            intent.putExtra("record_playurl", StringUtils.subStrNull(vodBean.vodPlayUrl).trim());
            intent.putExtra("CurrentLiveId", StringUtils.subStrNull(vodBean.vodccLiveId).trim());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // The bean is stored only after startActivity has been called, and only on the paths that
        // did not return early.
        LVDataTransfer.getInstance().setLvData(vodBean);
        Log.e("LivingVodHelper", "jumpLivingSDK:" + "回放参数:" + vodBean.toString());
    }

    /**
     * Performs the same any-bit test as LivingVodBean.containAction, but on a raw config value.
     */
    public static boolean containAction(int config, int action) {
        return (config & action) != 0;
    }
}
