// Stand-in for FlycoTabLayout's tab listener (com.flyco.tablayout.listener.OnTabSelectListener; not served here):
// told when a tab is tapped, as a new selection or as the tab already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
