package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

/**
 * draw takes the final position, while getOffsetForDrawingAtPoint works out where the image goes
 * for a given point.
 */
public interface ChartMarker {

  /**
   * @return A {@link CachedPoint} specifying the location the marker image will be drawn
   * based on the provided x-axis and y-axis values.
   */
  CachedPoint getOffsetForDrawingAtPoint(float xCoord, float yCoord);

  /**
   * @return A {@link CachedPoint} specifying the offset of the marker content.
   */
  CachedPoint getOffset();

  /**
   * Updates the marker content for the given entry.
   */
  void refreshContent(Entry e, ChartView chartView);

  /**
   * Draws this marker.
   *
   * @param canvas The Canvas object to draw this marker to.
   * @param x      The X position to draw the marker image at.
   * @param y      The Y position to draw the marker image at.
   */
  void draw(Canvas canvas, float x, float y);
}
