package com.evdanix.living_sdk.living.ui.living.duiaplayer.inter;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.living.chain.KitFilterChain;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerRequest;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerResponse;
import com.evdanix.living_sdk.living.view.CustomGSPPT;

/**
 * Callbacks of the live room: filter chain, control-bar click states, phone and plug-in receivers.
 */
public interface DuiaLivingInterface {

    /**
     * One link of the chain run before playing; a filter passes on by calling chain.doFilter.
     */
    interface FunctionFilter {
        void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain);
    }

    /**
     * Builds the control-bar implementation for the buttons the live room offers.
     */
    interface IDuiaChooseProvider {
        BradaBexControlView.BradaBexControlInterface produceImpl(Activity activity,
                                                                 DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface,
                                                                 CustomGSPPT gsppt, String liveId);
    }

    interface IClickStatusProvider {
        IClickStatusInterface produceView();
    }

    /**
     * Sets a button's look when it is first shown and when it is clicked.
     */
    interface IClickStatusInterface {
        void clickStatusInit(View view);

        void clickStatusActive(View view);
    }

    /**
     * A click state that also swaps the button's image.
     */
    interface IChangeViewInterface extends IClickStatusInterface {
        void changeView(View view, @DrawableRes int res);
    }

    /**
     * Told when a phone call starts (busy) and ends (idle).
     */
    interface IPhoneReceiverInterface {
        void receiverPhoneBussy();

        void receiverPhoneIdle();
    }

    interface IPluginReceiverInterface {
        void receiverBussy();

        void receiverIdle();
    }
}
