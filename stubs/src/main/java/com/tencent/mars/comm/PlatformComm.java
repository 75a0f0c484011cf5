// Stand-in for Tencent Mars' com.tencent.mars.comm.PlatformComm (not served here): only the
// application context field the app reads; it stays null until the app sets it.
package com.tencent.mars.comm;

import android.content.Context;

public class PlatformComm {

    public static Context context;
}
