package com.evdanix.qbank.bean.recite;

/**
 * com.evdanix.qbankbase.bean.AiExampointListVo under the name the recite pages of the question bank import.
 */
public class AiExampointListVo extends com.evdanix.qbankbase.bean.AiExampointListVo {
}
