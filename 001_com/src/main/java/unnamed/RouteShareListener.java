/*
 * Callbacks that deliver a share URL and an error code for bus, driving and walking routes,
 * locations, navigation and points of interest.
 */
package unnamed;

public interface RouteShareListener {
    void onBusRouteShareUrlSearched(String url, int errorCode);

    void onDrivingRouteShareUrlSearched(String url, int errorCode);

    void onLocationShareUrlSearched(String url, int errorCode);

    void onNaviShareUrlSearched(String url, int errorCode);

    void onPoiShareUrlSearched(String url, int errorCode);

    void onWalkRouteShareUrlSearched(String url, int errorCode);
}
