/*
 * Adds a BradaBexCountView to the rl_ren_container view inside othersContainer, then passes the
 * request on unchanged.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.ui.control.BradaBexCountView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

public class CountPeopleFilter implements DuiaLivingInterface.FunctionFilter {

    private ViewGroup othersContainer;
    private Context context;

    public CountPeopleFilter(Context context, ViewGroup othersContainer) {
        this.context = context;
        this.othersContainer = othersContainer;
    }


    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {

        ViewGroup renContainer = (ViewGroup) othersContainer.findViewById(LivingResIds.IdRes.rl_ren_container);
        // The context must be an Activity for this cast. Each call adds another view, and a
        // missing container makes addView fail.
        BradaBexCountView bradaBexCountView = new BradaBexCountView((Activity) context);
        renContainer.addView(bradaBexCountView);

        chain.doFilter(request, response, chain);
    }
}
