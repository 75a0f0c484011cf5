package duia.living.sdk.record.play.playerkit;

import duia.living.sdk.core.base.BaseViewBuilder;
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl;
import duia.living.sdk.core.widget.LivingFunctionLayout;

/**
 * The replay page's views that its control bar and bottom menu reach (as the live room's
 * ViewBuilder holds its own): the portrait function layout the side panels open in, and the
 * bottom menu with its guide bubbles.
 */
public class RecordViewBuilder extends BaseViewBuilder {

    private LivingFunctionLayout recordPFunctionLayout;
    private BottomMenuControl vodBottomMenu;

    public LivingFunctionLayout getRecordPFunctionLayout() {
        return recordPFunctionLayout;
    }

    public void setRecordPFunctionLayout(LivingFunctionLayout recordPFunctionLayout) {
        this.recordPFunctionLayout = recordPFunctionLayout;
    }

    public BottomMenuControl getVodBottomMenu() {
        return vodBottomMenu;
    }

    public void setVodBottomMenu(BottomMenuControl vodBottomMenu) {
        this.vodBottomMenu = vodBottomMenu;
    }
}
