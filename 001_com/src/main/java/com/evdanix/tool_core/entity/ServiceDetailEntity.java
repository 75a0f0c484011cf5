package com.evdanix.tool_core.entity;

/**
 * 商品服务详情（getServiceDetail 的返回）。
 */
public class ServiceDetailEntity {

}
