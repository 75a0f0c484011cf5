/*
 * Shifts a LatLng by a correction term: it scales both coordinates to whole units of 1e-5 degree
 * and subtracts a correction built from sine and cosine of the scaled values. The correction is
 * applied twice, with the second round taking the first round's estimate as input. The rebuilt
 * point is then passed through CoordinateFormatter.
 */
package unnamed;

import com.amap.api.maps2d.model.LatLng;

public final class CoordinateTransform {
  private static double transformLat(double x, double y) {
    return Math.cos(y / 100000.0d) * (x / 18000.0d) + Math.sin(x / 100000.0d) * (y / 9000.0d);
  }

  private static double transformLng(double x, double y) {
    return Math.sin(y / 100000.0d) * (x / 18000.0d) + Math.cos(x / 100000.0d) * (y / 9000.0d);
  }

  // Removes the offset in two passes, working in whole units of 1e-5 degree.
  public static LatLng convertOffset(LatLng latLng) {
    if (latLng == null) {
      return null;
    }
    // Null input returns null. Otherwise a longitude of 116.0 becomes x = 11600000, and the
    // modulus keeps both values within plus or minus 360 degrees in these units.
    long x = ((long) (latLng.longitude * 100000.0d)) % 36000000;
    long y = ((long) (latLng.latitude * 100000.0d)) % 36000000;
    double transformLat = (double) ((int) ((double) x + (-transformLat((double) x, (double) y))));
    double transformLng = (double) ((int) ((double) y + (-transformLng((double) x, (double) y))));
    // Before the cast to int truncates toward zero, 1 is added with the sign of x, or of y on the
    // final latitude.
    double transformLat2 = (double) ((int) (((double) x) + (-transformLat(transformLat, transformLng)) + ((double) (x > 0 ? 1 : -1))));
    double transformLng2 = (-transformLng(transformLat2, transformLng)) + ((double) y);
    return CoordinateFormatter.format(new LatLng(((double) ((int) (transformLng2 + ((double) (y > 0 ? 1 : -1))))) / 100000.0d, transformLat2 / 100000.0d));
  }
}
