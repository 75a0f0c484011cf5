package com.evdanix.qbank.bean;

/**
 * A result with no body, as com.evdanix.qbankbase.bean.EmptyVo, under the name the recite and
 * lemma callers import.
 */
public class EmptyVo extends com.evdanix.qbankbase.bean.EmptyVo {
}
