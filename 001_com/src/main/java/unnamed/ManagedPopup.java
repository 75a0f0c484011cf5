package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.evdanix.puwmanager.DuiaManagedPuwObj;

/**
 * Carries a PopupWindow and the view it is shown over.
 */
public class ManagedPopup extends DuiaManagedPuwObj {
    public View anchorView;
    public PopupWindow popupWindow;
}
