// Stand-in for the CC (bokecc) live SDK's preferences helper (com.bokecc.sdk.mobile.live.util.SPUtil; the
// SDK's binary is not served here): ints kept in a SharedPreferences file of the engine's context; before the
// engine is initialised the default is returned. It lives with the app's sources beside DWLiveEngine.
package com.bokecc.sdk.mobile.live.util;

import android.content.Context;
import com.bokecc.sdk.mobile.live.DWLiveEngine;

public class SPUtil {

    private static final SPUtil INSTANCE = new SPUtil();

    public static SPUtil getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defValue) {
        DWLiveEngine engine = DWLiveEngine.getInstance();
        if (engine == null) {
            return defValue;
        }
        return engine.getContext().getSharedPreferences("cc_live_sdk", Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
