package duia.living.sdk.core.helper.common;

import unnamed.AppLogger;

/**
 * 直播模块的调试日志：消息 + 位置（"模块类名>>行数:n"），交给 AppLogger 写到 Logcat。
 */
public class LoggerHelper {

    // tag 为空时用位置作 tag；调用方 save 都传 false（不另存）
    public static void e(String msg, String tag, boolean save, String where) {
        AppLogger.e(tag == null || tag.isEmpty() ? where : tag, msg);
    }
}
