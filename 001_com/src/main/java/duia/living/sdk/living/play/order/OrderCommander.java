/*
 * Template for the three reminder commanders, which share one coupon view. showView and
 * notifyCommander decide whether the view is updated, and each subclass supplies how the count is
 * drawn and how the view is hidden.
 */
package duia.living.sdk.living.play.order;

import android.view.View;

import duia.living.sdk.living.play.playerkit.ViewBuilder;

public abstract class OrderCommander {
    ViewBuilder viewBuilder;
    public OrderCommander(ViewBuilder viewBuilder) {
        this.viewBuilder = viewBuilder;
    }

   public final void showView(int leftNum){
       // A count of zero or less leaves the view's visibility as it is and draws nothing.
       if (leftNum > 0) {
           viewBuilder.getYhqView().setVisibility(View.VISIBLE);
           notifyView(leftNum);
       }
   }

    public final void notifyCommander(int leftNum){
        // Only a view that is already visible is updated, so chat events never reopen a hidden
        // reminder; a count of zero is still drawn.
        if (viewBuilder.getYhqView().getVisibility() == View.VISIBLE) {
            if (leftNum >= 0) {
                notifyView(leftNum);
            }
        }
    }
    protected abstract void notifyView(int leftNum);
    public abstract void hideOrderView();

}
