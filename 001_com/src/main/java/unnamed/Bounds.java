/*
 * Holds a rectangle's four edges together with a mode value and a visibility flag.
 */
package unnamed;

public class Bounds {
	public int left, top, right, bottom;
	public int mode;
	public boolean visible;
}
