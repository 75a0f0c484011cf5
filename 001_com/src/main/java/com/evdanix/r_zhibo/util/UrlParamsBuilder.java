package com.evdanix.r_zhibo.util;

import com.evdanix.library.duia_utils.NoPasswordLoginUtil;

import unnamed.ConfigFacade;

/**
 * The query that signs the user into a wap page the older ad page opens: the user's certificate
 * (id, password, app type, SKU) as NoPasswordLoginUtil encrypts it.
 */
public class UrlParamsBuilder {

	public static String build(int userId, String password, int skuId) {
		return NoPasswordLoginUtil.getLoginCertificates(userId, password, ConfigFacade.getAppType(), skuId, "");
	}
}
