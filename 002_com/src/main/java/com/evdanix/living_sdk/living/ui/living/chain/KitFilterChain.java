/*
 * Runs its filters in insertion order, one per doFilter call, and each filter moves the chain
 * forward by calling doFilter again.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

import java.util.ArrayList;
import java.util.List;

public class KitFilterChain implements DuiaLivingInterface.FunctionFilter {

    private List<DuiaLivingInterface.FunctionFilter> filters = new ArrayList<>();
    /**
     * index only grows, so a chain instance passes through its filters once, and any call after
     * the last filter does nothing.
     */
    private int index = 0;

    public KitFilterChain() {
    }

    public KitFilterChain addFilter(DuiaLivingInterface.FunctionFilter filter) {
        filters.add(filter);
        return this;
    }


    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        if (index < filters.size()) {
            DuiaLivingInterface.FunctionFilter filter = filters.get(index);
            index++;
            filter.doFilter(request, response, chain);
        }
    }
}
