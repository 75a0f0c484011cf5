package duia.living.sdk.core.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述:获取通用加密后参数
 */

public class GetEncrypt {
    /**
     *
     * @param userId                    用户唯一标识
     * @param vip                       vip类型
     * @param consult                   咨询类型
     * @param uuid                      用户标识
     * @param sku                       商品sku
     * @param courseLiveId              直播 回放ID
     * @param type                      类型
     * @param appType                   应用标识
     * @param platform                  平台端
     * @return  加密后的参数，参数不全时返回空串
     */
    public static String getLoginCertificates(int userId,int vip,int consult,String uuid,int sku ,String courseLiveId ,int type ,int appType,int platform){
        String result ="";
        if (!uuid.equals("")&&!courseLiveId.equals("")&&sku!=0&&type!=0&&appType!=0&&platform!=0) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("vip", vip + "");
            params.put("consult", consult + "");
            params.put("uuid", uuid);
            params.put("sku", sku + "");
            params.put("courseLiveId", courseLiveId);
            params.put("type", type + "");
            params.put("appType", appType + "");
            params.put("platform", platform + "");
            String str = new JSONObject(params).toString();
            String finalStr = "param="+ Encrypt.encryptBasedDes(str, "YOUR_DES_KEY_HERE");
            result = finalStr;
        }
        return result;
    }
}
