/*
 * Builds the OkHttp body for one click-tracking event. Fixed and device fields are collected as
 * key/value params, sorted by key and signed with an MD5 of their joined text plus a fixed suffix.
 * The signature is then added as one more param. All params plus an extendParam object go into a
 * JSON object, which is Base64-encoded and sent as the only "track" field of the JSON body.
 */
package com.evdanix.mock.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.signature.MD5;
import com.evdanix.signature.SignatureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ConfigFacade;
import unnamed.UserInfoHelper;

public class AiMockStatistic {
    public static RequestBody setData(AIMockStatisticRequestEntity data) {
        ArrayList<SignatureUtils.Param> params = new ArrayList<>();
        int skuCodeInt = data.skuCode;
        // Zero and negative SKU codes are all sent as -1.
        if (skuCodeInt <= 0) {
            skuCodeInt = -1;
        }
        params.add(new SignatureUtils.Param("skuCode", skuCodeInt + ""));
        params.add(new SignatureUtils.Param("appType", ConfigFacade.getAppType() + ""));

        int platformInt = 1;
        params.add(new SignatureUtils.Param("platform", platformInt + ""));

        params.add(new SignatureUtils.Param("channel", ConfigFacade.getChannel()));
        params.add(new SignatureUtils.Param("position", "flexible"));
        params.add(new SignatureUtils.Param("scene", "modeltcont_index"));
        params.add(new SignatureUtils.Param("action", "oclick"));
        params.add(new SignatureUtils.Param("deviceId", ConfigFacade.getDeviceId()));
        // Joins the millis, the device id and a random double in [0, 1000). A double's text always
        // contains a decimal point, so cutting at the last "." drops its fraction: "1700000000000"
        // + "dev" + "523.81" becomes "1700000000000dev523".
        String serialNumber = System.currentTimeMillis() + ConfigFacade.getDeviceId() + Math.random() * 1000 + "";
        if (serialNumber.indexOf(".") > -1) {
            serialNumber = serialNumber.substring(0, serialNumber.lastIndexOf("."));
        }
        params.add(new SignatureUtils.Param("serialNumber", serialNumber));

        params.add(new SignatureUtils.Param("userId", data.userId));

        String idfaOrImei = ConfigFacade.getDeviceId();

        params.add(new SignatureUtils.Param("idfaOrImei", idfaOrImei));
        params.add(new SignatureUtils.Param("version", ConfigFacade.getVersionName()));
        boolean isDebug = ConfigFacade.isDebug();
        params.add(new SignatureUtils.Param("debug", isDebug + ""));


        //扩展参数
        ExtendParam extendParamEntity = new ExtendParam();
        extendParamEntity.position = "flexible";
        extendParamEntity.type = "6";
        extendParamEntity.buryPosition = data.buryPosition;
        // Uses the original data.skuCode, not the value rewritten to -1 above.
        extendParamEntity.vipFlag = UserInfoHelper.isSkuVip(data.skuCode) ? "1" : "2";
        extendParamEntity.activityUid = data.activityUid;

        //签名
        Collections.sort(params, new Comparator<SignatureUtils.Param>() {
            @Override
            public int compare(SignatureUtils.Param o1, SignatureUtils.Param o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (SignatureUtils.Param param : params) {
            sb.append(param.getKey());
            sb.append("=");
            sb.append(param.getValue());
            sb.append("&");
        }
        // Removes the trailing "&" left by the loop; the list always holds thirteen params at this
        // point, so it is never empty.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("YOUR_SIGNATURE_SALT");
        String md5 = MD5.GetMD5Code(sb.toString());
        //md5
        params.add(new SignatureUtils.Param("signature", md5));

        JSONObject jsonObject = new JSONObject();
        for (SignatureUtils.Param param : params) {
            jsonObject.put(param.getKey(), param.getValue());
        }

        //扩展参数
        jsonObject.put("extendParam", extendParamEntity);
        String s = JSON.toJSONString(jsonObject);
        // NO_WRAP keeps the Base64 text on one line, so it can sit inside the JSON string literal
        // built next.
        String s1 = Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
        String jsonBase64 = "{\"track\":\"" + s1 + "\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBase64);
        return body;
    }


    /**
     * fastjson serializes it through its public fields as the extendParam object; setData fixes
     * type to "6" and position to "flexible".
     */
    static class ExtendParam {
        public String type;
        public String position;
        public String buryPosition;
        /**
         * 是否是vip用户；  1VIP  2非VIP
         */
        public String vipFlag;
        public String activityUid;
    }
}
