/*
 * Defines the action names and extra keys used between the living and playback pages and the host
 * app through broadcasts, plus static senders that build each intent. Every sender pins the intent
 * to the caller's own package, so only receivers in the same app get it. One sender also reads the
 * consultation type from the shared LVDataTransfer user bean; the others use only their arguments.
 */
package duia.living.sdk.core.helper.jump;

import android.content.Context;
import android.content.Intent;

public class LivingBroadcastElement {
    /*******************广播动作********************************/
    public static final String BROADCAST_ACTION_JUMP_CONSULTATION = "duia.jump.CONSULTATION";//跳转到咨询
    public static final String BROADCAST_ACTION_JUMP_LOGIN = "duia.jump.LOGIN";//跳转到登陆
    public static final String BROADCAST_ACTION_JUMP_REGISTER = "duia.jump.REGISTER";//跳转到注册
    public static final String BROADCAST_ACTION_JUMP_REPORT = "duia.jump.REPORT";//举报
    public static final String BROADCAST_ACTION_CURRICULUM = "duia.living.CURRICULUM";//进入课程表
    public static final String BROADCAST_ACTION_WATCH_TIME_LIVING = "duia.living.LWATCHTIME";//观看时长

    public static final String BROADCAST_ACTION_WATCH_TIME_RECORD = "duia.living.RWATCHTIME";//观看时长

    public static final String BROADCAST_ACTION_SCORE = "duia.living.SCORE";
    public static final String BROADCAST_SHARE_WECHAT = "duia.share.WECHAT";
    public static final String BROADCAST_SHARE_FRIENDCIRCLE = "duia.share.FRIENDCIRCLE";
    public static final String BROADCAST_SHARE_QQ = "duia.share.QQ";
    public static final String BROADCAST_SHARE_SINA = "duia.share.sina";

    /**
     * A second set of action names, most of them parallel to the top-level ones, plus balance,
     * seeout and living-report names. No string in this set equals any top-level value, so a
     * receiver must register the exact string that the sender uses.
     */
    public class OutSideAction {
        public static final String BROADCAST_ACTION_JUMP_CONSULTATION = "duia.living.outside.JUMP_CONSULTATION";
        public static final String BROADCAST_ACTION_JUMP_LOGIN = "duia.living.outside.JUMP_LOGIN";
        public static final String BROADCAST_ACTION_JUMP_REGISTER = "duia.living.outside.JUMP_REGISTER";
        public static final String BROADCAST_ACTION_CURRICULUM = "duia.living.outside.CURRICULUM";
        public static final String BROADCAST_ACTION_WATCH_TIME_LIVING = "duia.living.outside.WATCH_LTIME";
        public static final String BROADCAST_ACTION_WATCH_TIME_RECORD = "duia.living.outside.WATCH_RTIME";
        public static final String BROADCAST_ACTION_SCORE = "duia.living.outside.SCORE";
        public static final String BROADCAST_SHARE_WECHAT = "duia.living.outside.SHARE_WECHAT";
        public static final String BROADCAST_SHARE_FRIENDCIRCLE = "duia.living.outside.SHARE_FRIENDCIRCLE";
        public static final String BROADCAST_SHARE_QQ = "duia.living.outside.SHARE_QQ";
        public static final String BROADCAST_SHARE_SINA = "duia.living.outside.SHARE_SINA";
        public static final String BROADCAST_ACTION_BALANCE = "duia.living.outside.BALANCE";
        public static final String BROADCAST_ACTION_SEEOUT_LIVE = "duia.living.outside.SEEOUT_LIVING";
        public static final String BROADCAST_ACTION_SEEOUT_RECORD = "duia.living.outside.SEEOUT_RECORD";
        public static final String BROADCAST_ACTION_LIVING_REPORT = "duia.living.outside.lreport";
    }

    /********************广播元素**********************/
    public static final String BROADCAST_PARAM_LOCATION = "location";
    //跳转到咨询
    public static final String BROADCAST_PARAM_SHOW_TYPE = "show_Type";//显示的网页
    public static final String BROADCAST_PARAM_SCREEN_TYPE = "screen_Type";//横竖屏
    public static final String BROADCAST_PARAM_CONSULTATIONTYPE = "consultationType";
    public static final String BROADCAST_ELEMENT_LIVE_BROADCAST = "live_broadcast";
    public static final String BROADCAST_ELEMENT_RECORD = "record";
    public static final String BROADCAST_ELEMENT_HORIZONTAL = "horizontal";
    public static final String BROADCAST_ELEMENT_VERTICAL = "vertical";
    //渠道
    public final static int ZK = 1;
    public final static int GKK = 2;
    public final static int ZTK = 3;
    public final static int WMOCK = 4;
    //跳转到分享
    public static final String BROADCAST_PARAM_SHARE_Title = "share_Title";
    public static final String BROADCAST_PARAM_SHARE_SKUNAME = "skuName";
    public static final String BROADCAST_PARAM_SHARE_SHAREURL = "shareUrl";
    public static final String BROADCAST_PARAM_SHARE_SOURCE = "source";
    public static final String BROADCAST_PARAM_SHARE_CLASSNAME = "className";
    public static final String BROADCAST_PARAM_SHARE_TYPE = "share_Type";

    //直播用户余额广播
    public static final String BROADCAST_ELEMENT_BALANCE = "to.balance";


    /**
     * Sends the given action with the location and with the consultation type from LVDataTransfer.
     * getDataBean creates a blank bean when none is set, so in that case the extra carries that
     * bean's default value instead of failing.
     */
    public static void sendBroadcast(Context mContext, String action, String location) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Limiting delivery to the own package makes the broadcast reach only this app's
        // receivers. The same step appears in every sender below.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(BROADCAST_PARAM_LOCATION, location);
        intent.putExtra(BROADCAST_PARAM_CONSULTATIONTYPE, LVDataTransfer.getInstance().getDataBean().consultationType);
        mContext.sendBroadcast(intent);
    }

    /**
     * Carries only the show type and screen type extras, with no location or consultation type,
     * unlike the location overload.
     */
    public static void sendBroadcast(Context mContext, String action, String showType, String screenType) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(BROADCAST_PARAM_SHOW_TYPE, showType);
        intent.putExtra(BROADCAST_PARAM_SCREEN_TYPE, screenType);
        mContext.sendBroadcast(intent);
    }

    /**
     * The location is written twice, under the location key and under the report action string
     * used as a key, so a receiver can read it by either name.
     */
    public static void sendBroadcastReport(Context mContext, String action, String location) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(BROADCAST_PARAM_LOCATION, location);
        intent.putExtra(BROADCAST_ACTION_JUMP_REPORT, location);
        mContext.sendBroadcast(intent);
    }

    /**
     * Packs the share fields under their share keys. Source goes in as an int, so receivers must
     * read it with getIntExtra. The other values are passed on unchecked and may be null.
     */
    public static void sendShareBroadcast(Context mContext, String action, String shareType, String shareTitle, String skuName, String shareUrl, int source, String classname) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(BROADCAST_PARAM_SHARE_Title, shareTitle);
        intent.putExtra(BROADCAST_PARAM_SHARE_SKUNAME, skuName);
        intent.putExtra(BROADCAST_PARAM_SHARE_SHAREURL, shareUrl);
        intent.putExtra(BROADCAST_PARAM_SHARE_SOURCE, source);
        intent.putExtra(BROADCAST_PARAM_SHARE_CLASSNAME, classname);
        intent.putExtra(BROADCAST_PARAM_SHARE_TYPE, shareType);
        mContext.sendBroadcast(intent);
    }

    /**
     * Sends the fixed balance action with no extras; the caller chooses only the context.
     */
    public static void sendToUserBalanceBroadcast(Context mContext) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ELEMENT_BALANCE);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    /**
     * Sends only the action the caller gives, with no extras, so the receiver learns nothing but
     * which action arrived.
     */
    public static void sendWatchTimeBroadcast(Context mContext, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }
}
