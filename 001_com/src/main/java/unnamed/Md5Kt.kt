package unnamed

/**
 * 扩展Md5转换
 */
fun String.MD5(upperCase: Boolean = false): String {
    // upperCase is passed through unchanged and defaults to false.
    return OaidSpStore.getMD5(this, upperCase)
}

/**
 * 字符串的 MD5（32 位小写）
 */
fun MD5(message: String): String = message.MD5()
