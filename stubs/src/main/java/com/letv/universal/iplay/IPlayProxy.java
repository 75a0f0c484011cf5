// Stand-in for the LeTV player SDK's IPlayProxy (com.letv.universal.iplay.IPlayProxy; the SDK's binary is not served here): gets the play URL
// of a cloud video for the player and tells its callbacks (java.util.Observer, data a Bundle with "state").
package com.letv.universal.iplay;

import android.os.Bundle;

import java.util.Observer;

public interface IPlayProxy<T> {

    void setParameter(Bundle bundle);

    T getParameter();

    void requestAsync();

    void requestByDefination(String definationId);

    void addCallback(Observer callback);

    void removeCallback(Observer callback);

    void reset();

    void stop();

    void release();
}
