package com.evdanix.qbank.bean;

/**
 * The answer of the old question bank host (QbankServiceFactory.getOldQbankService()): state 0 is
 * success with the data in resInfo, any other state a failure described by stateInfo.
 */
public class OldQbankBaseModle<T> extends com.evdanix.tool_core.net.BaseModel<T> {
}
