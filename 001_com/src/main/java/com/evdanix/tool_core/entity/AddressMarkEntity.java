package com.evdanix.tool_core.entity;

/**
 * 活动地址标记（getAddressMark 的返回）。
 */
public class AddressMarkEntity {

}
