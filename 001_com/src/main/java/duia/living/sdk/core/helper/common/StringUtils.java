package duia.living.sdk.core.helper.common;

/**
 * 直播模块的字符串工具，即旧直播 SDK 的 StringUtils（subStrNull、isEmpty）。
 */
public class StringUtils extends com.evdanix.living_sdk.living.util.StringUtils {
}
