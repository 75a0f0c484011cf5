package com.evdanix.tool_core.helper;

import unnamed.ApiUrls;

/**
 * 服务地址与环境，同 unnamed.ApiUrls。
 */
public class EnvHelper extends ApiUrls {
}
