/*
 * Injection hook that fills in the dependencies of a special area main fragment.
 */
package unnamed;

import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;

public interface SpecialAreaFragmentInjector {
    void inject(SpecialAreaMainFragment fragment);
}
