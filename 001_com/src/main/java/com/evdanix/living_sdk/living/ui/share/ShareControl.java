/*
 * Decides from the launching Intent's extras whether a live session should first be shared or
 * should go straight to a five-minute countdown. startShareBiz reads the live id and the
 * lesson_lessonescape flag. A flag of 1 starts the countdown at once; otherwise
 * ShareBiz.ifShouldShare is asked about the live id. A yes reports true to the callback and starts
 * ShareActivity for result with request code 5555, and a no reports false and starts the
 * countdown. shareBiz is static and is only created inside startShareBiz, so saveShareStatus needs
 * startShareBiz to have run first on some instance.
 */
package com.evdanix.living_sdk.living.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.living_sdk.living.ShareActivity;
import com.evdanix.living_sdk.living.ui.control.api.ServerApiPresenter;
import com.evdanix.living_sdk.living.util.TimeCount;

public class ShareControl {
    Activity ctx;
    Intent intent;

    public ShareControl(Activity ctx, Intent intent) {
        this.ctx = ctx;
        this.intent = intent;
    }

    public int liveId;
    public static ShareBiz shareBiz;
    ShareCallBack shareCallBack;
    int lessonEscape;

    public void startShareBiz(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
        // -1 marks a missing LIVEID, and it still reaches ifShouldShare as the string "-1".
        liveId = intent.getIntExtra("LIVEID", -1);
        lessonEscape = intent.getIntExtra("lesson_lessonescape", 0);
        ifToShare();

    }

    private void ifToShare() {
        // A new ShareBiz is made on every call and stored in the static field, so the latest
        // ShareControl's instance replaces any earlier one.
        shareBiz = new ShareBiz(ctx);
        if (lessonEscape == 1) {
            //全部逃课
            newStartTrapeCount();
        } else {
            finalToShareBiz();
        }
    }

    private void finalToShareBiz() {
        if (shareBiz.ifShouldShare(0, "" + liveId)) {
            toShare();
        } else {
            shareCallBack.isShareIng(false);
            newStartTrapeCount();
        }
    }

    public interface ShareCallBack {
        /**
         * 取得是否分享的信息
         *
         * @param isShare 是否需要分享
         */
        void isShareIng(boolean isShare);
    }

    TimeCount trapeCount;
    ServerApiPresenter api;

    //倒数五分钟后调用saveTake
    public void newStartTrapeCount() {
        // The null check on trapeCount keeps one countdown per instance, and the null check on api
        // inside the listener lets saveTake run at most once even if the listener fires again.
        if (trapeCount == null) {
            trapeCount = new TimeCount(5 * 60 * 1000, 1000);
            trapeCount.setOnTimeFinish(new TimeCount.onTimeListener() {
                @Override
                public void itsTimeToDo(int sec) {
                    if (api == null) {
                        api = new ServerApiPresenter(ctx);
                        api.saveTake(0, intent.getIntExtra("COURSE_ID", 0), intent.getIntExtra("STUDENT_ID", 0));
                    }
                }
            }, 2);
            trapeCount.start();
        }
    }

    private void toShare() {
        liveId = intent.getIntExtra("LIVEID", -1);
        String urlAddress = intent.getStringExtra("URL_ADDRESS");
        String title = intent.getStringExtra("TITLE");
        String activityName = intent.getStringExtra("ClassName");
        int skuId = intent.getIntExtra("skuId", -1);
        String skuName = intent.getStringExtra("skuName");
        Intent itShare = new Intent(ctx, ShareActivity.class);
        // TextUtils.isEmpty already covers null, so an absent or empty TITLE falls back to the
        // ClassName extra.
        title = title == null || TextUtils.isEmpty(title) ? activityName : title;
        shareCallBack.isShareIng(true);
        itShare.putExtra("URL_ADDRESS", urlAddress);
        itShare.putExtra("TITLE", title);
        itShare.putExtra("skuId", skuId);
        itShare.putExtra("wherefrom", "RecordPlayActivity");
        itShare.putExtra("skuName", skuName);
        ctx.startActivityForResult(itShare, 5555);
    }

    public void saveShareStatus(int skuId) {
        shareBiz.saveShareStatus(skuId);
    }
}
