/*
 * Two independent one-time gates. For each gate, the first try call returns true and every later
 * call returns false, unless PatchProxy handles the call. The flags are never reset, so another
 * round needs a new instance.
 */
package com.bokecc.sdk.mobile.live.replay.state;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次性状态标志
 */
public class SingleShotFlags {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "a";

    private final AtomicBoolean firstShot = new AtomicBoolean(false);
    private final AtomicBoolean secondShot = new AtomicBoolean(false);

    /**
     * 第一个标志：首次调用返回 true，之后返回 false
     */
    public boolean tryFirst() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1396, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // compareAndSet flips false to true atomically, so only one of several concurrent callers
        // gets true.
        return firstShot.compareAndSet(false, true);
    }

    /**
     * 第二个标志：首次调用返回 true，之后返回 false
     */
    public boolean trySecond() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1397, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return secondShot.compareAndSet(false, true);
    }
}
