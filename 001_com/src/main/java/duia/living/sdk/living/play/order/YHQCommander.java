/*
 * Commander for the coupon (YHQ) reminder: it draws the count passed in, in the ORDER_YHQ style,
 * on the shared view and hides that view when the display timer ends.
 */
package duia.living.sdk.living.play.order;

import android.view.View;

import duia.living.sdk.core.view.control.living.LivingYHQView;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

public class YHQCommander extends OrderCommander {
    ViewBuilder viewBuilder;
    public YHQCommander(ViewBuilder viewBuilder) {
        super(viewBuilder);
        this.viewBuilder = viewBuilder;
    }

    @Override
    protected void notifyView(int leftNum) {
        // Unlike the replay and gift-course commanders, it draws the leftNum argument itself, not
        // a static count.
        viewBuilder.getYhqView().notifyLeftNum(viewBuilder,LivingYHQView.OrderSHowEnum.ORDER_YHQ,leftNum);
    }

    @Override
    public void hideOrderView() {
        viewBuilder.getYhqView().setVisibility(View.GONE);
    }
}
