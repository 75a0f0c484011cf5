package unnamed;

/**
 * URL pieces for the download requests.
 */
public class UrlHelper {

    /**
     * The base URL a request for {@code url} is built on: its scheme and host (with port), ending in "/".
     * For example "https://files.example/pdf/a.pdf" gives "https://files.example/".
     */
    public static String getBasUrl(String url) {
        String head = "";
        if (url.contains("://")) {
            int index = url.indexOf("://") + 3;
            head = url.substring(0, index);
            url = url.substring(index);
        }
        int slash = url.indexOf('/');
        if (slash != -1) {
            url = url.substring(0, slash);
        }
        return head + url + "/";
    }
}
