package unnamed;

import cc.quicklogin.a.e.a;

/**
 * The quick login SDK's error settings. instance carries the log tag the SDK was given; none is
 * set in this build, so ExceptionHandler falls back to its own tag. The constants are the SDK's
 * errors, each a code and a default message; create/withMessage give the same code with another message.
 */
public class ErrorFactory {
    public static final a SUCCESS = new a(1000, "成功");
    public static final a FAILED = new a(1001, "失败");
    public static final a KEY_NOT_SET = new a(1002, "未设置appKey");
    public static final a NETWORK_UNAVAILABLE = new a(1003, "网络不可用");
    public static final a MOBILE_DATA_DISABLED = new a(1004, "移动数据未开启");
    public static final a PREFETCH_DISABLED = new a(1005, "预取号不可用");
    public static final a TIMEOUT = new a(1006, "请求超时");
    public static final a USER_CANCELLED = new a(1007, "用户取消登录");
    public static final a RETRY_REQUIRED = new a(1008, "需要重试");
    public static final a FALLBACK_TRIGGER = new a(1009, "切换其他登录方式");
    public static final a HIDE_ATTEMPT = new a(1010, "尝试隐藏关键信息");
    public static final a REQUEST_ERROR = new a(1011, "请求失败");
    public static final a networkError = new a(1012, "网络请求失败");
    public static final a unknownHostError = new a(1013, "域名解析失败");
    public static final a PRE_AUTH_FAILED = new a(1014, "电信预取号失败");
    public static final a CT_PREFETCH_FAILED = new a(1015, "电信预取号失败");
    public static final a MOBILE_AUTH_FAILED = new a(1016, "移动预取号失败");

    public static final ErrorFactory instance = new ErrorFactory();

    private String tag;

    public String getTag() {
        return tag;
    }
}
