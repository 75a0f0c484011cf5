package unnamed;

/** The text style an {@link ItemConfig} keeps for its top, left and bottom text; its callers only name it. */
public class TextStyle {
}
