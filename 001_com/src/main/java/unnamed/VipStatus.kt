package unnamed

/**
 * Returns 1 when the current SKU counts as VIP, otherwise 0.
 */
fun currentSkuIsVip(): Int {
    return if (UserInfoHelper.isSkuVip(SkuIdHelper.getSkuId(AppContext.context()))) 1 else 0
}
