/*
 * Combines OverlayItem and MarkerRemote into one type and adds four members of its own: a(Canvas),
 * b(), a() and a(LatLng). Every other method redeclares an inherited one. Some of those declare
 * RemoteException, and the rest declare none.
 */
package com.amap.api.col.s2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;

import unnamed.MarkerRemote;
import unnamed.OverlayItem;

public interface j1 extends OverlayItem, MarkerRemote {

	@Override
	void setAddIndex(int addIndex);

	@Override
	int getAddIndex();

	/**
	 * This is declared here rather than inherited; it takes a Canvas and declares no
	 * RemoteException.
	 */
	void a(Canvas canvas);

	b1 b();

	/**
	 * This overloads a by arity alone: it takes no arguments and returns a Rect.
	 */
	Rect a();

	@Override
	String getId();

	@Override
	int getHeight();

	@Override
	int getWidth();

	/**
	 * This is separate from the inherited setPosition(LatLng) further down, although both take one
	 * LatLng.
	 */
	void a(LatLng latLng);

	@Override
	LatLng getPosition();

	@Override
	LatLng getRealPosition();

	@Override
	String getTitle();

	@Override
	String getSnippet();

	@Override
	void setAnchor(float anchorU, float anchorV);

	@Override
	boolean equalsRemote(MarkerRemote marker);

	@Override
	void hideInfoWindow();

	@Override
	int hashCodeRemote();

	@Override
	boolean isInfoWindowShown();

	@Override
	boolean isVisible();

	@Override
	void setObject(Object obj);

	@Override
	Object getObject();

	@Override
	void setPosition(LatLng position);

	/**
	 * This, setRotateAngle, remove, setIcons, getIcons, setPeriod, getPeriod and isViewMode are
	 * the only members here that declare RemoteException.
	 */
	@Override
	void setPositionByPixels(int x, int y) throws RemoteException;

	@Override
	void setRotateAngle(float degree) throws RemoteException;

	@Override
	void showInfoWindow();

	@Override
	boolean remove() throws RemoteException;

	@Override
	void setIcon(BitmapDescriptor icon);

	/**
	 * Both icon methods use the concrete ArrayList type, so implementations must accept and return
	 * an ArrayList rather than any List.
	 */
	@Override
	void setIcons(ArrayList<BitmapDescriptor> icons) throws RemoteException;

	@Override
	ArrayList<BitmapDescriptor> getIcons() throws RemoteException;

	@Override
	void setPeriod(int period) throws RemoteException;

	@Override
	int getPeriod() throws RemoteException;

	@Override
	void setDraggable(boolean draggable);

	@Override
	boolean isDraggable();

	@Override
	void setSnippet(String snippet);

	@Override
	void setTitle(String title);

	@Override
	void setVisible(boolean visible);

	@Override
	void setZIndex(float zIndex);

	@Override
	float getZIndex();

	@Override
	boolean isViewMode() throws RemoteException;

	@Override
	void destroy();

}
