/*
 * Both forms end in PicUrlHelper3; the two-argument one first joins a relative url to the host.
 */
package unnamed;

/**
 * 图片地址：相对路径补全为图片服务器地址（PicUrlHelper3），或补全为指定的服务器地址。
 */
public class PicUrlHelper2 {

    public static String getPicUrl(String url) {
        return PicUrlHelper3.Companion.getPicUrl(url);
    }

    public static String getPicUrl(String url, String host) {
        // Null, empty or http-containing urls skip the host; for example, host H with a.jpg or
        // with /a.jpg both give H/a.jpg.
        if (url == null || url.isEmpty() || url.contains("http") || url.contains("Http")) {
            return getPicUrl(url);
        }
        return getPicUrl(url.startsWith("/") ? host + url : host + "/" + url);
    }
}
