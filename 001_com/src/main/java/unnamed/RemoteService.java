package unnamed;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.VisibleRegion;

/**
 * The map's projection as its remote delegate gives it: the visible region, and map coordinates to and from
 * screen points.
 */
public interface RemoteService {
    VisibleRegion getVisibleRegion() throws RemoteException;

    Point toScreenLocation(LatLng latLng) throws RemoteException;

    PointF toMapLocation(LatLng latLng) throws RemoteException;

    LatLng fromScreenLocation(Point point) throws RemoteException;
}
