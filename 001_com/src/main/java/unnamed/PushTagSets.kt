package unnamed

/**
 * The push tags of PushTagManager: one for the environment (its name, as AppUtils names the
 * environment codes), one for the login state, one for the VIP state of the current SKU and one
 * for the SKU ("sku" + id, the form of the manager's sample tags). The delete sets hold the tags of
 * the states the user is not in, so a change of state swaps one tag for the other.
 */
object PushTagSets {
    private const val ENV_RDTEST = 193010
    private const val ENV_RELEASE = 258546
    private val ENVIRONMENTS = listOf("rdtest", "release", "test")

    private fun environmentName(environment: Int): String = when (environment) {
        ENV_RDTEST -> "rdtest"
        ENV_RELEASE -> "release"
        else -> "test"
    }

    private fun loginTag(isLogin: Boolean) = if (isLogin) "login" else "nologin"

    private fun vipTag(isVip: Boolean) = if (isVip) "vip" else "novip"

    fun getSkuTag(skuId: Long): String = "sku$skuId"

    fun getBasicTags(environment: Int, isLogin: Boolean, isVip: Boolean, skuId: Long): Set<String> {
        return linkedSetOf(environmentName(environment), loginTag(isLogin), vipTag(isVip), getSkuTag(skuId))
    }

    fun getBasicDelTags(environment: Int, isLogin: Boolean, isVip: Boolean): Set<String> {
        val tags = LinkedHashSet<String>()
        ENVIRONMENTS.filterTo(tags) { it != environmentName(environment) }
        tags.add(loginTag(!isLogin))
        tags.add(vipTag(!isVip))
        return tags
    }

    fun getSwitchSkuDelTag(beforeSkuId: Int): String = getSkuTag(beforeSkuId.toLong())
}
