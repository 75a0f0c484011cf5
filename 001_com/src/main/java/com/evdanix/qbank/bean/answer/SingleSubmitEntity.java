package com.evdanix.qbank.bean.answer;

/**
 * Body of the single-title submit request (singleSubmits). No caller builds or reads one; the
 * answer page submits single titles through SubmitEntity with examType 3.
 */
public class SingleSubmitEntity {
}
