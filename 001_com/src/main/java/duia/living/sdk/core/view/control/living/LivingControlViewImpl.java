package duia.living.sdk.core.view.control.living;

import android.widget.ImageView;
import android.widget.LinearLayout;

import duia.living.sdk.core.view.control.ControlView;

/**
 * The live room's control view (LivingControlView) as the room's kits and actions see it: besides
 * a control view's members, the gift and mic buttons, the PPT page buttons and the class-ended
 * screen.
 */
public interface LivingControlViewImpl extends ControlView {
    LinearLayout getGift();

    ImageView getUpMic();

    ImageView getIvLivingPptLeftClickL();

    ImageView getIvLivingPptLocation();

    ImageView getIvLivingPptRightClickL();

    void showLivingEnd();
}
