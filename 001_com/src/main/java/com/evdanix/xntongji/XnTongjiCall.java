/*
 * Each public method turns one app event into the nine-field list that params builds, sometimes
 * with an extend map of event-specific values, and hands both to send. send has XnTongjiUtils
 * build the track string and posts it through the consultation call. register is the one path that
 * skips params: its track is built from values saved earlier through XnTongjiUtils, and it posts
 * through the register call. Requests go out asynchronously through enqueue, and nothing is posted
 * while ApiHolder has no client.
 */
package com.evdanix.xntongji;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.signature.SignatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.ApiHolder;
import unnamed.ConsultationCallback;
import unnamed.RegisterCallback;

/**
 * 统计事件上报：参数经 XnTongjiUtils 签名、编码成 track 后发给统计服务器，结果不处理。
 */
public class XnTongjiCall {

    /**
     * Media type of every request body here, so the track string is sent as UTF-8 JSON text.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // 注册完成（参数为 XnTongjiUtils.setRegisterParams 保存的）
    public static void register(Context context) {
        String track = XnTongjiUtils.createRegisterTrack(context, "register");
        // Nothing is posted when the track comes back null or empty, or when ApiHolder has no
        // client yet.
        if (!TextUtils.isEmpty(track) && ApiHolder.getHttp() != null) {
            ApiHolder.getHttp().register(RequestBody.create(JSON, track)).enqueue(new RegisterCallback());
        }
    }

    // 启动应用
    public static void startup(Context context, int sku, String time, String userId) {
        // Events with no scene, position or contact pass empty strings for scene and position,
        // "-1" for mobile and wx, and 0 as the channel.
        send(context, params(sku, "", "", "startup", time, userId, "-1", "-1", 0), null);
    }

    // 弹窗选择 SKU
    public static void chooseSkuPop(Context context, int sku, String time, String userId) {
        send(context, params(sku, "", "", "chooseSkuPop", time, userId, "-1", "-1", 0), null);
    }

    // 侧栏切换 SKU
    public static void chooseSkuSL(Context context, int sku, String time, String userId) {
        send(context, params(sku, "", "", "chooseSkuSL", time, userId, "-1", "-1", 0), null);
    }

    /**
     * 咨询
     *
     * @param action  econsult 进入咨询，oconsult 离开咨询
     * @param xnType  咨询渠道
     */
    public static void consultation(Context context, int sku, String scene, String position, String action, String time,
                                    String userId, String mobile, String wx, int xnType) {
        // xnType is stored under the cplanner key by params.
        send(context, params(sku, scene, position, action, time, userId, mobile, wx, xnType), null);
    }

    // 班级里的咨询，另带班级信息
    public static void consultation(Context context, int sku, String scene, String position, String action, String time,
                                    String userId, String mobile, String wx, int xnType, int classId, String className, int classState) {
        // The class values travel in the extend map, not in the parameter list; classId and
        // classState keep their int type there.
        Map<String, Object> extend = new HashMap<>();
        extend.put("classId", classId);
        extend.put("className", className);
        extend.put("classState", classState);
        send(context, params(sku, scene, position, action, time, userId, mobile, wx, xnType), extend);
    }

    // 开始做题
    public static void startSee(Context context, int sku, String scene, String position, String startTime, String userId,
                                String subjectCode, String paperType, String see, String browse, String paperId) {
        // startSee and endSee differ only in the action name passed to see.
        see(context, "startSee", sku, scene, position, startTime, userId, subjectCode, paperType, see, browse, paperId);
    }

    // 结束做题
    public static void endSee(Context context, int sku, String scene, String position, String startTime, String userId,
                              String subjectCode, String paperType, String see, String browse, String paperId) {
        see(context, "endSee", sku, scene, position, startTime, userId, subjectCode, paperType, see, browse, paperId);
    }

    private static void see(Context context, String action, int sku, String scene, String position, String startTime, String userId,
                            String subjectCode, String paperType, String see, String browse, String paperId) {
        Map<String, Object> extend = new HashMap<>();
        extend.put("subjectCode", subjectCode);
        extend.put("paperType", paperType);
        extend.put("see", see);
        extend.put("browse", browse);
        extend.put("paperId", paperId);
        // startTime fills the serialNumber field, and the contact fields fall back to "-1" with
        // channel 0, as for startup.
        send(context, params(sku, scene, position, action, startTime, userId, "-1", "-1", 0), extend);
    }

    /**
     * Builds the fixed list in the order skuCode, scene, position, action, serialNumber, userId,
     * mobile, wx, cplanner. Ints become decimal strings, so sku 12 is sent as "12", and the time
     * each caller passes lands in serialNumber.
     */
    private static ArrayList<SignatureUtils.Param> params(int sku, String scene, String position, String action, String serialNumber,
                                                          String userId, String mobile, String wx, int cplanner) {
        ArrayList<SignatureUtils.Param> param = new ArrayList<>();
        param.add(new SignatureUtils.Param("skuCode", String.valueOf(sku)));
        param.add(new SignatureUtils.Param("scene", scene));
        param.add(new SignatureUtils.Param("position", position));
        param.add(new SignatureUtils.Param("action", action));
        param.add(new SignatureUtils.Param("serialNumber", serialNumber));
        param.add(new SignatureUtils.Param("userId", userId));
        param.add(new SignatureUtils.Param("mobile", mobile));
        param.add(new SignatureUtils.Param("wx", wx));
        param.add(new SignatureUtils.Param("cplanner", String.valueOf(cplanner)));
        return param;
    }

    /**
     * extendParam is null for events that carry no extra values; here the track is posted without
     * an emptiness check.
     */
    private static void send(Context context, ArrayList<SignatureUtils.Param> param, Map<String, Object> extendParam) {
        String track = XnTongjiUtils.createTrack(context, param, extendParam);
        if (ApiHolder.getHttp() != null) {
            // ResponseBean has no fields, so nothing from the reply body is read here.
            ApiHolder.getHttp().consultation(RequestBody.create(JSON, track)).enqueue(new ConsultationCallback());
        }
    }
}
