/*
 * Restates four RemoteService methods with AMap 2D types: reading the visible map region, and
 * converting between LatLng coordinates, screen Points and PointF map locations. Each method may
 * throw RemoteException.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.VisibleRegion;

public interface ScreenMapProjection extends RemoteService{
    @Override
    VisibleRegion getVisibleRegion() throws RemoteException;

    @Override
    Point toScreenLocation(LatLng latLng) throws RemoteException;

    @Override
    PointF toMapLocation(LatLng latLng) throws RemoteException;

    @Override
    LatLng fromScreenLocation(Point point) throws RemoteException;
}
