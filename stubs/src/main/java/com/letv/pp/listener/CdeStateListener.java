// Stand-in for the LeTV CDE SDK's CdeStateListener (com.letv.pp.listener.CdeStateListener; the SDK's binary is not served here): told how
// much of the playing video the local CDE service has downloaded.
package com.letv.pp.listener;

public interface CdeStateListener {

    void onDownloadDurationChange(int duration);
}
