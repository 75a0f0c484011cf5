// Stand-in for the CC (bokecc) small-class SDK's broadcast observer (com.bokecc.sskt.net.BroadcastObserver; the
// SDK's binary is not served here): what ObservableBroadcastReceiver keeps per key and calls on each notify.
package com.bokecc.sskt.net;

public interface BroadcastObserver {

    void onNotify();
}
