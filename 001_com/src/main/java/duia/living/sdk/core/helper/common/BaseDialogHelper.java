package duia.living.sdk.core.helper.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

/**
 * The live SDK's dialogs: tool_core's dialog helper whose view is the layout the dialog names in
 * setLayoutId, and which takes itself out of its fragment manager on remove().
 */
public abstract class BaseDialogHelper extends com.evdanix.tool_core.helper.BaseDialogHelper {

    protected abstract int setLayoutId();

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(setLayoutId(), container, false);
    }

    /** Takes this dialog out of the manager it was added to, if it still is in there. */
    public void remove() {
        FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
        remove(manager);
    }
}
