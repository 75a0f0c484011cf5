package com.evdanix.qbank.bean;

/**
 * Response envelope of the classroom (ketang) mock-state request. No caller reads a member.
 */
public class KTBaseModle<T> {
}
