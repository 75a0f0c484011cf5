package unnamed;

/**
 * Text with the position to draw it at
 */
public class TextLine {

    /**
     * Only one trailing carriage return is ever stripped, and only from the stored name.
     */
    private static String carriageReturn = "\r";

    /**
     * Text to be shown
     */
    private final String name;

    /**
     * y position
     */
    public final float y;

    /**
     * x position
     */
    public final float x;

    /**
     * Constructor
     *
     * @param name Text to be shown
     * @param x    x position
     * @param y    y to position the text
     */
    public TextLine(String name, float x, float y) {
        this.name = name;
        this.y = y;
        this.x = x;
    }

    /**
     * Check if a given name match the internal name (taking into account possible problems with \r character at the end)
     *
     * @param name name to match
     * @return <boolean>true</boolean> if there's a match
     */
    public boolean matchesName(String name) {
        // A null stored name throws here. A trailing \r on the argument is not removed, so stored
        // "a" never matches "a\r".
        if (this.name.equalsIgnoreCase(name)) {
            return true;
        }
        if (this.name.endsWith(carriageReturn)) {
            // Only one \r is dropped, so stored "A\r\r" still fails to match "a".
            return this.name.substring(0, this.name.length() - 1).equalsIgnoreCase(name);
        }
        return false;
    }
}
