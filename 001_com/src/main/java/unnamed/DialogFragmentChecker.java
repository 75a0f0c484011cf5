package unnamed;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Tells whether a DialogFragment handed to show() is still up.
 */
public class DialogFragmentChecker {

    /**
     * True while the fragment is added (show() was called and it was not dismissed) and its
     * dialog, once created, is showing.
     */
    public boolean getDialogFragmentIsCallShow(DialogFragment dialogFragment) {
        if (dialogFragment == null || !dialogFragment.isAdded() || dialogFragment.isRemoving()) {
            return false;
        }
        Dialog dialog = dialogFragment.getDialog();
        return dialog == null || dialog.isShowing();
    }
}
