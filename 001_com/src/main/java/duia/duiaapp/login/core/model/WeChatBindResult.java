package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * Reply of a WeChat bind: code 2 means the WeChat account is bound to another user, described by
 * data.
 */
public class WeChatBindResult implements Serializable {

    private int code;
    private WeChatBindResultDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WeChatBindResultDataBean getData() {
        return data;
    }

    public void setData(WeChatBindResultDataBean data) {
        this.data = data;
    }
}
