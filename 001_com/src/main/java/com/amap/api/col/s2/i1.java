/*
 * Merges the c interface and IGroundOverlay into one type that adds no members of its own; every
 * method here redeclares an inherited one.
 */
package com.amap.api.col.s2;

import android.graphics.Canvas;
import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import com.amap.api.interfaces.IGroundOverlay;
import unnamed.RemoteOverlay;

/**
 * Apart from the no-argument a() and destroy(), each method here declares RemoteException, so
 * callers must catch it or pass it on.
 */
public interface i1 extends c, IGroundOverlay {

	@Override
	void a(Canvas canvas) throws RemoteException;

	/**
	 * This shares the name a with the Canvas method above, but it takes no argument and returns a
	 * boolean.
	 */
	@Override
	boolean a();

	@Override
	void destroy();

	@Override
	boolean equalsRemote(RemoteOverlay other) throws RemoteException;

	@Override
	float getBearing() throws RemoteException;

	@Override
	LatLngBounds getBounds() throws RemoteException;

	@Override
	float getHeight() throws RemoteException;

	@Override
	String getId() throws RemoteException;

	@Override
	LatLng getPosition() throws RemoteException;

	@Override
	float getTransparency() throws RemoteException;

	@Override
	float getWidth() throws RemoteException;

	@Override
	float getZIndex() throws RemoteException;

	@Override
	int hashCodeRemote() throws RemoteException;

	@Override
	boolean isVisible() throws RemoteException;

	@Override
	void remove() throws RemoteException;

	@Override
	void setAnchor(float u, float v) throws RemoteException;

	@Override
	void setBearing(float bearing) throws RemoteException;

	/**
	 * This form takes only a width, while the overload below takes both a width and a height.
	 */
	@Override
	void setDimensions(float width) throws RemoteException;

	@Override
	void setDimensions(float width, float height) throws RemoteException;

	@Override
	void setImage(BitmapDescriptor image) throws RemoteException;

	@Override
	void setPosition(LatLng position) throws RemoteException;

	/**
	 * This takes a LatLngBounds, whereas setPosition takes a single LatLng point.
	 */
	@Override
	void setPositionFromBounds(LatLngBounds bounds) throws RemoteException;

	@Override
	void setTransparency(float transparency) throws RemoteException;

	@Override
	void setVisible(boolean visible) throws RemoteException;

	@Override
	void setZIndex(float zIndex) throws RemoteException;

}
