/*
 * Commander for the gift-course (ZL) reminder: it redraws the shared coupon view in the ORDER_ZL
 * style and hides that view when the display timer ends.
 */
package duia.living.sdk.living.play.order;

import android.view.View;

import duia.living.sdk.core.view.control.living.LivingYHQView;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

public class ZLCommander extends OrderCommander {
    ViewBuilder viewBuilder;
    public ZLCommander(ViewBuilder viewBuilder) {
        super(viewBuilder);
        this.viewBuilder = viewBuilder;
    }

    @Override
    protected void notifyView(int leftNum) {
        // Draws the static zlNumLeft, not leftNum; leftNum only decides, in OrderCommander,
        // whether this method runs at all.
        viewBuilder.getYhqView().notifyLeftNum(viewBuilder,LivingYHQView.OrderSHowEnum.ORDER_ZL,OrderCommanderManager.zlNumLeft);
    }

    @Override
    public void hideOrderView() {
        viewBuilder.getYhqView().setVisibility(View.GONE);
    }
}
