/*
 * Builds auto-login web URLs and opens them in the payment web screens. Each jump method fills a
 * new WapLoginFree with page parameters and passes it, with a url type, to one of the getWapUrl
 * overloads. It then starts PayWebActivity or NormalWebActivity with the url, urlType and scene
 * extras. The getWapUrl overloads stamp the url type, os and an appType default onto the passed
 * object. They then either hand it to NewWapLoginUrlUtil, when the callback enables cookies and
 * the type is listed, or serialize the user and non-user data to JSON with Gson for
 * WapLoginFreeUtis. State is shared through the PayCreater singleton: its appType, channel and
 * callback are read, and flags such as bookPay and bookShop are written before the page is
 * started.
 */
package pay.freelogin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import pay.clientZfb.SceneType;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.webview.NormalWebActivity;
import pay.webview.PayWebActivity;

/**
 * 描述：用户访问wap url，自动登录
 */

public class WapJumpUtils {

    /**
     * Mutates the caller's WapLoginFree before use: its urlType is overwritten, os is forced to 2,
     * and an appType of 0 becomes 1 while any other appType is kept. The explicit type, userName,
     * psw and deviceId only reach the URL on the Gson path; the cookie shortcut checked next
     * builds from wapLoginFree alone and ignores them.
     */
    public static String getWapUrl(int type,String userName,String psw, String deviceId,String urlType, WapLoginFree wapLoginFree) {
        wapLoginFree.setUrlType(urlType);
        wapLoginFree.setOs(2);
        if(wapLoginFree.getAppType() == 0){
            wapLoginFree.setAppType(1);
        }

        // Wrapping the type in commas makes the search match whole entries: for urlType "6" the
        // search string is ",6,", which String.contains does not find inside ",61,". Both
        // conditions must hold; with cookies off, every type goes through the Gson path.
        if (PayCreater.getInstance().callBack.openCookie() && NewWapLoginUrlUtil.URL_TYPES.contains("," +urlType+ ",")) {
            return NewWapLoginUrlUtil.getWapLoginUrl(wapLoginFree);
        }

        //用户信息
        WapLoginFreeUser wapLoginFreeUser = new WapLoginFreeUser(type, userName, deviceId, psw);
        Gson gson = new Gson();
        //将用户信息和非用户信息转化成字符串
        String u = gson.toJson(wapLoginFreeUser);
        String f = gson.toJson(wapLoginFree);

        // The argument order is user JSON first, then the page-parameter JSON; the two strings are
        // separate payloads.
        return WapLoginFreeUtis.getWapLoginFreeUrl(u, f);
    }

    /**
     * Same preparation as the overload above, but a redirect is passed through to WapLoginFreeUtis
     * and there is no cookie shortcut: every call serializes both objects with Gson, whatever the
     * callback's openCookie returns.
     */
    public static String getWapUrl(int type,String userName,String psw, String deviceId,String urlType, WapLoginFree wapLoginFree, String redirect){
        wapLoginFree.setUrlType(urlType);
        wapLoginFree.setOs(2);
        if(wapLoginFree.getAppType() == 0){
            wapLoginFree.setAppType(1);
        }

        //用户信息
        WapLoginFreeUser wapLoginFreeUser = new WapLoginFreeUser(type, userName, deviceId, psw);
        Gson gson = new Gson();
        //将用户信息和非用户信息转化成字符串
        String u = gson.toJson(wapLoginFreeUser);
        String f = gson.toJson(wapLoginFree);
        return WapLoginFreeUtis.getWapLoginFreeUrl(u, f, redirect);
    }

    /**
     * Matches the redirect overload step for step except that os is set to 0 instead of 2, so
     * share URLs carry a different os value than in-app URLs. It also never takes the cookie
     * shortcut.
     */
    public static String getWapUrlForShare(int type,String userName,String psw, String deviceId,String urlType, WapLoginFree wapLoginFree, String redirect){
        wapLoginFree.setUrlType(urlType);
        wapLoginFree.setOs(0);
        if(wapLoginFree.getAppType() == 0){
            wapLoginFree.setAppType(1);
        }

        //用户信息
        WapLoginFreeUser wapLoginFreeUser = new WapLoginFreeUser(type, userName, deviceId, psw);
        Gson gson = new Gson();
        //将用户信息和非用户信息转化成字符串
        String u = gson.toJson(wapLoginFreeUser);
        String f = gson.toJson(wapLoginFree);
        return WapLoginFreeUtis.getWapLoginFreeUrl(u, f, redirect);
    }

    /**
     * Takes the user data from PayCreater's callback instead of parameters, so the result depends
     * on the user info present when it runs. The url type, os and appType handling and the cookie
     * shortcut are the same as in the first overload.
     */
    public static String getWapUrl(String urlType, WapLoginFree wapLoginFree) {

        wapLoginFree.setUrlType(urlType);
        wapLoginFree.setOs(2);
        if(wapLoginFree.getAppType() == 0){
            wapLoginFree.setAppType(1);
        }

        if (PayCreater.getInstance().callBack.openCookie() && NewWapLoginUrlUtil.URL_TYPES.contains("," +urlType+ ",")) {
            return NewWapLoginUrlUtil.getWapLoginUrl(wapLoginFree);
        }

        Gson gson = new Gson();
        //将用户信息和非用户信息转化成字符串
        String f = gson.toJson(wapLoginFree);
        // The callback's user info is read at call time, after wapLoginFree has already been
        // serialized, and is serialized as returned.
        String u = gson.toJson(PayCreater.getInstance().callBack.getWapUserInfo());

        return WapLoginFreeUtis.getWapLoginFreeUrl(u, f);
    }

    /**
     * Like the callback-based overload, but the caller supplies the user object; every caller in
     * this class passes the callback's user info here, so the two overloads differ mainly in where
     * that info is read.
     */
    public static String getWapUrl(String urlType, WapLoginFree wapLoginFree, WapLoginFreeUser wapLoginFreeUser) {

        wapLoginFree.setUrlType(urlType);
        wapLoginFree.setOs(2);
        if(wapLoginFree.getAppType() == 0){
            wapLoginFree.setAppType(1);
        }

        if (PayCreater.getInstance().callBack.openCookie() && NewWapLoginUrlUtil.URL_TYPES.contains("," +urlType+ ",")) {
            return NewWapLoginUrlUtil.getWapLoginUrl(wapLoginFree);
        }

        Gson gson = new Gson();
        //将用户信息和非用户信息转化成字符串
        String f = gson.toJson(wapLoginFree);
        String u = gson.toJson(wapLoginFreeUser);

        return WapLoginFreeUtis.getWapLoginFreeUrl(u, f);
    }

    /**
     * 组装推广传参
     * @param promotionId
     * @param groupId
     */
    public static void jumpToAssemble(Context context,String promotionId,String groupId){
        //支付页面使用的参数
        WapLoginFree wapLoginFree = new WapLoginFree();
        // appType and channel come from the PayCreater singleton and the version is the app's
        // version code from CommonUtils; share is set to 1 for this page.
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setShare(1);
        wapLoginFree.setChannel(PayCreater.getInstance().channal);
        wapLoginFree.setVersion(CommonUtils.getVersionCode(context));
        // groupId is only sent when it passes CommonUtils.checkString and is neither "0" nor "-1";
        // for those values the field keeps whatever default WapLoginFree gives it.
        if(CommonUtils.checkString(groupId) && !groupId.equals("0") && !groupId.equals("-1"))wapLoginFree.setGroupId(groupId);

        wapLoginFree.setPromotionId(promotionId);
        // Built through the callback-based overload, so url type "61" can take the cookie shortcut
        // when it is enabled and listed.
        String url = getWapUrl("61", wapLoginFree);
        //跳转到拼团页面
        Intent intent = new Intent(context,PayWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, which
        // Android otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        intent.putExtra("urlType","61");
        // This entry opens the page without any device id or login check.
        intent.putExtra("scene", SceneType.Scene.goodsList.getType());
        context.startActivity(intent);
    }

    /**
     * 跳转到支付订单列表
     * @param context
     * @param payNum 支付订单号
     */
    public static void jumpToPayOrder(Context context,String payNum) {

        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setPayNum(payNum);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);

        // The URL is built before the device id check below, so this work happens even when the
        // page is then refused.
        String url = getWapUrl("66", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());
        // bookPay is set to true before the check, so it stays true even when only the toast is
        // shown.
        PayCreater.getInstance().setBookPay(true);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "66");
        intent.putExtra("scene", "");
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {//判断是否有deviceId
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转到学习卡/优惠券列表页
     */
    public static void jumpToCouponList(Context context) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);

        String url;
        Intent intent;
        String text;
        // Two-stage gate: without a password nothing is built and a login prompt is shown; with a
        // password but no device id, the URL is built and the permission prompt is shown instead.
        // Example: psw set and deviceId empty gives the permission text, and the activity is not
        // started.
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getPsw())) {
            url = getWapUrl("47", wapLoginFree);

            intent = new Intent(context, PayWebActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("urlType", "47");
            intent.putExtra("scene", "my_index");
            intent.putExtra("url", url);
            if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
                context.startActivity(intent);
                // Returning here keeps the toast below from appearing after a successful start.
                return;
            }
            text = "请打开读取手机设备信息权限";
        } else {
            text = "请登录后查看";
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void jumpToGoodsList(Context context,int sku,int xnSwitch,String scene){
        // Clears any bookPay value left true by an earlier booking entry before the goods list
        // opens.
        PayCreater.getInstance().setBookPay(false);
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setSku(sku+"");
        // xn_key receives the raw number as text while XnSwitch is normalised to 1 or 0: xnSwitch
        // 2 gives xn_key "2" and XnSwitch 0.
        wapLoginFree.setXn_key(xnSwitch+"");
        if(xnSwitch == 1){
            wapLoginFree.setXnSwitch(1);
        }else {
            wapLoginFree.setXnSwitch(0);
        }

        String url =getWapUrl("1", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());
        Intent intent = new Intent(context,PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "1");
        intent.putExtra("scene", scene);

        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转到商品列表，SDK支付入口
     * @param context
     * @param sku
     * @param scene
     */
    public static void jumpToGoodsList(Context context,int sku,String scene){
        PayCreater.getInstance().setBookPay(false);
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setSku(sku+"");
        // This overload builds its URL with NewWapLoginUrlUtil.getWapUrl rather than this class's
        // helpers, so none of the urlType, os or appType stamping done in getWapUrl here runs
        // before the call.
        String url =NewWapLoginUrlUtil.getWapUrl("1", wapLoginFree);
        Intent intent = new Intent(context,PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "1");
        intent.putExtra("scene", scene);

        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * SDK商品列表入口
     * @param context
     * @param sku
     * @param scene
     * @param channel
     * @param sourcePosition
     * @param fromWelcome
     */
    public static void jumpToGoodsList(Context context,int sku,String scene,String channel,String sourcePosition,boolean fromWelcome){
        // A blank channel is replaced by a fixed default before being stored.
        if(!CommonUtils.checkString(channel)){
            channel = "oppo";
        }
        // These values are written to the PayCreater singleton before delegating, so the delegated
        // call and later screens read them from there; context, sku and scene go on unchanged.
        PayCreater.getInstance().setSourcePosition(sourcePosition);
        PayCreater.getInstance().setFromWelcome(fromWelcome);
        PayCreater.getInstance().channal = channel;
        PayCreater.getInstance().setScene(scene);
        jumpToGoodsList(context,sku,scene);
    }


    public static void jumpToGoodsDetail(Context context,String comId,int xnSwitch,String scene){
        PayCreater.getInstance().setBookPay(false);
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setComId(comId);
        // Both consultType and XnSwitch take xnSwitch unchanged; unlike the goods list entry there
        // is no 1-or-0 normalisation, so 2 stays 2.
        wapLoginFree.setConsultType(xnSwitch);
        wapLoginFree.setXnSwitch(xnSwitch);
        String url =getWapUrl("2", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());
        Intent intent = new Intent(context,PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "2");
        intent.putExtra("scene", scene);
        intent.putExtra("url", url);
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }



    public static void jumpToGoodsDetail(Context context,String comId,int xnSwitch,String scene, String xnKey){
        PayCreater.getInstance().setBookPay(false);
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setComId(comId);
        wapLoginFree.setConsultType(xnSwitch);
        wapLoginFree.setXnSwitch(xnSwitch);
        // Adds an explicit xn_key, passed as given rather than derived from xnSwitch; otherwise
        // the same as the overload above.
        wapLoginFree.setXn_key(xnKey);
        String url =getWapUrl("2", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());
        Intent intent = new Intent(context,PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "2");
        intent.putExtra("scene", scene);
        intent.putExtra("url", url);
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 新的商品详情页入口
     * @param context
     * @param comId
     * @param scene
     */
    public static void jumpToGoodsDetail(Context context, String comId, String scene) {

        PayCreater.getInstance().setBookPay(false);
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        // Only comId is set, so the consult type, switch and key fields keep the WapLoginFree
        // defaults.
        wapLoginFree.setComId(comId);

        String url = getWapUrl("2", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());

        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "2");
        intent.putExtra("scene", scene);
        intent.putExtra("url", url);
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * sdk商品详情页入口
     * @param context
     * @param comId
     * @param scene
     * @param channel
     * @param sourcePosition
     * @param fromWelcome
     */
    public static void jumpToGoodsDetail(Context context,String comId,String scene,String channel,String sourcePosition,boolean fromWelcome){
        // Mirrors the SDK goods list entry: a blank channel gets the same fixed default, and the
        // singleton fields are set before the three-argument detail entry runs.
        if(!CommonUtils.checkString(channel)){
            channel = "oppo";
        }
        PayCreater.getInstance().setSourcePosition(sourcePosition);
        PayCreater.getInstance().channal = channel;
        PayCreater.getInstance().setScene(scene);
        PayCreater.getInstance().setFromWelcome(fromWelcome);
        jumpToGoodsDetail(context,comId,scene);
    }

    /**
     * Credential-based variant: the caller's type, name, password and device id go to the first
     * getWapUrl overload, and the page opens in NormalWebActivity with no device id check.
     */
    public static void jumpToPayFail(Context context,int type,String userName,String psw, String deviceId,String orderId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setOrderId(orderId);
        String url = getWapUrl(type,userName,psw,deviceId,"6", wapLoginFree);
        Intent intent = new Intent(context,NormalWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        intent.putExtra("urlType", "6");
        intent.putExtra("scene","");
        context.startActivity(intent);
    }

    /**
     * Uses the callback's user info and opens PayWebActivity, also without a device id check.
     */
    public static void jumpToPayFail(Context context,String orderId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setOrderId(orderId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        String url = getWapUrl("6", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());
        Intent intent = new Intent(context,PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        intent.putExtra("urlType", "6");
        intent.putExtra("scene","");
        context.startActivity(intent);
    }

    /**
     * Same as the credential-based pay-fail entry, with url type "5" in place of "6".
     */
    public static void jumpToPaySuccess(Context context,int type,String userName,String psw, String deviceId,String orderId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setOrderId(orderId);
        String url = getWapUrl(type,userName,psw,deviceId,"5", wapLoginFree);
        Intent intent = new Intent(context,NormalWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        intent.putExtra("urlType", "5");
        intent.putExtra("scene","");
        context.startActivity(intent);
    }

    /**
     * Callback-based counterpart of the entry above, opening PayWebActivity.
     */
    public static void jumpToPaySuccess(Context context,String orderId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setOrderId(orderId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        String url = getWapUrl("5", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());
        Intent intent = new Intent(context,PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        intent.putExtra("urlType", "5");
        intent.putExtra("scene","");
        context.startActivity(intent);
    }

    /**
     * 跳转到订单列表（订单中心）
     */
    public static void jumpToOrderList(Context context) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        // status "0" is sent with the order list request; the rest follows the same
        // password-then-device-id gate as the coupon list.
        wapLoginFree.setStatus("0");
        wapLoginFree.setAppType(PayCreater.getInstance().appType);

        String url;
        Intent intent;
        String text;
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getPsw())) {

            url = getWapUrl("4", wapLoginFree);

            intent = new Intent(context, PayWebActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("urlType", "4");
            intent.putExtra("scene", "my_index");
            intent.putExtra("url", url);
            if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
                context.startActivity(intent);
                return;
            }
            text = "请打开读取手机设备信息权限";
        } else {
            text = "请登录后查看";
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void jumpToQueryResult(Context context, int sku) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        // The sku int becomes text by concatenation, e.g. 12 becomes "12".
        wapLoginFree.setSku(sku + "");

        String url;
        Intent intent;
        String text;
        // Same two-stage gate as the coupon and order lists, with url type "58" and scene
        // "study_index".
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getPsw())) {

            url = getWapUrl("58", wapLoginFree);

            intent = new Intent(context, PayWebActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("urlType", "58");
            intent.putExtra("scene", "study_index");
            intent.putExtra("url", url);
            if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
                context.startActivity(intent);
                return;
            }
            text = "请打开读取手机设备信息权限";
        } else {
            text = "请登录后查看";
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到预约列表
     * @param context
     */
    public static void jumpToBookOrderList(Context context) {
        // Opens without a login or device id check; bookPay is set after the URL is built and
        // before the activity starts.
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        String url = getWapUrl("46", wapLoginFree);
        PayCreater.getInstance().setBookPay(true);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "46");
        intent.putExtra("scene", "");
        context.startActivity(intent);
    }

    public static void jumpToBookOrderListSSX(Context context, boolean isXiaomi, String number) {
        // When isSSX is false, isXiaomi and number are ignored and the plain booking list opens.
        if(!PayCreater.getInstance().isSSX){
            jumpToBookOrderList(context);
        }else {
            WapLoginFree wapLoginFree = new WapLoginFree();
            wapLoginFree.setAppType(PayCreater.getInstance().appType);
            // xn_key and XnSwitch are set together: true gives "1" and 1, false gives "2" and 2.
            if(isXiaomi){
                wapLoginFree.setXn_key("1");
                wapLoginFree.setXnSwitch(1);
            }else {
                wapLoginFree.setXn_key("2");
                wapLoginFree.setXnSwitch(2);
            }
            // version receives the caller's number string here, whereas jumpToAssemble sends the
            // app version code.
            wapLoginFree.setVersion(number);
            String url = getWapUrl("46", wapLoginFree);
            PayCreater.getInstance().setBookPay(true);
            Intent intent = new Intent(context, PayWebActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("urlType", "46");
            intent.putExtra("scene", "");
            context.startActivity(intent);
        }
    }

    public static void jumpToBookShop(Context context,String sku,String scene) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        // The same sku string goes into both skuId and sku.
        wapLoginFree.setSkuId(sku);
        wapLoginFree.setSku(sku);
        String url = getWapUrl("60", wapLoginFree);
        // Both the bookShop and bookPay flags on the singleton are set to true before the page
        // starts.
        PayCreater.getInstance().setBookShop(true);
        PayCreater.getInstance().setBookPay(true);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "60");
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    public static void jumpToBookShop(Context context,String sku,int tabType,String scene) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setSkuId(sku);
        wapLoginFree.setSku(sku);
        // Adds tabType to the request; otherwise identical to the three-argument book shop entry.
        wapLoginFree.setTabType(tabType);
        String url = getWapUrl("60", wapLoginFree);
        PayCreater.getInstance().setBookShop(true);
        PayCreater.getInstance().setBookPay(true);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "60");
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }
    /*****
     *
     * @param context
     * @param sku
     * @param scene
     * @param beanType 跳转类型
     * @param flashSaleId
     * @param tabType
     * @param bookShop
     */
    public static void jumpToBookShop(Context context,String sku,String scene, String beanType, String flashSaleId, int tabType, int bookShop) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setSkuId(sku);
        wapLoginFree.setSku(sku);
        wapLoginFree.setTabType(tabType);
        // TextUtils.isEmpty is true for null as well as "", so both give a flashSaleId of "0".
        if(TextUtils.isEmpty(flashSaleId)){
            wapLoginFree.setFlashSaleId("0");
        }else {
            wapLoginFree.setFlashSaleId(flashSaleId);
        }
        // -1 means leave bookShop unset, so the WapLoginFree default is sent; any other value,
        // including 0, is written.
        if (-1 != bookShop) {
            wapLoginFree.setBookShop(bookShop);
        }


        // beanType serves both as the url type and as the urlType extra, so the caller picks the
        // page; the cookie shortcut applies only if it is listed in NewWapLoginUrlUtil.URL_TYPES.
        String url = getWapUrl(beanType, wapLoginFree);
        PayCreater.getInstance().setBookShop(true);
        PayCreater.getInstance().setBookPay(true);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", beanType);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }
    /**
     * Credential-based book detail through the first getWapUrl overload, which can still take the
     * cookie shortcut and then ignores the credentials.
     */
    public static void jumpToBookDetail(Context context,int type,String userName,String psw, String deviceId,String comId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setComId(comId);
        String url = getWapUrl(type,userName,psw,deviceId,"43", wapLoginFree);
        PayCreater.getInstance().setBookPay(true);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "43");
        intent.putExtra("scene", "");
        context.startActivity(intent);
    }

    /**
     * Callback-based book detail with the caller's scene; like the entry above, it sets bookPay
     * and skips the device id check.
     */
    public static void jumpToBookDetail(Context context,String comId,String scene) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setComId(comId);
        String url = getWapUrl("43", wapLoginFree);
        PayCreater.getInstance().setBookPay(true);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "43");
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }
    /**
     * The three class identifiers are passed as given, with no check for empty values; the page
     * opens only when the callback's user info has a device id.
     */
    public static void jumpToEvaluate(Context context,String classTypeId,String classId,String class_studentId) {

        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setClassTypeId(classTypeId);
        wapLoginFree.setClassId(classId);
        wapLoginFree.setClass_studentId(class_studentId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        String url = getWapUrl( "17", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());

        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "17");
        intent.putExtra("scene","");
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {//判断是否有deviceId
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    public static void jumpToBookCoupon(Context context) {

        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);

        // bookPay is set before the device id check, so it stays true when only the toast appears.
        String url = getWapUrl("67", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());
        PayCreater.getInstance().setBookPay(true);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", "67");
        intent.putExtra("scene", "");
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {//判断是否有deviceId
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    public static void jumpToWebView(Context context, WapLoginFree wapLoginFree,
                                     String scene) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The url type comes from wapLoginFree itself, so the caller sets it beforehand; getWapUrl
        // writes the same value back.
        intent.putExtra("url", getWapUrl(wapLoginFree
                .getUrlType(), wapLoginFree));
        // The urlType extra is fixed at "17" whatever type the URL was built with.
        intent.putExtra("urlType", "17");
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    /**
     * Returns the URL without opening anything. The uid is read from the callback's user info and
     * turned into text by concatenation; appType is not set here, so a WapLoginFree default of 0
     * would become 1 inside getWapUrl.
     */
    public static String getGoodsDetailShareUrl(String comId,int sharetype){
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setComId(comId);
        wapLoginFree.setUid(PayCreater.getInstance().callBack.getWapUserInfo().getUid()+"");
        wapLoginFree.setShareType(sharetype);
        return getWapUrl("42", wapLoginFree,PayCreater.getInstance().callBack.getWapUserInfo());
    }




}
