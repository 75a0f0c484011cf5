/*
 * Opens the live or playback page from a bean or a JSON string. Each path clears the old data in
 * LVDataTransfer and checks the network and required fields, showing a toast and returning on
 * failure. On success it stores the bean there and starts the activity. The open live page is
 * always closed first for a live jump, and for playback only when a jump is requested.
 * closeFloatView separately shuts the floating live or playback window.
 */
package duia.living.sdk.core.helper.jump;

import android.content.Context;
import android.content.Intent;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import duia.living.sdk.core.floatwindow.living.LivingCCKitControl;
import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.utils.LivingJumpAppUtils;
import duia.living.sdk.living.play.view.LivingActivity;
import duia.living.sdk.record.play.view.RecordActivity;

import unnamed.ToastUtils;
import unnamed.AppContextHolder5;

//跳转直播与回放页面
public class LivingVodHelper {

    public static boolean containAction(int actionConfig, int action) {
        return (actionConfig & action) != 0;
    }

    /**
     * A JSON parse failure leaves the bean null, and the jump is then skipped.
     */
    public static void jumpLivingHuiFang(String livingDataStr) {
        LivingVodBean livingVodBean = null;
        try {
            livingVodBean = new Gson().fromJson(livingDataStr, LivingVodBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (livingVodBean == null) return;
        // Uses the context from AppContextHolder5 and always asks for a real jump.
        jumpLivingHuiFang(AppContextHolder5.context(), livingVodBean, true);
    }

    public static void jumpLivingHuiFang(Context mContext, LivingVodBean lb) {
        jumpLivingHuiFang(mContext, lb, true);
    }

    /**
     * With isJump false, the same network checks run and the bean is still stored, but no activity
     * is started and the built intent is dropped.
     */
    public static void jumpLivingHuiFang(Context mContext, LivingVodBean lb, boolean isJump) {

        if (isJump) {
            LivingJumpAppUtils.shutLivingActivity();
        }
        // The reset runs before any check, so even an early return after a toast leaves the holder
        // without video or user data.
        LVDataTransfer.getInstance().resetLVData();
        //回放
        Intent intent = new Intent(mContext.getApplicationContext(), RecordActivity.class);

        //动作位32、128都未配置时，使用CC回放房间号
        if (!containAction(lb.actionConfig, 32) && !containAction(lb.actionConfig, 128)) {
            boolean checkLocalPath = containAction(lb.actionConfig, 256);//动作位256：使用本地路径
            String playUrl;
            if (checkLocalPath) {
                playUrl = lb.filePath;
            } else {
                if (!NetWorkUtils.hasNetWorkConection(mContext)) {
                    ToastUtils.showCenterMessage("当前网络不可用");
                    return;
                }
                // Both values must be present only when actually jumping; a call without a jump
                // accepts them empty.
                if (isJump && (StringUtils.subStrNull(lb.vodPlayUrl).equals("") || StringUtils.subStrNull(lb.vodccRecordId).equals(""))) {
                    ToastUtils.showCenterMessage("回放生成中");
                    return;
                }
                playUrl = lb.vodPlayUrl;
            }
            intent.putExtra("record_playurl", StringUtils.subStrNull(playUrl).trim());
            intent.putExtra("CurrentLiveId", StringUtils.subStrNull(lb.vodccLiveId).trim());//房间号
        } else {
            // Here 32 or 128 is set, and 32 wins: 160 plays online, while 128 alone plays filePath
            // with no network check.
            boolean isOnline = containAction(lb.actionConfig, 32);//动作位32：在线回放，否则使用本地路径
            if (isOnline) {
                // These extras are written before the checks below. If a check fails, the method
                // returns and the intent is discarded.
                intent.putExtra("recordRoomId", StringUtils.subStrNull(lb.vodPostChatID).trim());//房间号
                intent.putExtra("record_playurl", StringUtils.subStrNull(lb.vodPlayUrl).trim());
                if (!NetWorkUtils.hasNetWorkConection(mContext)) {
                    ToastUtils.showCenterMessage("当前网络不可用");
                    return;
                }
                if (isJump && StringUtils.subStrNull(lb.vodPlayUrl).equals("")) {
                    ToastUtils.showCenterMessage("回放生成中");
                    return;
                }
            } else {
                intent.putExtra("record_playurl", StringUtils.subStrNull(lb.filePath).trim());
                intent.putExtra("recordRoomId", StringUtils.subStrNull(lb.vodPostChatID).trim());//房间号
            }
        }
        if (isJump) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        // The defaults are written into the caller's own bean, which is the same object stored
        // below, so the caller sees the changes.
        if (StringUtils.subStrNull(lb.liveRoomSignature).equals("")) {
            lb.liveRoomSignature = "不认命! 不将就!";
        }
        if (StringUtils.subStrNull(lb.teacherName).equals(""))
            lb.teacherName = "课堂老师";
        LVDataTransfer.getInstance().setLvData(lb);
        // This runs after setLvData, so getLvData returns this same bean rather than a throwaway
        // one. For example, 75 becomes 75000 in the caller's bean itself.
        LVDataTransfer.getInstance().getLvData().lastProgress = LVDataTransfer.getInstance().getLvData().lastProgress * 1000;
        // The kept data survives resetLVData, so this flag is cleared by hand on every jump.
        LVDataTransfer.getInstance().getForeverData().fullScreenTag = false;
        Log.e("LivingVodHelper", "jumpLivingSDK:回放参数:" + lb.toString());
    }

    /**
     * As with playback, a bad JSON string gives a null bean, and the jump is then skipped.
     */
    public static void jumpLivingSDK(String livingDataStr) {
        LivingVodBean livingVodBean = null;
        try {
            livingVodBean = new Gson().fromJson(livingDataStr, LivingVodBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (livingVodBean == null) return;
        jumpLivingSDK(AppContextHolder5.context(), livingVodBean);
    }

    public static void jumpLivingSDK(Context context, LivingVodBean lb) {
        // Unlike playback, the open page is always closed and the data reset, even when the checks
        // below then fail.
        LivingJumpAppUtils.shutLivingActivity();
        LVDataTransfer.getInstance().resetLVData();
        if (!NetWorkUtils.hasNetWorkConection(context)) {
            ToastUtils.showShort("当前网络不可用");
            return;
        }
        // liveId is the only field whose absence stops the jump.
        if (StringUtils.subStrNull(lb.liveId).equals("")) {
            ToastUtils.showShort("参数错误");
            return;
        }
        if (StringUtils.subStrNull(lb.liveRoomSignature).equals(""))
            lb.liveRoomSignature = "不认命! 不将就!";
        if (StringUtils.subStrNull(lb.teacherName).equals(""))
            lb.teacherName = "课堂老师";
        // The bean is stored before the activity starts so it is already in place then;
        // lastProgress is not scaled on this path.
        LVDataTransfer.getInstance().setLvData(lb);
        Intent intent = new Intent(context, LivingActivity.class);
        // NEW_TASK is required when an activity is started from a non-activity context, such as
        // the application context that the string overload passes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Log.e("LivingVodHelper", "jumpLivingSDK:直播参数:" + lb.toString());
        LVDataTransfer.getInstance().getForeverData().fullScreenTag = false;
    }

    /**
     * 关闭浮层窗口直播
     */
    public static void closeFloatView() {
        // Each controller has its own try block, so a failure with the live window still lets the
        // playback window close.
        try {
            LivingCCKitControl cc = LivingCCKitControl.INSTANCE;
            if (cc.getFloatView() != null) {
                cc.finishLivingActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RecordCCKitControl record = RecordCCKitControl.INSTANCE;
            if (record.getFloatView() != null) {
                record.finishRecordActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
