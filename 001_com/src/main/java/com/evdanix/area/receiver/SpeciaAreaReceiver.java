/*
 * Turns three special-area broadcast actions into navigation: a question-bank paper opens the
 * answer page, a course opens video playback, and a picture path opens the share panel. Each
 * branch reads one extra from the intent, builds the arguments its helper expects and hands off.
 * The receiver keeps no state between broadcasts, and any other action is ignored.
 */
package com.evdanix.area.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.specialarea.model.bean.SpecialVideoAndQuestionBean;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;

import java.util.HashMap;

import unnamed.QBankConstants;

public class SpeciaAreaReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.evdanix.specialarea.intent_qbank".equals(action)) {
            // The sender must put an AsBean under this key, because its fields are read below with
            // no null check.
            SpecialVideoAndQuestionBean.TikuBean.DataBean.AsBean sbean= (SpecialVideoAndQuestionBean.TikuBean.DataBean.AsBean) intent.getSerializableExtra("special_area_extra_qbank");
            HashMap<String, Object> extras = new HashMap<>();
            // The source comes from the question-bank constants rather than from the intent.
            extras.put("source", QBankConstants.Companion.getQBANK_SOURCE_MNKS());
            extras.put("state", sbean.getPagerState());
            extras.put("id", sbean.getPaperNumber());
            // Keys not taken from the bean get fixed fillers: an empty string, -1 or null.
            extras.put("userPaperId", "");
            extras.put("examId",-1);
            extras.put("mockType",-1);
            extras.put("classId", -1);
            extras.put("classInfo",null);
            extras.put("classifyId",null);
            extras.put("examGameEndTime",-1);
            extras.put("paperName",sbean.getParamD());
            extras.put("workClass",-1);
            QbankTransferHelper.toAnswerPage(extras);
        } else if ("com.evdanix.specialarea.intent_video".equals(action)) {
            SpecialVideoAndQuestionBean.AppCourseDtosBean appCourseDtosBean= (SpecialVideoAndQuestionBean.AppCourseDtosBean) intent.getSerializableExtra("special_area_extra_video");
            VideoCustomController config = new VideoCustomController();
            config.setCourseType(0);
            // Only the course id comes from the bean, while the course type is fixed.
            config.setCourseId(appCourseDtosBean.getId());
            VideoTransferHelper.getInstance().gotoVideoPlay(config);
        } else if ("com.evdanix.specialarea.intent_share_picture".equals(action)) {
            String sharePath=intent.getStringExtra("special_area_extra_share_picture_path");
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setImagePath(sharePath);
            // QQ and QZone share only the picture, without text, title or link
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // Platform names are matched ignoring case, and other platforms get no change
                    // here.
                    if (platform.getName().equalsIgnoreCase(QQ.NAME)||platform.getName().equalsIgnoreCase(QZone.NAME)){
                        paramsToShare.setText(null);
                        paramsToShare.setTitle(null);
                        paramsToShare.setTitleUrl(null);
                        // The picture path is also put directly on this platform's parameters.
                        paramsToShare.setImagePath(sharePath);
                    }
                }
            });
            // The share panel is shown with the receiver's context.
            oks.show(context);
        }
    }
}
