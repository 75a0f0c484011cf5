/*
 * Decides which of two registered popup views may appear: the coupon view or the reference view.
 * Views register by type. push(type) shows the requested view only when that view is not already
 * showing, the other view is registered and hidden, and the shared live data lacks action 512. A
 * click on the shown view's button posts an EventBradaBexMsg with code 21 for the coupon or 20 for
 * the reference, then hides that view.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;

import org.greenrobot.eventbus.EventBus;

public class CouponAndRefObservable implements RelBaseObservable{
    /**
     * These slots are filled through register, and push expects the requested slot to be set.
     */
    RelCommonObserver couponObserver=null;
    RelCommonObserver refObserver=null;
    @Override
    public void push(int type) {
        if(type == RelREFContract.RelPostListener.TYPE_COUPON){
         if(couponObserver.isRelVisible())return;
            //资料框显示中或含有512动作时，优惠券不弹出
         if(refObserver!=null&&!refObserver.isRelVisible()
                     &&!LVDataTransfer.getInstance().getLvData().containAction(512)){
         showCouponbiz();
         }
        }else if(RelREFContract.RelPostListener.TYPE_REF==type){
            if(refObserver.isRelVisible())return;
            if(couponObserver!=null&&!couponObserver.isRelVisible()&&!LVDataTransfer.getInstance().getLvData().containAction(512)){
            showRefbiz();
            }
        }
    }

    private void showRefbiz() {
        refObserver.showSelf(new RelREFContract.RelPostListener() {
            @Override
            public void postbuttonCallBack(int data) {
                EventBus.getDefault().post(
                        new EventBradaBexMsg(
                                20, null));
                // closeRel only hides the view, so its layout stays in place and a later push can
                // show it again.
                refObserver.closeRel();
            }
        });
    }

    private void showCouponbiz() {
        couponObserver.showSelf(new RelREFContract.RelPostListener() {
            @Override
            public void postbuttonCallBack(int data) {
                EventBus.getDefault().post(
                        new EventBradaBexMsg(
                                21, null));
                couponObserver.closeRel();
            }
        });
    }

    @Override
    public void register(RelCommonObserver observer, int observertype) {
        if(observertype== RelREFContract.RelPostListener.TYPE_COUPON){
         couponObserver=observer;
        }else if(RelREFContract.RelPostListener.TYPE_REF==observertype){
          refObserver=observer;
        }
    }
}
