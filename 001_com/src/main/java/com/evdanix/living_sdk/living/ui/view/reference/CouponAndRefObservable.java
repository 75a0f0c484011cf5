/*
 * Coordinates two popup views, a coupon view registered as type 0 and a reference view registered
 * as type 1, so that a push shows one of them only while neither is visible. Each view that is
 * shown gets a listener for its post button. That listener sends an EventBradaBexMsg through the
 * default EventBus and then hides the view.
 */
package com.evdanix.living_sdk.living.ui.view.reference;

import com.evdanix.living_sdk.living.ui.control.EventBradaBexMsg;

import de.greenrobot.event.EventBus;

public class CouponAndRefObservable implements RelBaseObservable {
    RelCommonObserver couponObserver = null;
    RelCommonObserver refObserver = null;

    @Override
    public void push(int type) {
        // Type 0 also needs the reference view to be registered; while it is unregistered, the
        // coupon view stays hidden.
        if (0 == type && !couponObserver.isRelVisible()) {
            if (refObserver != null && !refObserver.isRelVisible()) {
                showCouponbiz();
            }
        } else if (1 == type && !refObserver.isRelVisible() && couponObserver != null && !couponObserver.isRelVisible()) {
            showRefbiz();
        }
    }

    private void showRefbiz() {
        refObserver.showSelf(new RelREFContract.RelPostListener() {
            @Override
            public void postbuttonCallBack(int type) {
                // Code 20 goes with the reference view, and code 21 with the coupon view.
                EventBus.getDefault().c(new EventBradaBexMsg(20, null));
                refObserver.closeRel();
            }
        });
    }

    private void showCouponbiz() {
        couponObserver.showSelf(new RelREFContract.RelPostListener() {
            @Override
            public void postbuttonCallBack(int type) {
                EventBus.getDefault().c(new EventBradaBexMsg(21, null));
                couponObserver.closeRel();
            }
        });
    }

    @Override
    public void register(RelCommonObserver relCommonObserver, int type) {
        // Any other type is ignored, and registering the same type again replaces the earlier
        // observer.
        if (0 == type) {
            couponObserver = relCommonObserver;
        } else if (1 == type) {
            refObserver = relCommonObserver;
        }
    }
}
