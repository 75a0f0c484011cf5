package unnamed

object CourseSkuInfo {

/**
 * 当前选课程（班级）
 * @return sku
 */
fun getSku(): Long {
    return MemberInfoFacade.getSkuId(AppContextHolder5.context())
}

/**
 * 当前选课程（班级）
 * @return skuName
 */
fun getSkuName(): String {
    // A missing name becomes an empty string, so callers never receive null.
    return MemberInfoFacade.getSkuName(AppContextHolder5.context()) ?: ""
}
}
