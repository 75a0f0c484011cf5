package com.evdanix.mock.entity;

/**
 * What a mock-exam tracking event reports (AiMockStatistic builds the request from it): the sku, the mock exam's
 * activity id, where on the page the click was, and the user.
 */
public class AIMockStatisticRequestEntity {
    public int skuCode;
    public String activityUid;
    public String buryPosition;
    public String userId;
}
