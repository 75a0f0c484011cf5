/*
 * Adds to AiBasicsCallBack one getter that returns the class list fragment as a String.
 */
package com.evdanix.ai_class.frame;

public interface CustomHomeCallBack extends AiBasicsCallBack {

    String getClassListFragment();
}
