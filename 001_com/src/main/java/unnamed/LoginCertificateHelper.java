package unnamed;

import com.evdanix.library.duia_utils.NoPasswordLoginDesEncrypt;
import com.evdanix.library.duia_utils.NoPasswordLoginUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed query ("u=...&p=...") that logs the user into the no-login wap pages
 * (HttpUrlUtils.duiaBangNoLoginUrl): the user part and the page part, each DES-encrypted as
 * NoPasswordLoginUtil does. The urlType picks the page (36/37 topic detail, 37-39 points pages).
 */
public class LoginCertificateHelper {

    /** Points and promotion pages: the page is named by urlType alone. */
    public static String getLoginCertificatesJiFen(int userId, String password, int appType,
                                                   int skuId, String deviceId, int urlType) {
        return NoPasswordLoginUtil.getLoginCertificatesTest(userId, password, appType, skuId, deviceId, urlType);
    }

    /** Topic pages: the page part also names the topic and its group. */
    public static String getLoginCertificatesTest(int userId, String password, int appType,
                                                  String deviceId, int urlType, long topicId, int groupId) {
        Map<String, Object> userContentMap = new HashMap<>();
        userContentMap.put("uid", userId);
        userContentMap.put("psw", password);
        userContentMap.put("deviceId", deviceId);
        JSONObject userJson = new JSONObject(userContentMap);

        Map<String, Object> paramContentMap = new HashMap<>();
        paramContentMap.put("appType", appType);
        paramContentMap.put("urlType", urlType);
        paramContentMap.put("topicId", topicId);
        paramContentMap.put("groupId", groupId);
        JSONObject paramJson = new JSONObject(paramContentMap);

        return "u=" + NoPasswordLoginDesEncrypt.encryptBasedDes(userJson.toString(), NoPasswordLoginUtil.DESKEY)
                + "&p=" + NoPasswordLoginDesEncrypt.encryptBasedDes(paramJson.toString(), NoPasswordLoginUtil.DESKEY);
    }
}
