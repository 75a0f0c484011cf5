/*
 * Declares one contract for a polyline overlay by joining c with IPolyline and restating each
 * inherited member as an abstract override. Implementers supply Canvas drawing, the point list,
 * color, width, z-order, visibility, dotted and geodesic flags, and identity. a(), destroy,
 * isDottedLine, isGeodesic and setDottedLine declare no RemoteException, while the rest do.
 */
package com.amap.api.col.s2;

import android.graphics.Canvas;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

import com.amap.api.interfaces.IPolyline;
import unnamed.RemoteOverlay;

public interface f
  extends c, IPolyline
{
  /**
   * Draws the polyline onto the given Canvas.
   */
  @Override
  public abstract void a(Canvas canvas)
    throws RemoteException;
  
  @Override
  public abstract boolean a();
  
  @Override
  public abstract void destroy();
  
  /**
   * equalsRemote and hashCodeRemote give a remote identity check apart from Object equals and
   * hashCode.
   */
  @Override
  public abstract boolean equalsRemote(RemoteOverlay overlay)
    throws RemoteException;
  
  @Override
  public abstract int getColor()
    throws RemoteException;
  
  @Override
  public abstract String getId()
    throws RemoteException;
  
  @Override
  public abstract List<LatLng> getPoints()
    throws RemoteException;
  
  @Override
  public abstract float getWidth()
    throws RemoteException;
  
  @Override
  public abstract float getZIndex()
    throws RemoteException;
  
  @Override
  public abstract int hashCodeRemote()
    throws RemoteException;
  
  @Override
  public abstract boolean isDottedLine();
  
  @Override
  public abstract boolean isGeodesic();
  
  @Override
  public abstract boolean isVisible()
    throws RemoteException;
  
  @Override
  public abstract void remove()
    throws RemoteException;
  
  @Override
  public abstract void setColor(int i)
    throws RemoteException;
  
  @Override
  public abstract void setDottedLine(boolean flag);
  
  /**
   * The setter may throw RemoteException, though isGeodesic does not.
   */
  @Override
  public abstract void setGeodesic(boolean flag)
    throws RemoteException;
  
  @Override
  public abstract void setPoints(List<LatLng> points)
    throws RemoteException;
  
  @Override
  public abstract void setVisible(boolean flag)
    throws RemoteException;
  
  @Override
  public abstract void setWidth(float width)
    throws RemoteException;
  
  @Override
  public abstract void setZIndex(float zIndex)
    throws RemoteException;
}
