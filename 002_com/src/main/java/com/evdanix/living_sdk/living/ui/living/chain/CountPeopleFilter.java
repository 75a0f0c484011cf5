/*
 * Acts as a filter in the player start chain that adds a BradaBexCountView to the rl_ren_container
 * view inside othersContainer, then passes the request on.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.BradaBexCountView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

public class CountPeopleFilter implements DuiaLivingInterface.FunctionFilter {
    private Context context;
    private ViewGroup othersContainer;

    public CountPeopleFilter(Context context,ViewGroup othersContainer){
        this.context = context;
        this.othersContainer = othersContainer;
    }
    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        ((ViewGroup) othersContainer.findViewById(R.id.rl_ren_container))
                .addView(new BradaBexCountView( (Activity)context));
        chain.doFilter(request, response, chain);
    }
}
