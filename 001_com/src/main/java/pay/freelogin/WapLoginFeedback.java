package pay.freelogin;

/**
 * wap 免登录接口的返回；调用方不读其中的字段。
 */
public class WapLoginFeedback {
}
