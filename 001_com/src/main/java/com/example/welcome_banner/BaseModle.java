package com.example.welcome_banner;

/**
 * The banner requests' response: state, stateInfo and resInfo as in tool_core's BaseModel.
 */
public class BaseModle<T> extends com.evdanix.tool_core.net.BaseModel<T> {
    /**
     * The state the start-page request answers with when there is no start page to show (taken
     * here as 1, the code's usual "no data" state beside 0 for success).
     */
    public static final int STATE_WELCOME_BANNER_NO_INFO = 1;
}
