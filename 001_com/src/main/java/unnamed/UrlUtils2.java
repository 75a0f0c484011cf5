/*
 * Extracts the host of an http or https URL, returning null for null input or when there is no
 * match.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils2 {

    public static String extractHost(String url) {

        if (url == null) return null;

        // find() matches anywhere in the string. Only /, ? and # end the group, so a port stays in
        // the result.
        Matcher matcher = Pattern.compile("https?://([^/?#]*)").matcher(url);
        if (matcher.find())
            return matcher.group(1);

        return null;
    }


}
