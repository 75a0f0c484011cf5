/*
 * Picks the load strategy for a replay directory: CcrV2LoadStrategy when ReplayVersionDetector
 * reports VERSION_V2, otherwise CcrV1LoadStrategy.
 */
package com.bokecc.sdk.mobile.live.replay.data.load;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.data.load.impl.CcrV1LoadStrategy;
import com.bokecc.sdk.mobile.live.replay.data.load.impl.CcrV2LoadStrategy;

public class LoadStrategyFactory extends StrategyFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LoadStrategy createStrategy(String basePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{basePath}, this, changeQuickRedirect, false, 1427, new Class[]{String.class}, LoadStrategy.class);
        if (proxy.isSupported) {
            return (LoadStrategy) proxy.result;
        }
        // Detection returns V1 for an empty path or a missing or unreadable version file, so V1 is
        // the fallback.
        int version = ReplayVersionDetector.detectVersion(basePath);
        return (version == ReplayVersionDetector.VERSION_V2) ? new CcrV2LoadStrategy() : new CcrV1LoadStrategy();
    }
}
