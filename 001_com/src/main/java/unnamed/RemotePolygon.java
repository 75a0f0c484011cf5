/*
 * Remote-callable polygon overlay for the AMap 2D map. On top of the overlay members it redeclares
 * from RemoteOverlay, it adds point containment, fill and stroke styling, and the vertex list.
 * Every method except destroy declares RemoteException, so callers must handle a failed remote
 * call.
 */
package unnamed;

import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

public interface RemotePolygon extends RemoteOverlay {

    boolean contains(LatLng point) throws RemoteException;

    int getFillColor() throws RemoteException;

    @Override
    String getId() throws RemoteException;

    List<LatLng> getPoints() throws RemoteException;

    int getStrokeColor() throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    @Override
    float getZIndex() throws RemoteException;

    @Override
    boolean isVisible() throws RemoteException;

    @Override
    void remove() throws RemoteException;

    void setFillColor(int color) throws RemoteException;

    /**
     * Vertices go in as LatLng coordinates, the same type getPoints returns.
     */
    void setPoints(List<LatLng> points) throws RemoteException;

    void setStrokeColor(int color) throws RemoteException;

    void setStrokeWidth(float width) throws RemoteException;

    @Override
    void setVisible(boolean visible) throws RemoteException;

    @Override
    void setZIndex(float zIndex) throws RemoteException;

    @Override
    void destroy();

    @Override
    int hashCodeRemote() throws RemoteException;

    /**
     * Compares through the remote interface instead of Object.equals, paired with hashCodeRemote.
     */
    @Override
    boolean equalsRemote(RemoteOverlay remoteOverlay) throws RemoteException;
}
