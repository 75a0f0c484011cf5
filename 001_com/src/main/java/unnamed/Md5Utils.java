package unnamed;

import duia.living.sdk.core.utils.questionbankview.tiku_data_view.Common;

/**
 * MD5 of a text as 32 lower-case hex digits (a null text counts as empty): the project's own
 * digest in the live SDK's Common.
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    public static String getMd5(String text) {
        return Common.md5(text == null ? "" : text);
    }
}
