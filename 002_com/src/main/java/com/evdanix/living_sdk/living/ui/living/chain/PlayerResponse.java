package com.evdanix.living_sdk.living.ui.living.chain;

/**
 * Response handed down the filter chain beside the request; the filters read nothing from it.
 */
public class PlayerResponse {
}
