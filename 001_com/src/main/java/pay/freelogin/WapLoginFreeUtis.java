/*
 * Builds the login-free address on the "m" base URL. Both JSON strings are DES-encrypted with one
 * fixed key and then URL-encoded as the u and f query values. The three-argument form appends the
 * URL-encoded redirect to that address.
 */
package pay.freelogin;

import com.evdanix.library.duia_utils.NoPasswordLoginDesEncrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 免登录地址：用户信息 u 和页面参数 f（都是 JSON）加密后拼在地址里，可带跳转地址 redirect。
 */
public class WapLoginFreeUtis {

    private static final String DESKEY = "YOUR_DES_KEY";

    public static String getWapLoginFreeUrl(String u, String f) {
        return NewWapLoginUrlUtil.getBaseUrl("m") + "login/free?u=" + encode(NoPasswordLoginDesEncrypt.encryptBasedDes(u, DESKEY))
                + "&f=" + encode(NoPasswordLoginDesEncrypt.encryptBasedDes(f, DESKEY));
    }

    public static String getWapLoginFreeUrl(String u, String f, String redirect) {
        return getWapLoginFreeUrl(u, f) + "&redirect=" + encode(redirect);
    }

    /**
     * A null value becomes an empty parameter rather than failing. Java always supports UTF-8, so
     * the checked exception path is not expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
