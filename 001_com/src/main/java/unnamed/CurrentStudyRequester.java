/*
 * Returns a current-study string from a context and default tactic.
 */
package unnamed;

import android.content.Context;

public interface CurrentStudyRequester {
    String requqestCurrentStudy(Context context, int defaultTactic);
}
