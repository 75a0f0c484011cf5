package com.evdanix.qbank.bean.recite;

/**
 * com.evdanix.qbankbase.bean.ReciteCollectASVo under the name the recite pages of the question bank import.
 */
public class ReciteCollectASVo extends com.evdanix.qbankbase.bean.ReciteCollectASVo {
}
