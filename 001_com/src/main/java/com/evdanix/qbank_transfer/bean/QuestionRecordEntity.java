package com.evdanix.qbank_transfer.bean;

/**
 * The practice record as the transfer layer (three-in-one page, triad receiver) names it: the
 * question bank's own record bean under this package.
 */
public class QuestionRecordEntity extends com.evdanix.qbank.bean.QuestionRecordEntity {
}
