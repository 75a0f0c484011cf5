// Stand-in for the LeTV CDE SDK's CdeHelper (com.letv.pp.func.CdeHelper; the SDK's binary is not served here): starts and talks to the
// local CDE service (the SDK's native play proxy). No CDE service exists with these stand-ins: start and stop do nothing, the service is
// never ready and never connects (the connection listener is kept but never told), it has no version and no port (-1), and link-shell
// signing hands the URL back as it is.
package com.letv.pp.func;

import android.content.Context;

public class CdeHelper {

    /** Told when the CDE service connects or goes away. */
    public interface OnServiceConnectionListener {

        void onServiceConnected();

        void onServiceDisconnected();
    }

    private OnServiceConnectionListener listener;

    private CdeHelper() {
    }

    /**
     * @param params the service's start parameters (see CDEParamsUtils.genCdeInitParams)
     */
    public static CdeHelper getInstance(Context context, String params) {
        return new CdeHelper();
    }

    public void start() {
    }

    public void stop() {
    }

    public void setOnServiceConnectionListener(OnServiceConnectionListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public String getServiceVersion() {
        return null;
    }

    public long getServicePort() {
        return -1;
    }

    public String getLinkshellUrl(String url) {
        return url;
    }

    public void stopPlay(String streamId) {
    }
}
