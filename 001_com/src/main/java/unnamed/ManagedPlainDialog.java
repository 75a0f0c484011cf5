/*
 * Gives a DuiaManagedPuwObj a public, mutable Android Dialog field for callers to set.
 */
package unnamed;

import android.app.Dialog;

import com.evdanix.puwmanager.DuiaManagedPuwObj;

public class ManagedPlainDialog extends DuiaManagedPuwObj {
    public Dialog dialog;
}
