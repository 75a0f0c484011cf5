/*
 * Decides whether to ask the server for a new-user welfare offer and, when it does, starts an
 * asynchronous chain that ends in a dialog or a callback. The private init reads a stored shown
 * flag and the last check date from shared preferences. When both say the offer was seen recently,
 * it only refreshes that date. Otherwise it enqueues the welfare request with a
 * WelfareFetchCallback, and that callback and WelfareImageSubscriber later call saveInitTime back
 * on this manager once the picture has downloaded.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.library.duia_utils.SystemUtils;
import com.tencent.mars.xlog.Log;

public class NewUserWelfareManager {
    public static final String logTag = "mv2";

    public interface NewUserWelfareCallback {
        void onNewUserWelfareDownLoadOk(String picUrl, String xiaoNeng);
    }

    private void init(Context context, int skuId, final FragmentManager fragmentManager, final NewUserWelfareCallback callback) {
        // A skuId of zero or less, such as the -1 that every public overload passes, falls back to
        // the member's stored sku.
        skuId = skuId > 0 ? skuId : (int) MemberInfoFacade.getSkuId(context);
        int appType = ConfigFacade.getAppType();
        boolean newUserWelfareDialogFragmenntShowed = SharePreUtil.getBooleanData(context, "newUserWelfareDialogFragmenntShowed", false);
        int last_show_yyyyMMdd = SharePreUtil.getIntData(context, "last_show_yyyyMMdd", 0);
        int todayDay = Integer.parseInt(SystemUtils.changeDate());
        // Skip the request when the dialog was already shown and the last check was within 7 days
        boolean within7DaysInit = last_show_yyyyMMdd > 0 && todayDay - last_show_yyyyMMdd <= 7;
        if (newUserWelfareDialogFragmenntShowed && within7DaysInit) {
            Log.e(logTag, "已经显示过了，根据需求，不再弹出 newUserWelfareDialogFragmenntShowed = " + newUserWelfareDialogFragmenntShowed + " ， within7DaysInit = " + within7DaysInit);
            // Even when skipping, today's date is written back, so the stored date moves forward
            // with each skipped call.
            saveInitTime(context);
            return;
        }
        HttpHelper.getHttp().getBeginnerWelfare(skuId, appType).enqueue(new WelfareFetchCallback(this, context, callback, fragmentManager));
    }


    /**
     * Stores today as an int built from SystemUtils.changeDate(). The write is asynchronous, so a
     * read right after it may still see the old value.
     */
    final void saveInitTime(Context context) {
        int todayDay = Integer.parseInt(SystemUtils.changeDate());
        SharePreUtil.saveIntDataAsync(context, "last_show_yyyyMMdd", todayDay);
    }


    /**
     * A non-null callback takes the place of the dialog; with a null callback the dialog goes
     * through the given FragmentManager.
     */
    public void init(Context context, NewUserWelfareCallback callback) {
        init(context, -1, null, callback);
    }

    public void init(Context context, FragmentManager fragmentManager) {
        init(context, -1, fragmentManager, null);
    }

    public void init(Context context, int skuId, NewUserWelfareCallback callback) {
        init(context, skuId, null, callback);
    }
}
