/*
 * Static helpers for recruitment screens. Flags in the "duia_share_common" preferences limit how
 * often the quick-resume prompt appears per class and record whether a resume was sent; each set
 * method stores the current time that the matching get method later compares. Other helpers build
 * WAP page URLs from ids through WapLoginFree and WapJumpUtils, fix image paths, read the screen
 * height, and run an asynchronous share flow. The share flow reports both to the caller's
 * ShareCallBack and to the callback registered in CallBackManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.api.ShareCallBack;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLEncoder;

import pay.clientZfb.paypost.ShareContentEntity;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

public class RecruitHelper {
    /**
     * 是否今天提交了快速投简历
     * @param classId
     * @return
     */
    public static boolean getFastRecruit24hIsShow(String classId){
        // Reads the time saved by setFastRecruit24hIsShow for this class, or 0 if nothing was
        // saved. The result is true when that moment and now reduce to the same
        // DateTimeUtils.getMorningTime value.
        long time = SharePreUtil.getLongData(AppContextHolder5.context(), "duia_share_common", "banji_fast_recruit_" + classId, 0l);
        long currentWeekday = DateTimeUtils.getMorningTime(SystemTimeHelper.currentTimeMillis());
        long saveWeekday = DateTimeUtils.getMorningTime(time);
        return currentWeekday == saveWeekday;
    }

    /**
     * 是否本月提交了快速投简历
     * @param classId
     * @return
     */
    public static boolean getFastRecruitMonthIsShow(String classId){
        long time = SharePreUtil.getLongData(AppContextHolder5.context(), "duia_share_common", "banji_fast_recruit_month_" + classId, 0l);
        long currentWeekday = DateTimeUtils.getMorningTime(SystemTimeHelper.currentTimeMillis());
        long saveWeekday = DateTimeUtils.getMorningTime(time);
        // The result is true once today's morning is at least 30 days after the saved morning; a
        // save on day 10 turns it true on day 40. The l suffixes matter because 1000*24*60*60*30 =
        // 2,592,000,000, which is beyond the int maximum of 2,147,483,647.
        return currentWeekday >= saveWeekday + (1000l * 24l * 60l * 60l * 30l);
    }

    /**
     * 本地图片
     * @param url
     * @return
     */
    public static Bitmap getLoacalBitmap(String url) {
        // A missing file yields null, and BitmapFactory also returns null when the data is not a
        // decodable image.
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String getPicUrl(@Nullable String url) {
        return PicUrlHelper2.getPicUrl(url);
    }


    public static String getPicUrl(@Nullable String url, String host){
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only URLs containing neither "http" nor "Http" count as relative, and they are joined to
        // host with exactly one slash; host H with "img/a.png" or "/img/a.png" gives
        // "H/img/a.png".
        if (!url.contains("http") && !url.contains("Http")) {
            StringBuffer s = new StringBuffer();
            s.append(host);
            if (!url.startsWith("/")) {
                s.append("/");
            }
            url = s.append(url).toString();
        }
        // Every result, joined or already absolute, goes through the encoding step, so spaces and
        // non-ASCII characters come back percent-escaped.
        return getStringReplaceCN(url);
    }

    /**
     * 屏幕真实高度
     * @return
     */
    public static int getScreenHeight() {
        // The display's real size includes system bar areas; if no WindowManager is available, the
        // height falls back to the resource display metrics.
        WindowManager windowManager = (WindowManager) AppContextHolder5.context().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return AppContextHolder5.context().getResources().getDisplayMetrics().heightPixels;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }


    private static String getStringReplaceCN(String url) {
        String result = "";
        try {
            // URLEncoder produces form encoding, so "+" is turned back into "%20" for spaces. ":"
            // and "/" are then restored so the scheme and path stay readable, and "?", "&", "=" and
            // "%" so the query and existing escapes stay intact. On failure the result is "".
            result = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20");
            // Replacing %25 last matters: an input that already holds "%3A" is encoded as "%253A",
            // passes the earlier replacements untouched, and only then returns to "%3A" rather
            // than becoming a colon.
            result = result.replaceAll("%3A", ":")
                    .replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%26", "&")
                    .replaceAll("%3D", "=").replaceAll("%25", "%");
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 跳转职位详情
     * @param saId
     * @return
     */
    public static String jumpToJobDetail(String saId) {
        // Only builds the address for page type "35" from the app type and the id; nothing is
        // opened here.
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setAppType(PayCreater.getInstance().appType);
        loginFree.setSaId(saId);
        return  WapJumpUtils.getWapUrl("35", loginFree);
    }

    /**
     * 跳转企业详情
     * @param cid
     * @return
     */
    public static String jumpToFirmDetail(String cid) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setCid(cid);
        loginFree.setAppType(PayCreater.getInstance().appType);
        return WapJumpUtils.getWapUrl("34", loginFree);
    }

    /**
     * 跳简历预览
     * @return
     */
    public static String getResumePreviewUrl(){
        //简历预览
        WapLoginFree loginFree2 = new WapLoginFree();
        loginFree2.setUserId("" + UserInfoHelper.getUserId());
        loginFree2.setAppType(PayCreater.getInstance().appType);
        return WapJumpUtils.getWapUrl("28", loginFree2);
    }

    /**
     * 跳职位推送
     * @param activity
     * @param mAppType
     * @param aId
     */
    public static void jumpToPositionPush(Context activity, int mAppType, int aId) {
        WapLoginFree loginFree = new WapLoginFree();
        Intent intent;
        loginFree.setFeedback(mAppType);
        loginFree.setMsgId(aId);
        loginFree.setAppType(PayCreater.getInstance().appType);
        String url = WapJumpUtils.getWapUrl("48", loginFree);
        // FLAG_ACTIVITY_NEW_TASK lets the start work when the given Context is not an Activity;
        // urlType repeats the code used to build the URL.
        intent = new Intent(activity, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "48");
        intent.putExtra("url", url);
        // The page opens only if the host callback reports a device id that passes checkString;
        // otherwise a toast asks for the device-information permission.
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断简历是否投递
     * @return
     */
    public static boolean getResumeSentState(){
       // A single flag under the key "recruit_", not scoped per class, that stays false until
       // setResumeSentState stores a value.
       return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "recruit_", false);
    }

    /**
     * 设置简历投递
     * @param state
     */
    public static void setResumeSentState(boolean state){
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "recruit_", state);
    }

    /**
     * 设置判断快速投简历每天的标记
     * @param classId
     */
    public static void setFastRecruit24hIsShow(String classId){
        SharePreUtil.saveLongData(AppContextHolder5.context(), "duia_share_common", "banji_fast_recruit_" + classId, SystemTimeHelper.currentTimeMillis());
    }

    /**
     * 设置判断快速投简历每月的标记
     * @param classId
     */
    public static void setFastRecruitMonthIsShow(String classId){
        // Storing now restarts the 30-day wait checked by getFastRecruitMonthIsShow.
        SharePreUtil.saveLongData(AppContextHolder5.context(), "duia_share_common", "banji_fast_recruit_month_" + classId, SystemTimeHelper.currentTimeMillis());
    }

    public static String jumpToResumeCase(){
        WapLoginFree loginFree2 = new WapLoginFree();
        loginFree2.setAppType(PayCreater.getInstance().appType);
        return WapJumpUtils.getWapUrl("29", loginFree2);
    }


    /**
     * 分享岗位
     * @param context
     * @param position
     * @param shareId
     */
    public static void showZhiweiContent(final Context context, final int position, final String shareId, final String prId, final String logo, final String leadText, final ShareCallBack callBack) {
        // Loading is shown before the request and hidden on each completion path. The request uses
        // CallBackManager's share id; the shareId argument is only passed on to the result
        // callbacks.
        callBack.showShareLoading();
        ReuseRecruitApi.getShareContent(CallBackManager.getInstance().getZwShareId(), new BaseObserver<ShareContentEntity>() {
            @Override
            protected void onSuccess(ShareContentEntity entity) {
                if (callBack == null) {
                    return;
                }
                callBack.hideShareLoading();
                // Sharing goes ahead only with a non-null entity and a non-empty shareId and prId;
                // anything missing is reported through shareZhiweiError for the same position.
                if (entity != null && !TextUtils.isEmpty(shareId) && !TextUtils.isEmpty(prId)) {
                    CallBackManager.getInstance().getCallBack().shareZhiwei(entity, position, shareId, prId, logo, leadText);
                } else {
                    CallBackManager.getInstance().getCallBack().shareZhiweiError(position, shareId);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The super call keeps the base observer's own error handling before the failure
                // is reported with the position and shareId.
                super.onError(e);
                if (callBack == null) {
                    return;
                }
                callBack.hideShareLoading();
                CallBackManager.getInstance().getCallBack().shareZhiweiError(position, shareId);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                if (callBack == null) {
                    return;
                }
                callBack.hideShareLoading();
                CallBackManager.getInstance().getCallBack().shareZhiweiError(position, shareId);
            }


            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is handed to callBack so the caller can cancel the request; with
                // no callBack, the subscription is disposed at once.
                super.onSubscribe(d);
                if (callBack == null) {
                    d.dispose();
                    return;
                }
                callBack.onShareSubscribe(d);
            }
        });
    }
}
