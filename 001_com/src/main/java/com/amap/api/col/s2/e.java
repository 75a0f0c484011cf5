/*
 * Declares one contract for a polygon overlay by joining c with RemotePolygon and restating each
 * inherited member as an abstract override. Implementers supply Canvas drawing, the vertex list,
 * fill and stroke styling, z-order, visibility and identity, with most calls declared to throw
 * RemoteException.
 */
package com.amap.api.col.s2;

import android.graphics.Canvas;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

import unnamed.RemotePolygon;
import unnamed.RemoteOverlay;

public interface e
  extends c, RemotePolygon
{
  /**
   * Draws the polygon onto the given Canvas; unlike the no-argument a(), it may throw
   * RemoteException.
   */
  @Override
  public abstract void a(Canvas canvas)
    throws RemoteException;
  
  @Override
  public abstract boolean a();
  
  /**
   * Reports whether the given LatLng falls inside the polygon.
   */
  @Override
  public abstract boolean contains(LatLng latLng)
    throws RemoteException;
  
  /**
   * destroy declares no RemoteException, while remove does.
   */
  @Override
  public abstract void destroy();
  
  /**
   * equalsRemote and hashCodeRemote give an identity check apart from Object equals and hashCode,
   * each able to throw RemoteException.
   */
  @Override
  public abstract boolean equalsRemote(RemoteOverlay overlay)
    throws RemoteException;
  
  @Override
  public abstract int getFillColor()
    throws RemoteException;
  
  @Override
  public abstract String getId()
    throws RemoteException;
  
  @Override
  public abstract List<LatLng> getPoints()
    throws RemoteException;
  
  @Override
  public abstract int getStrokeColor()
    throws RemoteException;
  
  @Override
  public abstract float getStrokeWidth()
    throws RemoteException;
  
  @Override
  public abstract float getZIndex()
    throws RemoteException;
  
  @Override
  public abstract int hashCodeRemote()
    throws RemoteException;
  
  @Override
  public abstract boolean isVisible()
    throws RemoteException;
  
  @Override
  public abstract void remove()
    throws RemoteException;
  
  @Override
  public abstract void setFillColor(int color)
    throws RemoteException;
  
  @Override
  public abstract void setPoints(List<LatLng> points)
    throws RemoteException;
  
  @Override
  public abstract void setStrokeColor(int color)
    throws RemoteException;
  
  @Override
  public abstract void setStrokeWidth(float width)
    throws RemoteException;
  
  @Override
  public abstract void setVisible(boolean visible)
    throws RemoteException;
  
  @Override
  public abstract void setZIndex(float zIndex)
    throws RemoteException;
}
