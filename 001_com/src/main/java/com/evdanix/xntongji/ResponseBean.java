package com.evdanix.xntongji;

/**
 * 统计上报的返回（上报后不处理返回内容）。
 */
public class ResponseBean {
}
