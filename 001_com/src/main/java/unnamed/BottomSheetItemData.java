package unnamed;

/**
 * One row of a bottom sheet: an optional icon (a resource id above zero) and its message.
 */
public class BottomSheetItemData {
    public int iconResId;
    public CharSequence message;
}
