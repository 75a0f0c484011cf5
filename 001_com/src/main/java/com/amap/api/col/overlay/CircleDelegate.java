/*
 * Redeclares, as one interface, the circle operations that overlay code calls: drawing onto an
 * Android Canvas, hit-testing a LatLng, and reading or setting centre, radius, stroke, fill,
 * z-index and visibility. Every method carries @Override, so each must already exist in
 * OverlayDelegate or RemoteCircle, and the compiler rejects any that does not.
 */
package com.amap.api.col.overlay;

import android.graphics.Canvas;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

import unnamed.RemoteCircle;
import unnamed.RemoteOverlay;

public interface CircleDelegate extends OverlayDelegate, RemoteCircle {
    @Override
    void draw(Canvas canvas) throws RemoteException;
    @Override
    boolean equalsRemote(RemoteOverlay remoteObject) throws RemoteException;
    /**
     * isReady, and destroy further down, declare no checked exception here, so callers holding a
     * CircleDelegate need not catch RemoteException for these two.
     */
    @Override
    boolean isReady();
    @Override
    boolean contains(LatLng latLng) throws RemoteException;
    @Override
    double getRadius() throws RemoteException;
    @Override
    LatLng getCenter() throws RemoteException;
    @Override
    void destroy();
    @Override
    float getZIndex() throws RemoteException;
    @Override
    int hashCodeRemote() throws RemoteException;
    @Override
    int getFillColor() throws RemoteException;
    @Override
    boolean isVisible() throws RemoteException;
    @Override
    void setStrokeWidth(float strokeWidth) throws RemoteException;
    @Override
    void setStrokeColor(int color) throws RemoteException;
    @Override
    int getStrokeColor() throws RemoteException;
    @Override
    void setVisible(boolean visible) throws RemoteException;
    @Override
    void setZIndex(float zIndex) throws RemoteException;
    @Override
    void setFillColor(int color) throws RemoteException;
    @Override
    void setRadius(double radius) throws RemoteException;
    @Override
    void remove() throws RemoteException;
    @Override
    void setCenter(LatLng latLng) throws RemoteException;
    @Override
    String getId() throws RemoteException;
    @Override
    float getStrokeWidth() throws RemoteException;
}
