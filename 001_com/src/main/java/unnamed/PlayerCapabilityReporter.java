/*
 * Fills a player report builder with device, app, network and DRM capability details for a given
 * Context. The constructor stores the Context and passes this instance to i.a().a(...). The
 * overridden a(...) ignores its four arguments and refreshes the network state through
 * NetworkUtils. Two static tables translate DRM codes: one turns a capability type into a value
 * that getDrmCapabilityMask ORs together, and the other remaps a DRM level.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.thumbplayer.api.TPCommonEnum;
import com.tencent.thumbplayer.api.capability.TPCapability;
import com.tencent.thumbplayer.config.TPPlayerConfig;
import com.tencent.thumbplayer.core.common.TPSystemInfo;
import com.tencent.thumbplayer.tplayer.a.b.a_2;

import java.util.HashMap;
import java.util.Map;

public class PlayerCapabilityReporter implements com.tencent.thumbplayer.utils.i.c {
    private Context context;

    /**
     * Built once when the class loads, so every report reuses the same OS string.
     */
    private static final String osInfo = String.format("android %s", TPSystemInfo.getOsVersion());
    /**
     * Level mapping: 0 to -1, 1 to 0, and both 2 and 3 to 3. mapDrmLevel returns -1 for any other
     * key.
     */
    private static final Map<Integer, Integer> drmTypeMap = new HashMap<>();
    private static final Map<Integer, Integer> drmCapabilityMap = new HashMap<>();

    static {
        drmTypeMap.put(0, -1);
        drmTypeMap.put(1, 0);
        drmTypeMap.put(2, 3);
        drmTypeMap.put(3, 3);
    }

    static {
        drmCapabilityMap.put(-1, -1);
        drmCapabilityMap.put(0, 32);
        drmCapabilityMap.put(2, 4);
    }

    public PlayerCapabilityReporter(@NonNull Context context) {
        this.context = context;
        com.tencent.thumbplayer.utils.i.a().a(this);
    }

    /**
     * ORs the mapped value of each reported capability. For example, types 0 and 2 give 32 | 4 =
     * 36, and an empty list gives 0.
     */
    private int getDrmCapabilityMask() {
        int[] capabilityList = TPCapability.getDRMCapabilities();
        int v = 0;
        for (int capability:capabilityList) {
            v |= getDrmCapability(capability);
        }
        return v;
    }

    public static int getDrmCapability(@TPCommonEnum.TP_DRM_TYPE int capability) {
        Integer v = drmCapabilityMap.get(capability);
        if (v == null) {
            return -1;
        }
        return v;
    }

    public static int mapDrmLevel(int drmLevel) {
        Integer v = drmTypeMap.get(drmLevel);
        if (v == null) {
            return -1;
        }
        return v;
    }

    @Override
    public void a(int i, int i1, int i2, int i3) {
        NetworkUtils.refreshNetworkState(context);
    }

    public void fillReportInfo(a_2 builder) {
        builder.b(TPPlayerConfig.getGuid());
        builder.b(0);
        builder.c(0);
        // The network type is read fresh on each call, unlike osInfo.
        builder.d(NetworkUtils.getNetworkType(context));
        builder.c(TPSystemInfo.getDeviceName());
        builder.d(osInfo);
        builder.e(context.getPackageName());
        builder.g(TPPlayerConfig.getAppVersionName(context));
        builder.h("1.0.0");
        builder.f("2.31.0.127");
        builder.m(TPPlayerConfig.getPlatform());
        builder.a(0);
        builder.n(getDrmCapabilityMask());
    }

    public void fillHostInfo(a_2 builder) {
        builder.d(NetworkUtils.getNetworkType(context));
    }
}
