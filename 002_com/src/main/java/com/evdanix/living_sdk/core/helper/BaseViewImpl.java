package com.evdanix.living_sdk.core.helper;

/**
 * The single-method view callbacks of the live SDK (OnClickListener, TextViewChanges,
 * DoSomeThingDelay, ...): the same nested interfaces as duia.living.sdk's BaseViewImpl, which
 * this class inherits.
 */
public class BaseViewImpl extends duia.living.sdk.core.base.BaseViewImpl {
}
