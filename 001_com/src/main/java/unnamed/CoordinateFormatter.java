package unnamed;

import com.amap.api.maps2d.model.LatLng;

/**
 * Gives the result of {@link CoordinateTransform} the map's precision: latitude and longitude
 * rounded to six decimals (about 0.1 m).
 */
final class CoordinateFormatter {
    private CoordinateFormatter() {
    }

    static LatLng format(LatLng latLng) {
        return new LatLng(round(latLng.latitude), round(latLng.longitude));
    }

    private static double round(double degrees) {
        return Math.round(degrees * 1000000.0d) / 1000000.0d;
    }
}
