package com.evdanix.qbank.bean;

/**
 * One subject of the subject list request (getSubjectList). No caller reads a member.
 */
public class SubjectVo {
}
