/*
 * Gives H5 pages in a WebView a way to call native code in the host Activity through
 * @JavascriptInterface methods. Most actions are forwarded to the callback held by the PayCreater
 * singleton, and some run only when that callback is a Cet4Callback or DuiaCallBack. Other actions
 * cast the Activity to PayWebActivity. interactiveFun is the single JSON entry point: it parses
 * {type, data} and handleJs sends the call either to the methods of this class or to the callback.
 * Only type 2 returns non-empty text to the page. Several actions finish the host Activity before
 * or after jumping somewhere else.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;

import pay.clientZfb.paypost.PayPresenter;
import pay.clientZfb.paypost.creater.Cet4Callback;
import pay.clientZfb.paypost.creater.DuiaCallBack;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.StatisticInfo;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.NormalWebActivity;
import pay.webview.PayWebActivity;

public class PayJsInterface {
    /**
     * The host Activity; it is used for finishing, starting activities and toasts, and is cast to
     * PayWebActivity for types 10 and 14.
     */
    public Activity context;
    /**
     * Set only by the two-argument constructor and left null by the other; type 6 with a nonzero
     * shareComId calls it.
     */
    private PayPresenter payPresenter;

    public PayJsInterface(Activity activity) {
        context = activity;
    }

    public PayJsInterface(Activity activity, PayPresenter payPresenter) {
        context = activity;
        this.payPresenter = payPresenter;
    }

    // 所有与页面交互的都集中到这个handleJs
    private String handleJs(int type, String data) {
        // Only type 2 assigns result; every other type ends up returning "".
        String result = "";
        switch (type) {
            case 1:
                // 大标签页点击马上可得生成按钮，打开微信并复制群号码
                if (PayCreater.getInstance().callBack != null && PayCreater.getInstance().callBack instanceof Cet4Callback) {
                    ((Cet4Callback) PayCreater.getInstance().callBack).joinWechatGroup();
                }
                break;
            case 2:
                // 给H5提供相关的统计数据
                result = getStatisticInfo();
                break;
            case 3:
                // 触发咨询弹框
                h5PresentNativeZiXunWindow(data);
                break;
            case 5:
                jumpToIntegralCenter();
                break;
            case 6:
                // h5分享自选课程拼团功能
                JSONObject jsonObject = JSON.parseObject(data);
                int type1 = jsonObject.getInteger("type");
                String title1 = jsonObject.getString("title");
                String des = jsonObject.getString("des");
                String pic = jsonObject.getString("pic");
                if (jsonObject.getInteger("shareComId") != null && jsonObject.getInteger("shareComId") != 0) {
                    int shareComId = jsonObject.getInteger("shareComId");
                    payPresenter.sharePurchase(type1, title1, des, pic, shareComId + "");
                } else {
                    shareAssemble(type1, title1, des, pic, jsonObject.getString("shareUrl"));
                }
                break;
            case 7:
                // H5 传入一个json:classCourseType、buyStatus和courseType
                getClassCourseType(data);
                break;
            // Types 9, 11 and 13 only show a centered toast.
            case 9:
            case 11:
            case 13:
                ToastUtils.showCenterMessage("暂不支持使用");
                break;
            case 10:
                // H5登录
                JSONObject loginJson = JSON.parseObject(data);
                String comId = loginJson.getString("comId");
                String groupId = loginJson.getString("groupId");
                String promotionId = loginJson.getString("promotionId");
                ((PayWebActivity) context).H5Login(comId, promotionId, groupId);
                break;
            case 12:
                // 关闭当前页面并跳转到班级
                JSONObject classJson = JSON.parseObject(data);
                int classId = classJson.getInteger("classId");
                // tkvip is read only when the raw data text contains "tkvip"; otherwise it
                // defaults to 0.
                int tkvip = data.contains("tkvip") ? classJson.getInteger("tkvip").intValue() : 0;
                // The Activity is finished first, then the callback receives classId as a string
                // together with tkvip.
                context.finish();
                Bundle classBundle = new Bundle();
                classBundle.putString("classId", "" + classId);
                classBundle.putInt("tkvip", tkvip);
                PayCreater.getInstance().callBack.jumpToClass(classBundle);
                break;
            case 14:
                // 展示弹框并进行支付
                JSONObject jsonObject1 = JSON.parseObject(data);
                String live_card_id = jsonObject1.getString("orderId");
                String hbFqNum = jsonObject1.getString("hbFqNum");
                String hbFqSellerPercent = jsonObject1.getString("hbFqSellerPercent");
                String orderUrl = jsonObject1.getString("orderUrl");
                String voucherNo = jsonObject1.getString("voucherNo");
                // When CommonUtils.checkString accepts orderUrl, that URL opens in
                // NormalWebActivity and the native PayWebActivity payment is skipped.
                if (CommonUtils.checkString(orderUrl)) {
                    Intent intent = new Intent(context, NormalWebActivity.class);
                    intent.putExtra("url", orderUrl);
                    context.startActivity(intent);
                } else {
                    ((PayWebActivity) context).doPay(live_card_id, voucherNo, hbFqNum, hbFqSellerPercent);
                }
                break;
            case 15:
                bookMobstat();
                break;
            case 16:
                // appType and purchPoint must be present, because the code calls toString on them;
                // the callback hears about the success before the Activity closes.
                JSONObject data1 = JSON.parseObject(data);
                Bundle bundle = new Bundle();
                bundle.putString("appType", data1.getInteger("appType").toString());
                bundle.putString("purchPoint", data1.getInteger("purchPoint").toString());
                PayCreater.getInstance().callBack.operateBookSuccess(bundle);
                context.finish();
                break;
            case 17:
                // 点击H5中的编辑按钮，隐藏或显示H5按钮进行ui操作
                // 1表示原生进行显示不要隐藏
                final Integer status = JSON.parseObject(data).getInteger("status");
                editStatus(status);
                break;
            case 24:
                // After any toTMall call specific to the callback type, jumpToWxMiniProject runs
                // for every callback type with the same data.
                if (PayCreater.getInstance().callBack instanceof DuiaCallBack) {
                    ((DuiaCallBack) PayCreater.getInstance().callBack).toTMall(data);
                }
                if (PayCreater.getInstance().callBack instanceof Cet4Callback) {
                    ((Cet4Callback) PayCreater.getInstance().callBack).toTMall(data);
                }
                PayCreater.getInstance().callBack.jumpToWxMiniProject(data);
                break;
            case 25:
                // 跳转到小程序
                PayCreater.getInstance().callBack.jumpToWxMiniProject(data);
                break;
            case 27:
                PayCreater.getInstance().callBack.jumpToClassList(27);
                break;
            case 31:
                PayCreater.getInstance().callBack.jumpToChatRobot(type, data);
                break;
            case 32:
                PayCreater.getInstance().callBack.jumpToByType(type, data);
                // Type 32 closes the host page after the callback jump, if a context exists.
                if (context != null) {
                    context.finish();
                }
                break;
            case 33:
                PayCreater.getInstance().callBack.showMiniProjectDialogAfterPay();
                break;
            default:
                break;
        }

        // checkString decides whether the result reaches the page; otherwise the page gets "".
        if (CommonUtils.checkString(result)) {
            return result;
        } else {
            return "";
        }
    }

    /**
     * Picks the mini program's original ID and the app ID from api_env, compared without regard to
     * case: "rdtest", then "test", otherwise the release pair. data becomes the mini program path.
     */
    private void jumpToWxMiniProject(String data) {
        String originalId = "";
        String jumpUrl = "";
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            originalId = "YOUR_MINI_PROGRAM_ORIGINAL_ID_RDTEST";
            jumpUrl = "YOUR_WX_APP_ID_RDTEST";
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            originalId = "YOUR_MINI_PROGRAM_ORIGINAL_ID_TEST";
            /**
             * 测试小程序跳转
             */
            jumpUrl = "YOUR_WX_APP_ID_TEST";
        } else {
            /**
             * 正式小程序跳转
             */
            originalId = "YOUR_MINI_PROGRAM_ORIGINAL_ID_RELEASE";
            jumpUrl = "YOUR_WX_APP_ID_RELEASE";
        }
        // jumpUrl holds the app ID passed to createWXAPI, not a URL.
        IWXAPI api = WXAPIFactory.createWXAPI(context, jumpUrl);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 这里填写你在微信公众平台中所申请的小程序的原始ID
        req.userName = originalId;
        req.path = data;
        // 258546 为正式环境
        req.miniprogramType = ConfigFacade.getEnvironment() == 258546 ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        api.sendReq(req);
    }

    @JavascriptInterface
    public void bookMobstat() {
        PayCreater.getInstance().callBack.onClickBookGoodsConfirmPayBtn();
    }

    @JavascriptInterface
    public void editStatus(int status) {
        // Does nothing unless the host is a PayWebActivity.
        if (context instanceof PayWebActivity) {
            ((PayWebActivity) context).setEditBtnVisibility(status == 1);
        }
    }

    @JavascriptInterface
    public void finishPage(int status) {
        try {
            String toast = "";
            // Status 2 shows the activation message and any other status shows the thanks message;
            // exceptions such as a null context are silently ignored.
            if (status == 2) {
                toast = "激活成功";
            } else {
                toast = "感谢您的反馈";
            }
            final Activity activity = context;
            ToastUtils.showCenterMessage(toast);
            activity.finish();
        } catch (Exception e) {
        }
    }

    /*
     * 初始化课程类别 type 为7
     * */
    @JavascriptInterface
    public void getClassCourseType(String paramJson) {
        Log.d(PayJsInterface.class.getSimpleName(), "getClassCourseType() paramJson = " + paramJson);
        // Ignores the call when there is no callback, when the text is empty, or when it is not
        // wrapped in braces.
        if (PayCreater.getInstance().callBack == null) {
            return;
        }
        if (TextUtils.isEmpty(paramJson)) {
            return;
        }
        if (paramJson.startsWith("{") && paramJson.endsWith("}")) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(paramJson);
                // optString gives "" for missing keys and optInt gives 0, so a partial JSON still
                // notifies the callback.
                String classId = jsonObject.optString("classCourseType");
                String buyStatus = jsonObject.optString("buyStatus");
                int courseType = jsonObject.optInt("courseType");
                // isSpecial is stored on the singleton before the callback is notified, so the
                // callback can read the new value.
                PayCreater.getInstance().isSpecial = courseType == 1;
                PayCreater.getInstance().callBack.notifyClassCourseType(classId, buyStatus, courseType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public String getStatisticInfo() {
        StatisticInfo info = new StatisticInfo();
        // getWapUserInfo is called once per field, so the callback must be non-null here. Gson
        // serializes the filled StatisticInfo into the JSON string that is returned to the page.
        info.setDeviceId(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId());
        info.setAdverTrack(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId());
        info.setCellType(PayCreater.getInstance().channal);
        info.setScence(PayCreater.getInstance().getScene());
        info.setUserId(PayCreater.getInstance().callBack.getWapUserInfo().getUid() + "");
        info.setVersion(CommonUtils.getVersionCode(context));
        Gson gson = new Gson();
        return gson.toJson(info);
    }

    /*
     * H5资讯 type 3
     */
    @JavascriptInterface
    public void h5PresentNativeZiXunWindow(String param) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject paramsObject = parser.parse(param).getAsJsonObject();
            // Both "site" and "courseType" must be present; a missing one throws, and the catch
            // below only prints it.
            int site = paramsObject.get("site").getAsInt();
            int courseType = paramsObject.get("courseType").getAsInt();
            if (PayCreater.getInstance().callBack != null && context != null) {
                if (site == 1) {
                    PayCreater.getInstance().callBack.SJJ_showDialog(context, site + "",
                            courseType);
                } else if (site == 3 || site == 0) {
                    context.finish();
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_type", courseType);
                    PayCreater.getInstance().callBack.jumpToClass(bundle);
                } else {
                    PayCreater.getInstance().callBack.SJJ_showDialog(context, site + "",
                            courseType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // H5统一入口，按type分发
    @JavascriptInterface
    public String interactiveFun(String json) {
        // For example, {"type":2,"data":""} returns the statistic JSON. Parse errors or a missing
        // type are logged and give "". A nested data object comes back from getString as JSON
        // text, and handleJs parses it again.
        int type = 0;
        String data = "";
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            type = jsonObject.getInteger("type");
            data = jsonObject.getString("data");
            Log.e("pay", type + "-" + data);
            return handleJs(type, data);
        } catch (Exception e) {
            Log.e("pay", e.getMessage());
        }
        return "";
    }

    @JavascriptInterface
    public void joinQQGroup(String uid) {
    }

    @JavascriptInterface
    public void jsToBookOrderList(String param) {
        if (PayCreater.getInstance().callBack != null && context != null) {
            // The Activity is finished first, but the same instance is still handed to the
            // callback afterward.
            context.finish();
            PayCreater.getInstance().callBack.jsToBookOrderList(context);
        }
    }

    @JavascriptInterface
    public void jsToDayPractice(String param) {
        if (PayCreater.getInstance().callBack != null && context != null) {
            context.finish();
            PayCreater.getInstance().callBack.jsToDayPractice(context);
        }
    }

    @JavascriptInterface
    public void jumpToAgreement(String classTypeId, String orderId, String student_id) {
        // Builds a WapLoginFree, turns it into URL type "13", and opens that URL in PayWebActivity
        // as a new task. It opens only when checkString accepts the device id; otherwise it shows
        // a toast asking for the phone-state permission.
        WapLoginFree free = new WapLoginFree();
        free.setClassId(classTypeId);
        free.setOrderId(orderId);
        free.setClass_studentId(student_id);
        free.setAppType(PayCreater.getInstance().appType);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "13");
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", WapJumpUtils.getWapUrl("13", free));
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void jumpToAgreementInfo(String classTypeId, String orderId, String student_id) {
        // Follows the same flow as jumpToAgreement, but with URL type "23".
        WapLoginFree free = new WapLoginFree();
        free.setClassId(classTypeId);
        free.setOrderId(orderId);
        free.setClass_studentId(student_id);
        free.setAppType(PayCreater.getInstance().appType);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "23");
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", WapJumpUtils.getWapUrl("23", free));
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void jumpToEvaluate(String classId, String classTypeId, String student_id) {
        // Builds URL type "17" and gives it to the callback's jumpToPingjia instead of starting an
        // Intent; it uses the same device-id check.
        WapLoginFree free = new WapLoginFree();
        free.setClassTypeId(classId);
        free.setClass_studentId(student_id);
        free.setClassId(classTypeId);
        free.setAppType(PayCreater.getInstance().appType);
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            PayCreater.getInstance().callBack.jumpToPingjia(WapJumpUtils.getWapUrl("17", free));
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void jumpToGoodsDetail(String param) {
        if (PayCreater.getInstance().callBack != null) {
            PayCreater.getInstance().callBack.js_jumpToGoodsDetail(param);
        }
    }

    @JavascriptInterface
    public void jumpToGoodsList(String param) {
        if (PayCreater.getInstance().callBack != null) {
            PayCreater.getInstance().callBack.js_jumpToGoodsList(param);
        }
    }

    @JavascriptInterface
    public void jumpToInsurance(String classId, String orderId, String student_id) {
        // Builds URL type "12" and gives it to the callback's jumpToInsurance; it uses the same
        // device-id check.
        WapLoginFree free = new WapLoginFree();
        free.setClassId(classId);
        free.setOrderId(orderId);
        free.setClass_studentId(student_id);
        free.setAppType(PayCreater.getInstance().appType);
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            PayCreater.getInstance().callBack.jumpToInsurance(WapJumpUtils.getWapUrl("12", free));
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void jumpToInsuranceInfo(String classId, String orderId, String student_id) {
        // Follows the same flow as jumpToAgreement, opening URL type "22" in PayWebActivity.
        WapLoginFree free = new WapLoginFree();
        free.setClassId(classId);
        free.setOrderId(orderId);
        free.setClass_studentId(student_id);
        free.setAppType(PayCreater.getInstance().appType);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "22");
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", WapJumpUtils.getWapUrl("22", free));
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    // 跳转到积分中心页面
    @JavascriptInterface
    public void jumpToIntegralCenter() {
        if (PayCreater.getInstance().callBack != null && context != null) {
            // Same order as the other jumps: finish the page, then let the callback navigate using
            // the context.
            context.finish();
            PayCreater.getInstance().callBack.jumpToIntegralCenter(context);
        }
    }

    @JavascriptInterface
    public void jumpToLogin(String param) {
        if (PayCreater.getInstance().callBack != null && context != null) {
            PayCreater.getInstance().callBack.jumpToLogin(context, param);
        }
    }

    @JavascriptInterface
    public void shareAssemble(int type, String title, String des, String pic, String shareURL) {
        // Type 1 targets WeChat, type 2 Weibo and type 3 QQ. Each one checks that the app is
        // present and returns early with a toast if it is not. Any other type shows the share
        // sheet with only the text and image set, and no platform chosen.
        OnekeyShare oks = new OnekeyShare();
        oks.setText(des);
        oks.setImageUrl(pic);
        if (type == 1) {
            // 微信
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, PayCreater.getInstance().APPID);
            if (!iwxapi.isWXAppInstalled()) {
                Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();
                return;
            }
            oks.setPlatform(Wechat.NAME);
            oks.setUrl(shareURL);
            oks.setTitle(title);
            oks.setText(des);
        } else if (type == 2) {
            // Sharing continues only when AppInstallUtils.uninstallSoftware returns true for the
            // package.
            if (AppInstallUtils.uninstallSoftware(context, "com.sina.weibo")) {
                oks.setPlatform(SinaWeibo.NAME);
                oks.setUrl("");
                oks.setTitle(title);
                // For Weibo the link is appended to the text and the url is set empty.
                oks.setText(des + shareURL);
            } else {
                Toast.makeText(context, "请先安装微博！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (type == 3) {
            // Either QQ package passes this check.
            if (AppInstallUtils.uninstallSoftware(context, "com.tencent.mobileqq")
                    || AppInstallUtils.uninstallSoftware(context, "com.tencent.qqlite")) {
                oks.setPlatform(QQ.NAME);
                oks.disableSSOWhenAuthorize();
                oks.setUrl(shareURL);
                oks.setTitleUrl(shareURL);
                oks.setTitle(title);
                oks.setText(des);
            } else {
                Toast.makeText(context, "请先安装QQ！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        oks.show(context);
    }

}
