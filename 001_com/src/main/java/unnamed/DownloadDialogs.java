/*
 * Shows mobile-data download prompts for ads, built from localized strings in the HMS ads
 * resources. Each method resolves its strings and passes them, with the caller's listener, to
 * iu.Code. The class is abstract and has only static methods.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms.ads.base.R;

public abstract class DownloadDialogs {

    public static void showMobileDataDialog(Context context, long riskTipSize, com.huawei.hms.ads.iu.a listener) {
        // The message comes from ju.Code, given the format resource, its resource name and ju.Code
        // applied to riskTipSize.
        com.huawei.hms.ads.iu.Code(context, context.getString(R.string.hiad_dialog_title_tip), com.huawei.hms.ads.ju.Code(context, R.string.hiad_download_use_mobile_network, "hiad_download_use_mobile_network", com.huawei.hms.ads.ju.Code(context, riskTipSize)), context.getString(R.string.hiad_continue_download_new), context.getString(R.string.hiad_dialog_cancel), listener);
    }

    public static void showAppOverSizeDialog(Context context, long riskTipSize, com.huawei.hms.ads.iu.a listener) {
        // riskTipSize is boxed and formatted straight into the over-size reminder text.
        com.huawei.hms.ads.iu.Code(context, context.getString(R.string.hiad_reminder_app_over_size, Long.valueOf(riskTipSize)), context.getString(R.string.hiad_download_app_via_mobile_data), context.getString(R.string.hiad_continue_download_new), context.getString(R.string.hiad_dialog_cancel), listener);
    }

}
