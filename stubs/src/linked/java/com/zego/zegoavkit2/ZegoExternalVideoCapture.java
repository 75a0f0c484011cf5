// Stand-in for the Zego live SDK's external video capture switch (com.zego.zegoavkit2.ZegoExternalVideoCapture; the
// SDK is not served here): keeps the capture factory set for each publish channel (null clears it); nothing is
// captured or published, since there is no streaming engine. It names the app's renamed VideoCaptureFactory, so it
// lives with the app's sources.
package com.zego.zegoavkit2;

import android.util.SparseArray;

import unnamed.VideoCaptureFactory;

public final class ZegoExternalVideoCapture {

    private static final SparseArray<VideoCaptureFactory> factories = new SparseArray<>();

    public static void setVideoCaptureFactory(VideoCaptureFactory factory, int channelIndex) {
        synchronized (factories) {
            if (factory != null) {
                factories.put(channelIndex, factory);
            } else {
                factories.remove(channelIndex);
            }
        }
    }
}
