package com.evdanix.qbank.bean.recite;

/**
 * com.evdanix.qbankbase.bean.ReciteDetailVo under the name the recite pages of the question bank import.
 */
public class ReciteDetailVo extends com.evdanix.qbankbase.bean.ReciteDetailVo {
}
