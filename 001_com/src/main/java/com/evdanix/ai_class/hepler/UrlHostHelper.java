/*
 * Builds web-page URLs for class, insurance, notice, order and appointment pages and opens them,
 * mostly in PayWebActivity. A typical jump fills a WapLoginFree with ids and calls
 * jumpToWebBycustom with a page-type code. That method stamps the app type onto the object, gets
 * the URL from WapJumpUtils.getWapUrl, and starts the activity with url, urlType and scene extras.
 * The insurance-video jumps open InsuranceVideoActivity instead, and some entries first check
 * login state or the network. Each intent built here carries FLAG_ACTIVITY_NEW_TASK, so a
 * non-Activity context can start it.
 */
package com.evdanix.ai_class.hepler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.evdanix.ai_class.ui.home.InsuranceVideoActivity;
import com.evdanix.tool_core.utils.NetworkUtils;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

import unnamed.ActivityNavigator;
import unnamed.ConfigFacade;
import unnamed.CommonUtils2;
import unnamed.ToastUtils;
import unnamed.ApiUrls;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;

public class UrlHostHelper {

    @NonNull
    public static String apiURL() {
        return ApiUrls.apiURL();
    }

    public static String getActivityDetailUrl(int activityId) {
        // Plain concatenation: for example, an activityId of 42 yields apiURL() followed by
        // "activity/view/42".
        return ApiUrls.apiURL() +
                "activity/view/" +
                activityId;
    }

    /**
     * 保险协议
     *
     * @param context
     * @param classId
     * @param orderId
     * @param class_studentId
     */
    public static void jumpToAgreement(Context context, String classId, String orderId, String class_studentId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassId(classId);
        loginFree.setOrderId(orderId);
        loginFree.setClass_studentId(class_studentId);

        // Sets the same three ids as jumpToAgreementInfo and differs from it only in the page
        // code.
        jumpToWebBycustom(context, "13", loginFree);
    }

    public static void jumpToAgreementInfo(Context context, String classId, String orderId, String class_studentId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassId(classId);
        loginFree.setOrderId(orderId);
        loginFree.setClass_studentId(class_studentId);

        jumpToWebBycustom(context, "23", loginFree);
    }

    /**
     * Returns the URL without opening anything. Unlike the jump methods, it sets no app type and
     * no ids on the object.
     */
    public static String jumpToAndPermission() {
        WapLoginFree loginFree = new WapLoginFree();
        return WapJumpUtils.getWapUrl("33", loginFree);
    }

    /**
     * 预约相关页面跳转
     *
     * @param context   上下文
     * @param urlType
     * @param loginFree
     */
    public static void jumpToAppointment(Context context, String urlType, WapLoginFree loginFree) {
        // Changes the caller's object. This is the same as jumpToWebBycustom except that it also
        // adds isFinish=true to the intent.
        loginFree.setAppType(PayCreater.getInstance().appType);
        String url = WapJumpUtils.getWapUrl(urlType, loginFree);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("isFinish", true);
        intent.putExtra("urlType", urlType);
        intent.putExtra("scene", "");
        context.startActivity(intent);
    }

    /**
     * 预约详情
     *
     * @param context
     * @param class_studentId
     */
    public static void jumpToAppointmentDetail(Context context, String class_studentId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClass_studentId(class_studentId);
        // A logged-out user is sent to navigator route 61591 with null extras instead of the web
        // page.
        if(UserInfoHelper.isLogin()){
            jumpToWebBycustom(context, "31", loginFree);
        }else{
            ActivityNavigator.startActivity(61591,null);
        }
    }

    /**
     * 跳到预约列表
     */
    public static void jumpToAppointmentList(Context context, String class_studentId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClass_studentId(class_studentId);
        if(UserInfoHelper.isLogin()){
            // Goes through jumpToAppointment, so the list page gets the isFinish extra that the
            // detail page does not.
            jumpToAppointment(context, "30", loginFree);
        }else{
            ActivityNavigator.startActivity(61591,null);
        }
    }


    /**
     * 跳转考虑投诉
     *
     * @param context
     * @param classId
     */
    public static void jumpToComplaint(Context context, String classId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassId(classId);
        loginFree.setHasVerify(0);
        loginFree.setPlatform(1);
        // This page alone gets the version code, device id, platform and hasVerify fields on top
        // of the class id.
        loginFree.setVersion(CommonUtils2.getVersionCode(AppContextHolder5.context()));
        loginFree.setDeviceId(ConfigFacade.getDeviceId());
        jumpToWebBycustom(context, "51", loginFree);
    }

    /**
     * /跳到保险页面
     *
     * @param context
     * @param classId
     * @param orderId
     * @param class_studentId
     */
    public static void jumpToInsurance(Context context, String classId, String orderId, String class_studentId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassId(classId);
        loginFree.setOrderId(orderId);
        loginFree.setClass_studentId(class_studentId);
        //跳转到视频页面
        String insurance = WapJumpUtils.getWapUrl("12", loginFree);
        Intent intent;
        intent = new Intent(context, InsuranceVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", insurance);
        intent.putExtra("urlType", "12");
        context.startActivity(intent);
    }

    /**
     * 保险售卖页面
     *
     * @param context
     * @param classId
     * @param orderId
     * @param class_studentId
     */
    public static void jumpToInsuranceInfo(Context context, String classId, String orderId, String class_studentId) {

        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassId(classId);
        loginFree.setOrderId(orderId);
        loginFree.setClass_studentId(class_studentId);

        jumpToWebBycustom(context, "22", loginFree);
    }

    /**
     * 跳转通知详情
     *
     * @param context
     * @param noticeId
     */
    public static void jumpToNoticeDetail(Context context, String noticeId, String uid, String ci) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setNid(noticeId);
        loginFree.setUid(uid);
        loginFree.setCi(ci);
        loginFree.setPage("noticInfo");
        jumpToWebBycustom(context, "20", loginFree);
    }

    /**
     * 跳转通知列表
     *
     * @param context
     */
    public static void jumpToNoticeList(Context context, String classTypeId, String orderId, String class_studentId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassTypeId(classTypeId);
        loginFree.setSku(class_studentId);
        loginFree.setClassId(orderId);
        // Appending the numeric user id to "" turns it into a string, and the same value goes into
        // both uid and userId.
        loginFree.setUid(UserInfoHelper.getUserId() + "");
        loginFree.setUserId(UserInfoHelper.getUserId() + "");
        loginFree.setPage("noticList");
        jumpToWebBycustom(context, "19", loginFree);
    }

    /**
     * 订单支付跳转，scene 按页面类型区分
     */
    public static void jumpToOrderPay(Context context, String pageType, String orderId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setOrderId(orderId);
        // pageType must not be null because equals is called on it. "3" maps to scene "my_index",
        // "7" to "study_index", and any other value passes a null scene.
        jumpToWebBycustom(context, pageType, loginFree, pageType.equals("3") ? "my_index" : pageType.equals("7") ? "study_index" : null);
    }

    /**
     * 学生评价跳转
     *
     * @param context
     * @param classTypeId
     * @param classId
     * @param class_studentId
     */
    public static void jumpToPingjia(Context context, String classTypeId, String classId, String class_studentId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassTypeId(classTypeId);
        loginFree.setClass_studentId(class_studentId);
        loginFree.setClassId(classId);
        jumpToWebBycustom(context, "17", loginFree);
    }

    /**
     * W中福利跳转
     *
     * @param context
     * @param type
     */
    public static void jumpToPrivilegeWap(Context context, int type, int classId, long class_studentId) {
        // Stops with a toast before anything is built when there is no connection.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showCenterMessage("请检查您的网络");
            return;
        }
        WapLoginFree loginFree = new WapLoginFree();
        String pageType = "";
        loginFree.setClassId("" + classId);
        loginFree.setClass_studentId("" + class_studentId);
        // type 1, 2 and 3 choose codes "9", "10" and "11". Any other type leaves pageType at its
        // initial value and still opens the page.
        switch (type) {
            case 1:
                pageType = "9";
                break;
            case 2:
                pageType = "10";
                break;
            case 3:
                pageType = "11";
                break;
        }
        jumpToWebBycustom(context, pageType, loginFree);
    }

    /**
     * 高端班 福利跳转
     */
    public static void jumpToPrivilegeWapNew(Context context, int type, int classId, long class_studentId, int classTypeId, int scheduleInfoId, int minutes) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showCenterMessage("请检查您的网络");
            return;
        }
        WapLoginFree loginFree = new WapLoginFree();
        String pageType = "";
        loginFree.setClassId("" + classId);
        loginFree.setClass_studentId("" + class_studentId);
        loginFree.setClassTypeId("" + classTypeId);
        loginFree.setPeriodId(scheduleInfoId);
        loginFree.setLectureId(minutes);
        // Only types 1 and 2 are mapped here. Routing through jumpToWebBycustomByBaoxian means
        // type 2 ("10") also gets the baoxian extras with this classId.
        switch (type) {
            case 1:
                pageType = "9";
                break;
            case 2:
                pageType = "10";
                break;
        }
        jumpToWebBycustomByBaoxian(context, pageType, loginFree, classId);
    }

    /**
     * 跳转学习基金免息申请表
     */
    public static void jumpToScholarship(Context context, String classTypeId, String class_studentId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassTypeId(classTypeId);
        loginFree.setClass_studentId(class_studentId);
        jumpToWebBycustom(context, "16", loginFree);
    }

    /**
     * /跳到修改保险页面
     *
     * @param context
     * @param classId
     * @param orderId
     * @param class_studentId
     */
    public static void jumpToUpInsurance(Context context, String classId, String orderId, String class_studentId,String skuId, int hasService) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassId(classId);
        loginFree.setOrderId(orderId);
        loginFree.setClass_studentId(class_studentId);
        loginFree.setSkuId(skuId);
        //跳转到视频页面
        String insurance = WapJumpUtils.getWapUrl("22", loginFree);
        Intent intent;
        intent = new Intent(context, InsuranceVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // hasService is appended to the built URL as another query pair; for example, 1 adds
        // "&hasService=1".
        intent.putExtra("url", insurance+"&hasService="+hasService);
        intent.putExtra("urlType", "22");
        context.startActivity(intent);
    }

    /**
     * 直播升级
     *
     * @param context
     * @param classId
     */
    public static void jumpToUpgradeClass(Context context, String classId, String chapterIds, String userId) {
        WapLoginFree loginFree = new WapLoginFree();
        loginFree.setClassId(classId);
        loginFree.setClass_studentId(userId);
        loginFree.setChapterId(chapterIds);
        loginFree.setUrlType("8");
        // Opens through NewWapLoginUrlUtil with the page code set on the object itself and an
        // empty third argument, not through the PayWebActivity path used above.
        NewWapLoginUrlUtil.jumpToWebView(context, loginFree, "");
    }

    /**
     * 按页面类型跳转 wap 页面
     *
     * @param context
     * @param pageType
     */
    public static void jumpToWebByType(Context context, String pageType) {
        WapLoginFree loginFree = new WapLoginFree();
        // Uses a fresh object carrying only the app type, so the page gets no class or user ids
        // from here.
        loginFree.setAppType(PayCreater.getInstance().appType);
        String url = WapJumpUtils.getWapUrl(pageType, loginFree);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", pageType);
        intent.putExtra("scene", "");
        context.startActivity(intent);
    }

    /**
     * 跳转 wap 页面
     * @param context
     * @param pageType
     * @param loginFree
     */
    public static void jumpToWebBycustom(Context context, String pageType, WapLoginFree loginFree) {
        // Overwrites any app type already on the caller's object. Callers therefore cannot choose
        // their own app type through this method.
        loginFree.setAppType(PayCreater.getInstance().appType);
        String url = WapJumpUtils.getWapUrl(pageType, loginFree);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", pageType);

        // This overload always sends an empty scene. Use the four-argument overload to pass one.
        intent.putExtra("scene", "");
        context.startActivity(intent);
    }

    public static void jumpToWebBycustom(Context context, String pageType, WapLoginFree loginFree,String scene) {
        loginFree.setAppType(PayCreater.getInstance().appType);
        String url = WapJumpUtils.getWapUrl(pageType, loginFree);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", pageType);

        // The scene is passed as given, including the null that jumpToOrderPay can supply.
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }
    /**
     * 跳转 wap 页面，类型为 "10" 时附带保险参数
     *
     * @param context
     * @param pageType
     * @param loginFree
     */
    public static void jumpToWebBycustomByBaoxian(Context context, String pageType, WapLoginFree loginFree, int classID) {
        loginFree.setAppType(PayCreater.getInstance().appType);
        String url = WapJumpUtils.getWapUrl(pageType, loginFree);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", pageType);
        // Only page code "10" gets otherType "baoxian" and the class id as a string. Every other
        // code opens with just url, urlType and scene.
        if (pageType.equals("10")) {

            intent.putExtra("otherType", "baoxian");
            intent.putExtra("classID", "" + classID);
        }
        intent.putExtra("scene", "");
        context.startActivity(intent);
    }


    /**
     * 跳转跳帖子详情
     *
     * @param context
     * @param topicId
     */
    public static void schemeJumpPastedetail(Context context, long topicId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getPackageName() + "://paste_detail"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topicId", topicId);
        // Starts the activity only if something resolves the intent, which avoids
        // ActivityNotFoundException. When nothing matches, the call does nothing and shows no
        // message.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
