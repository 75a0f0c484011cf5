/*
 * Supplies the live module's server addresses on top of the login module's helper: the classroom
 * API and picture addresses come from ApiUrls, while the question-bank address is chosen here from
 * the environment code and the channel.
 */
package duia.living.sdk.core.helper.common;

import unnamed.ApiUrls;
import unnamed.CommonUtils2;
import unnamed.ConfigFacade;

/**
 * 直播模块的环境地址：isDebug、picHostURL 同登录模块的 DevelopHelper，课堂接口与图片地址同 ApiUrls，
 * 题库接口按同样的环境（ConfigFacade 的环境码、正式渠道）取题库域名。
 */
public class DevelopHelper extends duia.duiaapp.login.core.helper.DevelopHelper {

    public static String apiketangURL() {
        return ApiUrls.apiketangURL();
    }

    public static String getTuUrl(String url) {
        return ApiUrls.getTuUrl(url);
    }

    public static String apiTikuURL() {
        // Stays empty when the environment code matches none of the three branches.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://ntiku.rd.service.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://ntiku.test.service.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://ntiku.api.service.example/";
        }
        // When CommonUtils2 accepts the channel and it lacks "debug", the HTTPS production host
        // replaces whatever the environment picked.
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://ntiku.api.service.example/";
        }
        return url;
    }
}
