/*
 * Holds a mode and a status as public ints, starting at 1 and 0.
 */
package unnamed;

public class ModeState {
    public int mode = 1;
    public int status = 0;
}
