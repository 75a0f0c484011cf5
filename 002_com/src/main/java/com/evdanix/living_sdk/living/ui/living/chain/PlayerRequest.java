package com.evdanix.living_sdk.living.ui.living.chain;

/**
 * Base type of the requests handed down the filter chain; each filter checks the subclass it
 * handles (GetNamePlayerRequest, ClassShareRequest).
 */
public class PlayerRequest {
}
