package com.evdanix.qbank.bean.recite;

/**
 * com.evdanix.qbankbase.bean.AiCollectListVo under the name the recite pages of the question bank import.
 */
public class AiCollectListVo extends com.evdanix.qbankbase.bean.AiCollectListVo {
}
