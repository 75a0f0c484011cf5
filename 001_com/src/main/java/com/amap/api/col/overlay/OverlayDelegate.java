package com.amap.api.col.overlay;

import android.graphics.Canvas;
import android.os.RemoteException;

import unnamed.RemoteOverlay;

/**
 * An overlay the map view draws on its canvas once it is ready (the circle delegate extends it).
 */
public interface OverlayDelegate extends RemoteOverlay {

    void draw(Canvas canvas) throws RemoteException;

    boolean isReady();
}
