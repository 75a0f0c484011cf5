package com.evdanix.mock.entity;

/**
 * What a mock exam tracking report names: the sku, the user, the activity and where it was clicked
 * (AiMockStatistic builds the signed request from it).
 */
public class AIMockStatisticRequestEntity {
    public int skuCode;
    public String userId;
    public String activityUid;
    public String buryPosition;
}
