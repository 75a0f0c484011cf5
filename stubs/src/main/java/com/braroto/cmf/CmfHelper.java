// Stand-in for the player SDK's CmfHelper (com.braroto.cmf.CmfHelper, the CDE management part of the LeCloud player SDK; the SDK's binary is not served here):
// what the log reporter knows of the app and of the local CDE service. No CDE runs with these stand-ins, so there is no CDE version
// or port, and nothing sets up the helper, so it holds no context.
package com.braroto.cmf;

import android.content.Context;

public class CmfHelper {

    private static final CmfHelper INSTANCE = new CmfHelper();

    private Context context;

    public static CmfHelper getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /** The local CDE service's version, or null when none runs. */
    public String getCdeVersion() {
        return null;
    }

    /** The local CDE service's port, or 0 when none runs. */
    public long getCdePort() {
        return 0;
    }
}
