package unnamed

/**
 * 扩展Md5转换
 */
fun String.MD5(upperCase: Boolean = false): String {
    // upperCase is passed through unchanged and defaults to false.
    return OaidSpStore.getMD5(this, upperCase)
}
