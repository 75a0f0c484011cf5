package com.evdanix.guide.bean;

/**
 * One main-page SKU (exam category) of the SKU list the guide offers; an {@link OptionBean}
 * holds one as the SKU the user picks.
 */
public class BigMainBean {
}
