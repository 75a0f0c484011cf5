/*
 * Contract for loading replay data: start from a base path, fetch by playback time, release.
 */
package com.bokecc.sdk.mobile.live.replay.data.load;

import com.bokecc.sdk.mobile.live.engine.DataEngine;

public interface LoadStrategy {
    void fetchAtTime(long time, DataEngine.DataCallBack dataCallBack);

    void release();

    void start(String basePath, LoadCallback loadCallback);
}
