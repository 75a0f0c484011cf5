// Stand-in for the iResearch video tracker (cn.com.iresearch.mvideotracker.IRVideo; no registry serves the SDK):
// analytics record nothing here, so there is no app id and no user id.
package cn.com.iresearch.mvideotracker;

import android.content.Context;

public class IRVideo {

    public IRVideo(Context context) {
    }

    public static String getUaid() {
        return "";
    }

    public void init(String uaid) {
    }

    public String getUid() {
        return "";
    }
}
