/*
 * Both flags are Strings rather than booleans, so test them with "1".equals(value), which also
 * treats a null or missing flag as off.
 */
package com.evdanix.ai_class.entity;

/**
 * 公众号绑定参数（getProUpParam 接口的返回）："1" 表示打开相应提示。
 */
public class ProUpParamBean {

    private String openProPu;
    private String noOpenProPu;

    public String getOpenProPu() {
        return openProPu;
    }

    public void setOpenProPu(String openProPu) {
        this.openProPu = openProPu;
    }

    public String getNoOpenProPu() {
        return noOpenProPu;
    }

    public void setNoOpenProPu(String noOpenProPu) {
        this.noOpenProPu = noOpenProPu;
    }

}
