package duia.living.sdk.core.helper.common;

import duia.living.sdk.core.helper.init.LivingCreater;

import unnamed.ApiUrls;

/**
 * 直播模块的环境地址：isDebug、picHostURL 同登录模块的 DevelopHelper，课堂接口与图片地址同 ApiUrls，
 * 题库接口按直播的 api_env（release/test/rdtest）取题库域名。
 */
public class DevelopHelper extends duia.duiaapp.login.core.helper.DevelopHelper {

    public static String apiketangURL() {
        return ApiUrls.apiketangURL();
    }

    public static String getTuUrl(String url) {
        return ApiUrls.getTuUrl(url);
    }

    public static String apiTikuURL() {
        String api_env = LivingCreater.getInstance().api_env;
        if ("release".equalsIgnoreCase(api_env)) {
            return "https://ntiku.api.service.example/";
        } else if ("test".equalsIgnoreCase(api_env)) {
            return "http://ntiku.test.service.example/";
        } else if ("rdtest".equalsIgnoreCase(api_env)) {
            return "http://ntiku.rd.service.example/";
        }
        return "";
    }
}
