// Stand-in for the iResearch report helper (cn.com.iresearch.mvideotracker.VVUtil; no registry serves the SDK):
// analytics record nothing here, so there is no report URL and nothing is sent (0 = not sent).
package cn.com.iresearch.mvideotracker;

import android.content.Context;

public class VVUtil {

    public static String getUrl(Context context, VideoPlayInfo info, String position) {
        return "";
    }

    public static int urlGet(Context context, String url) {
        return 0;
    }
}
