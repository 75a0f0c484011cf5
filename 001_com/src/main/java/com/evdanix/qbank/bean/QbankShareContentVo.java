package com.evdanix.qbank.bean;

/**
 * com.evdanix.qbankbase.bean.QbankShareContentVo (with its ShareBean) under the name the question
 * bank's share helper and API import.
 */
public class QbankShareContentVo extends com.evdanix.qbankbase.bean.QbankShareContentVo {
}
