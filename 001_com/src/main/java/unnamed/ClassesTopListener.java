/*
 * Callback to show or hide loading and to pass a list of integers.
 */
package unnamed;

import java.util.List;

public interface ClassesTopListener {
    void showLoading();
    void hideLoading();
    void resetClassesTop(List<Integer> contentTop);
}
