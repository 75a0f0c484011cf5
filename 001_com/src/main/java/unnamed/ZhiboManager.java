package unnamed;

import com.evdanix.duiba.util.DebugFlags;
import com.evdanix.openlive.bean.OpenLive;
import com.evdanix.zhibo.common.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The older live-show pages' link to the host: the pages that listen for the host's changes
 * (ZhiboManagerCallback), the consult (XiaoNeng) button's switch and pictures, the user's VIP state,
 * and the list order (subscribed flags, then ZhiboLiveHelper's order: on now, upcoming, ended).
 */
public class ZhiboManager {

    private static final String XN_BTN_IMAGE_KEY = "zhibo_xn_btn_image_url";
    private static final String XN_MESSAGE_IMAGE_KEY = "zhibo_xn_message_image_url";

    private static final List<ZhiboManagerCallback> callbacks = new ArrayList<>();

    public static synchronized void registerZhiBoManager(ZhiboManagerCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static synchronized void unregisterZhiBoManager(ZhiboManagerCallback callback) {
        callbacks.remove(callback);
    }

    /** The consult button shows where the host asks for consulting (the live room's consult switch). */
    public static boolean getXnEnable() {
        return ZhiboLiveHelper.isNeedConsult();
    }

    public static String getXnBtnImageUrl() {
        return SharedPreferenceHelper.getStringData(XN_BTN_IMAGE_KEY, "");
    }

    public static String getXnMessageImageUrl() {
        return SharedPreferenceHelper.getStringData(XN_MESSAGE_IMAGE_KEY, "");
    }

    /** Opens the consult chat full screen. */
    public static void startXn() {
        DebugFlags.openConsultation(ZhiboLiveHelper.getContext(), true, 0, "");
    }

    public static boolean getIsSkuVip() {
        return AppInfo.getRealVip(ZhiboLiveHelper.getContext());
    }

    /** Marks the sessions the user subscribed to on this device (kept per SKU by ZhiboLiveHelper). */
    public static <T extends OpenLive> List<T> addPreOrder(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        for (T live : list) {
            if (!live.isSubscribe() && ZhiboLiveHelper.isSubscribe(String.valueOf(live.getId()))) {
                live.setSubscribe(true);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static <T extends OpenLive> List<T> sortAll(List<T> list) {
        return (List<T>) (List<?>) ZhiboLiveHelper.sortAll((List<OpenLive>) (List<?>) list);
    }
}
