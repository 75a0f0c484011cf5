package com.evdanix.qbank.bean.recite;

/**
 * com.evdanix.qbankbase.bean.ReciteCollectListItemVo under the name the recite pages of the question bank import.
 */
public class ReciteCollectListItemVo extends com.evdanix.qbankbase.bean.ReciteCollectListItemVo {
}
