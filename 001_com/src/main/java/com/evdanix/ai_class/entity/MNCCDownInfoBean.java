package com.evdanix.ai_class.entity;

/**
 * 模考课件的下载信息（接口文件引入的实体）。
 */
public class MNCCDownInfoBean {
}
