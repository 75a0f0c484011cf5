package com.evdanix.qbank.bean.recite;

/**
 * com.evdanix.qbankbase.bean.ReciteEntryListVo under the name the recite pages of the question bank import.
 */
public class ReciteEntryListVo extends com.evdanix.qbankbase.bean.ReciteEntryListVo {
}
