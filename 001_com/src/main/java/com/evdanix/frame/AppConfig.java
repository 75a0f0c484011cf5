package com.evdanix.frame;

import unnamed.ConfigFacade;

/**
 * 应用配置（类型、渠道、环境等），同 unnamed.ConfigFacade。
 */
public class AppConfig extends ConfigFacade {
}
