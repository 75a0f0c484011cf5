package unnamed;

/**
 * Mutable holder pairing a label text with its text size.
 */
public final class LabelValueHolder {
    public String text;
    public float textSize;
}
