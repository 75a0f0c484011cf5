package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The forum features this build of the app has, read from the application's meta-data as
 * GiftGivingConfig and DianTaiPlayConfig read theirs: the help (qiu zhu) section, the radio
 * (dian tai) section, and the longest side a posted picture is scaled to. Without a setting the
 * sections are on and pictures are scaled to 800 px.
 */
public class FeatureChecker {

    private static final int DEFAULT_TOPIC_PIC_SIZE = 800;

    public static boolean isHasQiuZhuInApp(Context context) {
        Bundle metaData = metaData(context);
        return metaData == null || metaData.getBoolean("lunTanNeadQiuZhu", true);
    }

    public static boolean isHasDianTaiInApp(Context context) {
        Bundle metaData = metaData(context);
        return metaData == null || metaData.getBoolean("lunTanNeadDianTai", true);
    }

    public static int topicPicSize(Context context) {
        Bundle metaData = metaData(context);
        return metaData == null ? DEFAULT_TOPIC_PIC_SIZE : metaData.getInt("lunTanTopicPicSize", DEFAULT_TOPIC_PIC_SIZE);
    }

    private static Bundle metaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
