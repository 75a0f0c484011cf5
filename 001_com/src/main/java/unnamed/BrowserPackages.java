package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Provides list of browser packages
 */
public class BrowserPackages {

    /**
     * Backing set of browser packages.
     */
    private static final Set<String> mBrowserPackages = new HashSet<String>();

    /**
     * Unmodifiable set of browser packages
     */
    public static final Set<String> BROWSER_PACKAGES;

    static {
        // Standard browsers
        mBrowserPackages.add("com.android.browser");
        // Devices running Huawei OS
        mBrowserPackages.add("com.huawei.browser");

        // Read-only view of the backing set, which is filled only in this block. Callers cannot
        // modify it.
        BROWSER_PACKAGES = Collections.unmodifiableSet(mBrowserPackages);
    }
}
