// Stand-in for the LeTV player SDK's OnPlayStateListener (com.letv.universal.iplay.OnPlayStateListener; the SDK's binary is not served
// here): hears a player's events; the bundle, when there is one, carries the event under "state".
package com.letv.universal.iplay;

import android.os.Bundle;

public interface OnPlayStateListener {

    void videoState(int state, Bundle bundle);
}
