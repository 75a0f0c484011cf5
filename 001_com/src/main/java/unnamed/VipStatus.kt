/*
 * Returns 1 if the sku of the current app context is VIP, otherwise 0.
 */
package unnamed

fun currentSkuIsVip(): Int {
    return if (UserInfoHelper.isSkuVip(MemberInfoFacade.getSkuId(AppContextHolder5.context()))) 1 else 0
}
