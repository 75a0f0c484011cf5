/*
 * Holds the fields of a login result: a numeric result code with its message, operator type,
 * access and auth codes, trace id, mobile number, expiry and timestamp. It is a plain mutable bean
 * filled through setters and read through getters. It does no validation and has no defaults
 * beyond Java's zero and null.
 */
package unnamed;

public class LoginInfo {
    private int resultCode; // 结果码
    private String msg;
    private String operatorType;
    private String accessCode;
    private String traceId;
    private String mobile;
    /**
     * This field is private and has a setter but no getter, so within this class it is read back
     * only by toString.
     */
    private String authCode;
    /**
     * It is stored as an int, and this class fixes no unit for it.
     */
    private int expiredTime;
    private long timestamp;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The result includes every field, mobile and authCode among them, so those values appear
     * wherever this string is logged or shown.
     */
    @Override
    public String toString() {
        return "LoginInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", operatorType='" + operatorType + '\'' +
                ", accessCode='" + accessCode + '\'' +
                ", traceId='" + traceId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", authCode='" + authCode + '\'' +
                ", expiredTime=" + expiredTime +
                ", timestamp=" + timestamp +
                '}';
    }
}
