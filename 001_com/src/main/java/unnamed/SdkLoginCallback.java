package unnamed;

public interface SdkLoginCallback<T> {
    /**
     * 请求成功的回调
     * @param code code字段内容
     * @param content content字段
     * @param statusCode response的statusCode
     * @param response 返回的对象
     * @param requestUrl 请求网址
     */
    void onSuccess(int code, String content, int statusCode, T response, String requestUrl);

    /**
     * 请求失败的回调
     * @param oldCode 源码
     * @param newCode 扩展后的code
     * @param content content字段
     * @param requestUrl 请求网址
     */
    void onFailed(int oldCode, int newCode, String content, String requestUrl);
}
