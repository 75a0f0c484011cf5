// Stand-in for the LeTV player SDK's PlayProxyObservable (com.letv.universal.notice.PlayProxyObservable; the SDK's binary is not served
// here): tells a play proxy's callbacks its events, as a Bundle with the event under "state".
package com.letv.universal.notice;

import android.os.Bundle;

import java.util.Observable;

public class PlayProxyObservable extends Observable {

    public void notifyObserverPlus(Bundle bundle) {
        setChanged();
        notifyObservers(bundle);
    }
}
