package unnamed;

/**
 * Told when a tab of a tab row is selected, or selected again while it already was.
 */
public interface TabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
