package com.evdanix.tool_core.entity;

/**
 * 简历字段的选项数据，同 com.evdanix.recruit.entity.MapJsonEntity。
 */
public class MapJsonEntity extends com.evdanix.recruit.entity.MapJsonEntity {
}
