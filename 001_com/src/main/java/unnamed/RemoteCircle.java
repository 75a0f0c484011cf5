/*
 * Declares a circle overlay's geometry, styling, visibility and identity, adding a center, radius,
 * fill, stroke and a point test to RemoteOverlay. Every member except destroy can throw
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

public abstract interface RemoteCircle extends RemoteOverlay {
    public abstract boolean contains(LatLng point) throws RemoteException;

    /**
     * This is the only member here without a RemoteException clause, so callers need no try block
     * for it.
     */
    @Override
    public abstract void destroy();

    /**
     * It is named apart from equals, as hashCodeRemote is apart from hashCode, because overrides
     * of those Object methods cannot declare the checked RemoteException.
     */
    @Override
    public boolean equalsRemote(RemoteOverlay other) throws RemoteException;

    public abstract LatLng getCenter() throws RemoteException;

    public abstract int getFillColor() throws RemoteException;

    @Override
    public abstract String getId() throws RemoteException;

    public abstract double getRadius() throws RemoteException;

    public abstract int getStrokeColor() throws RemoteException;

    public abstract float getStrokeWidth() throws RemoteException;

    @Override
    public abstract float getZIndex() throws RemoteException;

    @Override
    public int hashCodeRemote() throws RemoteException;

    @Override
    public abstract boolean isVisible() throws RemoteException;

    @Override
    public abstract void remove() throws RemoteException;

    public abstract void setCenter(LatLng center) throws RemoteException;

    public abstract void setFillColor(int color) throws RemoteException;

    public abstract void setRadius(double radius) throws RemoteException;

    public abstract void setStrokeColor(int color) throws RemoteException;

    public abstract void setStrokeWidth(float width) throws RemoteException;

    @Override
    public abstract void setVisible(boolean visible) throws RemoteException;

    @Override
    public abstract void setZIndex(float zIndex) throws RemoteException;
}
