package unnamed;

/**
 * One point of a whiteboard stroke, as a fraction of the page's width (x) and height (y), with the
 * id of the stroke it belongs to.
 */
public class DrawPoint {
    public String drawId;
    public double x;
    public double y;

    public DrawPoint(String drawId, double x, double y) {
        this.drawId = drawId;
        this.x = x;
        this.y = y;
    }
}
