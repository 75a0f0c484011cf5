package com.amap.api.col.s2;

import android.graphics.Canvas;
import android.os.RemoteException;

import unnamed.RemoteOverlay;

/**
 * The AMap 2D SDK's overlay delegate under its shrunk name: an overlay the map view draws on its
 * canvas, with a check whether it is ready to be drawn (the polygon, polyline and ground overlay
 * delegates e, f and i1 extend it).
 */
public interface c extends RemoteOverlay {

    void a(Canvas canvas) throws RemoteException;

    boolean a();
}
