/*
 * Declares an Expectation subtype whose subclasses compute a view's alpha.
 */
package unnamed;

import android.view.View;

public abstract class AlphaTransition extends Expectation{
        public abstract Float getCalculatedAlpha(View view);
}
