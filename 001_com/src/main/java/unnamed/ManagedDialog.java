/*
 * Carries a dialog fragment, its tag and its fragment manager on a DuiaManagedPuwObj subclass.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.puwmanager.DuiaManagedPuwObj;

public class ManagedDialog extends DuiaManagedPuwObj {
    public DialogFragment dialogFragment;
    public String dialogTag;
    public FragmentManager fragmentManager;
}
