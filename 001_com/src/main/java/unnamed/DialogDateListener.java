package unnamed;

import androidx.annotation.Nullable;

/**
 * Gets the value picked in one of ResumePickerHelper's picker dialogs; type tells which field it is for.
 */
public interface DialogDateListener {
    void getDialogDate(@Nullable String date, int type);
}
