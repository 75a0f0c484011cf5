/*
 * Stateless singleton facade: both lookups go straight to OnlineConfigAgent's own singleton.
 */
package com.evdanix.onlineconfig.core;

import android.content.Context;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;

/**
 * 在线参数的旧入口，读 OnlineConfigAgent 取回并存下的参数。
 */
public class OnlineConfig {

    private static OnlineConfig onlineConfig;

    private OnlineConfig() {
    }

    /**
     * Creates the instance lazily under the class lock; because the whole method is synchronized,
     * every call takes the lock, not just the first.
     */
    public static synchronized OnlineConfig getInstance() {
        if (null == onlineConfig) {
            onlineConfig = new OnlineConfig();
        }
        return onlineConfig;
    }

    /**
     * 取在线参数，没有时为 ""
     */
    public String getConfigParams(Context context, String key) {
        return OnlineConfigAgent.getInstance().getConfigParams(context, key);
    }

    /**
     * 同 getConfigParams
     */
    public String getValue(Context context, String key) {
        return getConfigParams(context, key);
    }
}
