/*
 * Turns a stored picture path or full URL into a percent-encoded image URL. Relative paths first
 * get a host that depends on the environment. Spaces, colons and slashes stay readable after
 * encoding.
 */
package unnamed

import androidx.annotation.NonNull
import java.net.URLEncoder

class PicUrlHelper {
    companion object {

        @NonNull
        private fun picHostURL(): String {
            // An environment value that matches neither case falls back to the default host.
            return when (AppChannelConfig.getEnvironment()) {
                127474 -> "http://pic.test.example"
                193010 -> "http://pic.rd.example"
                else -> {
                    "http://pic.example"
                }
            }
        }

        private fun getStringReplaceCN(url: String): String {
            var encodedUrl = ""
            try {
                encodedUrl = URLEncoder.encode(url, "utf-8")
                // URLEncoder turns spaces into '+', and these steps swap them for %20 and restore
                // ':' and '/'. For example, 'a b/c.png' ends as 'a%20b/c.png'.
                encodedUrl = "\\+".toRegex().replace(encodedUrl, "%20")//以下为了兼容特殊符号
                encodedUrl = "%3A".toRegex().replace(encodedUrl, ":")
                encodedUrl = "%2F".toRegex().replace(encodedUrl, "/")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return encodedUrl
        }

        /**
         * 获取图片url[用于云图片]
         */
        @JvmStatic
        fun getPicUrl(url: String?): String {
            // Null and empty input return an empty string without encoding.
            if (url == null || url.isEmpty()) {
                return ""
            }
            // Any string containing 'http' or 'Http' counts as absolute. Otherwise 'img/a.png'
            // becomes the host plus '/img/a.png', and a leading slash is not doubled.
            if (url.contains("http") || url.contains("Http")) {
                return getStringReplaceCN(url)
            } else {
                val buffer = StringBuffer()
                buffer.append(picHostURL())
                if (!url.startsWith("/")) {
                    buffer.append("/")
                }
                buffer.append(url)
                return getStringReplaceCN(buffer.toString())
            }
        }
    }
}
