// Stand-in for the LeTV player SDK's PlayObservable (com.letv.universal.notice.PlayObservable; the SDK's binary is not served here): tells
// the player's observers its states, always as a Bundle with the state under "state".
package com.letv.universal.notice;

import android.os.Bundle;

import java.util.Observable;

public class PlayObservable extends Observable {

    public void notifyObserverState(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        notifyObserverPlus(bundle);
    }

    public void notifyObserverPlus(Bundle bundle) {
        setChanged();
        notifyObservers(bundle);
    }
}
