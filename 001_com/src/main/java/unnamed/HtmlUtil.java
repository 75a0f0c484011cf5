/*
 * Null becomes an empty string; otherwise Android parses the markup and trims both ends.
 */
package unnamed;

import android.text.Html;

/**
 * 把消息正文里的 HTML 转成纯文本显示。
 */
public class HtmlUtil {

    public static String Html2Text(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }
}
