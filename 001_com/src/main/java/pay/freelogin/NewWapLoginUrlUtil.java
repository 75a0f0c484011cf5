/*
 * Builds the login-free H5 address. getBaseUrl picks the host for the configured environment.
 * getWapLoginUrl adds the JSON of a WapLoginFree as the URL-encoded f parameter. jumpToWebView
 * opens the result in PayWebActivity, with the page type and the scene as extras.
 */
package pay.freelogin;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import pay.webview.PayWebActivity;
import unnamed.ConfigFacade;

/**
 * 新的免登录地址：用户信息由 Cookie 带上（见 PayWebActivity），地址里只带页面参数 f。
 */
public class NewWapLoginUrlUtil {

    /**
     * 走 Cookie 免登录的页面类型，前后都带逗号（",1," 匹配 urlType "1"）
     */
    public static final String URL_TYPES = ",1,";

    /**
     * H5 站点地址，prefix 为子域名（如 "m"、"muc"、"mlist"），按环境区分测试、预发布和正式
     */
    public static String getBaseUrl(String prefix) {
        int environment = ConfigFacade.getEnvironment();
        // Two environment codes pick plain-http hosts, and every other value gets the https host.
        if (environment == 127474) {
            return "http://" + prefix + ".test.edu.example/";
        } else if (environment == 193010) {
            return "http://" + prefix + ".rd.edu.example/";
        }
        return "https://" + prefix + ".edu.example/";
    }

    public static String getWapLoginUrl(WapLoginFree wapLoginFree) {
        try {
            // Java always supports UTF-8, so this exception cannot occur in practice and is
            // rethrown unchecked.
            return getBaseUrl("m") + "login/free?f=" + URLEncoder.encode(new Gson().toJson(wapLoginFree), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getWapUrl(String urlType, WapLoginFree wapLoginFree) {
        // Changes the caller's object: urlType is set to the given type and os to 2 before the URL
        // is built.
        wapLoginFree.setUrlType(urlType);
        wapLoginFree.setOs(2);
        return getWapLoginUrl(wapLoginFree);
    }

    // 在支付页（PayWebActivity）打开
    public static void jumpToWebView(Context context, WapLoginFree wapLoginFree, String scene) {
        Intent intent = new Intent(context, PayWebActivity.class);
        // This flag is needed to start an activity from a context that isn't an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // jumpToWebView does not set urlType or os itself, so the object is sent as the caller
        // left it.
        intent.putExtra("url", getWapLoginUrl(wapLoginFree));
        intent.putExtra("urlType", wapLoginFree.getUrlType());
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }
}
