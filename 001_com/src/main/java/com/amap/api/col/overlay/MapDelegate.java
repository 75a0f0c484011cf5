/*
 * Widens IMapDelegate into the map-control surface used inside this package: camera moves and
 * animations, listener registration, overlay creation and removal, location display and lifecycle
 * calls. Members marked @Override must exist in IMapDelegate or one of its supertypes, and the
 * compiler checks that. Members without the mark are not checked against any supertype. They work
 * in raw latitude, longitude or screen coordinates with GeoPoint or MapCallback arguments, and
 * expose the MapCore and ProjectionDelegate objects.
 */
package com.amap.api.col.overlay;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.model.TextOptions;
import com.amap.api.maps2d.model.TileOverlayOptions;

import java.util.List;

import unnamed.ICameraUpdate;
import unnamed.ICircle;
import unnamed.IGroundOverlay;
import unnamed.ILocationSource;
import unnamed.IMapDelegate;
import unnamed.IMarker;
import unnamed.IPolygon;
import unnamed.IPolyline;
import unnamed.IProjection;
import unnamed.IText;
import unnamed.ITileOverlay;
import unnamed.IUiSettings;

public interface MapDelegate extends IMapDelegate {
    @Override
    void setOnCameraChangeListener(AMap.OnCameraChangeListener cameraChangeListener) throws RemoteException;
    /**
     * Redeclared without a throws clause, so code calling it through MapDelegate needs no
     * RemoteException handling; the same holds for every other member here that lists no
     * exception.
     */
    @Override
    float getMaxZoomLevel();
    @Override
    void getMapScreenShot(AMap.OnMapScreenShotListener onMapScreenShotListener);
    @Override
    void setOnMarkerClickListener(AMap.OnMarkerClickListener onMarkerClickListener) throws RemoteException;
    @Override
    void setOnMaploadedListener(AMap.OnMapLoadedListener onMapLoadedListener) throws RemoteException;
    @Override
    int getMapWidth();
    @Override
    void setLocationSource(ILocationSource locationChangedListener) throws RemoteException;
    /**
     * Overloaded with the no-argument removecache below; this form also takes an
     * AMap.OnCacheRemoveListener.
     */
    @Override
    void removecache(AMap.OnCacheRemoveListener asyncTask_onCancelListener) throws RemoteException;
    @Override
    int getMapType() throws RemoteException;
    @Override
    IProjection getAMapProjection() throws RemoteException;
    @Override
    void setMyLocationRotateAngle(float angle) throws RemoteException;
    @Override
    void redrawInfoWindow();
    @Override
    Location getMyLocation() throws RemoteException;
    @Override
    LatLngBounds getMapBounds();
    @Override
    void removecache() throws RemoteException;
    @Override
    void showScaleEnabled(boolean enable);
    @Override
    void setMyLocationEnabled(boolean enable) throws RemoteException;
    @Override
    void setOnMarkerDragListener(AMap.OnMarkerDragListener onMarkerDragListener) throws RemoteException;
    @Override
    void onResume();
    void scrollToLatLng(double lat, double lon, GeoPoint update);
    @Override
    void stopAnimation() throws RemoteException;
    @Override
    void setTrafficEnabled(boolean enable) throws RemoteException;
    /**
     * animateCamera, animateCameraWithCallback and animateCameraWithDurationAndCallback all take
     * an ICameraUpdate; the latter two add an AMap.CancelableCallback, and only the last also
     * takes a long duration.
     */
    @Override
    void animateCamera(ICameraUpdate update) throws RemoteException;
    @Override
    int getLogoPosition();
    @Override
    float getZoomLevel();
    @Override
    void setMapLanguage(String language) throws RemoteException;
    @Override
    void destroy();
    /**
     * postInvalidate, invalidate and the inherited AMapInvalidate are separate members, so an
     * implementation can give each its own behaviour; only AMapInvalidate is checked against
     * IMapDelegate.
     */
    void postInvalidate();
    @Override
    void animateCameraWithDurationAndCallback(ICameraUpdate update, long duration, AMap.CancelableCallback cancelableCallback) throws RemoteException;
    @Override
    void setOnMapClickListener(AMap.OnMapClickListener onMapClickListener) throws RemoteException;
    @Override
    CameraPosition getCameraPosition() throws RemoteException;
    @Override
    int getMapHeight();
    @Override
    float getScalePerPixel();
    /**
     * Pairs a latitude and longitude with a MapCallback, the same callback type taken by
     * animateToScreenPointWithCallback and moveToScreenPoint.
     */
    void animateToLatLngWithCallback(double lat, double lon, MapCallback motionEventListener);
    @Override
    void setOnMapTouchListener(AMap.OnMapTouchListener onMapTouchListener) throws RemoteException;
    @Override
    void setMyLocationType(int locationTypeValue);
    @Override
    View getView() throws RemoteException;
    @Override
    void setOnMapLongClickListener(AMap.OnMapLongClickListener onMapLongClickListener) throws RemoteException;
    @Override
    boolean isTrafficEnabled() throws RemoteException;
    @Override
    void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;
    @Override
    void animateCameraWithCallback(ICameraUpdate update, AMap.CancelableCallback cancelableCallback) throws RemoteException;
    @Override
    void setZoomPosition(int position);
    @Override
    void AMapInvalidate();
    @Override
    void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;
    @Override
    void setInfoWindowAdapter(AMap.InfoWindowAdapter infoWindowAdapter) throws RemoteException;
    @Override
    void showZoomControlsEnabled(boolean enable);
    @Override
    List<IMarker> getMapScreenMarkers() throws RemoteException;
    @Override
    void onPause();
    @Override
    void showMyLocationOverlay(Location location);
    void invalidate();
    /**
     * Takes screen coordinates as ints named width and height, in the same argument shape as
     * moveToScreenPoint below.
     */
    void animateToScreenPointWithCallback(int width, int height, MapCallback motionEventListener);
    @Override
    void moveCamera(ICameraUpdate update) throws RemoteException;
    @Override
    float getMinZoomLevel();
    @Override
    void showMyLocationButtonEnabled(boolean enable);
    MapCore getMapCore();
    void moveToLatLng(double lat, double lon, GeoPoint point);
    void moveToScreenPoint(int x, int y, MapCallback callback);
    @Override
    IUiSettings getAMapUiSettings() throws RemoteException;
    @Override
    Handler getMainHandler();
    @Override
    AMap.OnCameraChangeListener getOnCameraChangeListener() throws RemoteException;
    @Override
    boolean isMyLocationEnabled() throws RemoteException;
    @Override
    void setMyLocationStyle(MyLocationStyle style) throws RemoteException;
    @Override
    void setZOrderOnTop(boolean onTop) throws RemoteException;
    @Override
    void showCompassEnabled(boolean enable);

    ProjectionDelegate getProjectionDelegate() throws RemoteException;
    /**
     * Each add method takes an options object from the maps2d model and returns the matching
     * interface type, such as ICircle for CircleOptions.
     */
    @Override
    ICircle addCircle(CircleOptions circleOptions) throws RemoteException;
    @Override
    IGroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;
    @Override
    IMarker addMarker(MarkerOptions markerOptions) throws RemoteException;
    /**
     * removeMarker takes a String id rather than the IMarker that addMarker returns, and declares
     * no RemoteException.
     */
    @Override
    boolean removeMarker(String id);
    @Override
    IPolygon addPolygon(PolygonOptions polygonOptions) throws RemoteException;
    @Override
    IPolyline addPolyline(PolylineOptions polylineOptions) throws RemoteException;
    @Override
    IText addText(TextOptions textOptions) throws RemoteException;
    @Override
    ITileOverlay addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException;
    /**
     * removeGLOverlay likewise takes a String id and returns a boolean, but unlike removeMarker it
     * may throw RemoteException.
     */
    @Override
    boolean removeGLOverlay(String id) throws RemoteException;
    @Override
    void clear() throws RemoteException;
}
