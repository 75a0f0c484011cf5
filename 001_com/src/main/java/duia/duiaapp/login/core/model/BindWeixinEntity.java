package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * Reply of the WeChat bind request (RestClassApi.bindWeixin); its callers read nothing from it.
 */
public class BindWeixinEntity implements Serializable {
}
