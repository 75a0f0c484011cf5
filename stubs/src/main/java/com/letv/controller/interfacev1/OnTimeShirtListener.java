// Stand-in for the LeTV player SDK's OnTimeShirtListener (com.letv.controller.interfacev1.OnTimeShirtListener; the SDK's binary is not served
// here): hears a live stream's time shift: the positions (start, server time, current), the URL to play, or an error event.
package com.letv.controller.interfacev1;

import android.os.Bundle;

import java.util.Date;

public interface OnTimeShirtListener {

    void onGetTimeShirtPosition(Date beginTime, Date serverTime, Date currentTime);

    void onGetTimeShirtUrl(String url);

    void onGetTimeShirtError(int type, Bundle bundle);
}
