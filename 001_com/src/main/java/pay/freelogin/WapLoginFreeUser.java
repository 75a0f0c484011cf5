/*
 * Holds the user data sent with a login-free page visit: an int type plus uid, device id and
 * password strings, filled either by the four-argument constructor or by the setters.
 */
package pay.freelogin;

/**
 * 免登录打开 H5 页面时带的用户信息，转成 JSON 后拼进地址。
 */
public class WapLoginFreeUser {

    private int type; // 应用类型
    private String uid; // 用户 id
    private String deviceId;
    private String psw; // 密码

    /**
     * The no-argument constructor leaves type at 0 and all three strings null until the setters
     * fill them.
     */
    public WapLoginFreeUser() {
    }

    public WapLoginFreeUser(int type, String uid, String deviceId, String psw) {
        this.type = type;
        this.uid = uid;
        this.deviceId = deviceId;
        this.psw = psw;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}
