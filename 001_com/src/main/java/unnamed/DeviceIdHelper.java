/*
 * Reads a device advertising identifier through a ROM-specific OaidSupplier chosen from the
 * upper-cased manufacturer name. It then stores the result in preferences. A background request
 * refreshes support and enabled flags, reads the identifier only when both hold, and writes the
 * result under SpUtils.KEY_OAID, even when that result is null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * 获取oaid工具类
 */
public class DeviceIdHelper {
    private Context context;
    private OaidSupplier romChecker;
    private boolean romSupported;
    private boolean enabled;
    private static DeviceIdHelper instance;

    public DeviceIdHelper() {
        this.romChecker = RomCheckerFactory.create(Build.MANUFACTURER.toUpperCase());
        this.romSupported = false;
        this.enabled = false;
    }

    /**
     * Lazily creates one shared instance; the check and assignment are not synchronized.
     */
    public static DeviceIdHelper getInstance() {
        if (instance == null) {
            instance = new DeviceIdHelper();
        }
        return instance;
    }

    /**
     * The context is stored only when a checker exists; enabled is queried only if the ROM reports
     * support.
     */
    private void refresh(Context context) {
        if (romChecker != null && context != null) {
            this.context = context.getApplicationContext();
        }
        this.romSupported = checkRomSupport();
        if (this.romSupported) {
            this.enabled = this.romChecker.isEnabled(this.context);
        }
    }

    private boolean checkRomSupport() {
        try {
            // Any Throwable from the checker is swallowed, so a failing ROM reads as unsupported.
            if (null != context && null != this.romChecker) {
                return this.romChecker.isSupported(this.context);
            }
        } catch (Throwable e) {
        }
        return false;
    }

    private String getIdentifier() {
        try {
            if (null != context && null != this.romChecker && enabled) {
                return this.romChecker.getOaid(this.context);
            }
        } catch (Throwable e) {

        }
        return null;
    }

    private String fetchIdentifier(Context context) {
        refresh(context);
        if (enabled) {
            return getIdentifier();
        } else {
            return null;
        }
    }

    /**
     * 申请获取oaid，会存到本地
     */
    public void requestIdentifierAsync(final Context context) {
        // Runs on a new plain thread; a null identifier is still written, and any Exception is
        // discarded.
        new Thread(new Runnable() {
            @Override
         public void run() {
                try {
                    String oaid = fetchIdentifier(context);
                    SpUtils.putString(context, SpUtils.KEY_OAID, oaid);
                } catch (Exception e) {
                }
            }
        }).start();
    }
}
