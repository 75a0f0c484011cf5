/*
 * Keeps push-service tags in line with the environment, login state, VIP status and SKU. Each sync
 * reads the current state and gets delete and add sets from PushTagSets. init first initialises
 * and enables push, then cleans and adds in two calls. loginStatusChange and switchSku send both
 * sets in one addAndDelTags call. The remaining functions send fixed tag lists.
 */
package unnamed

import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.push.alliance.PushAlliance
import com.vivo.push.util.VivoPushException
import duia.duiaapp.login.core.helper.LoginUserInfoHelper

object PushTagManager {

    @Throws(VivoPushException::class)
    fun init() {
        // Initialisation and turning push on come before any tag call, so the tag requests go to
        // an enabled service.
        PushAlliance.getInstance(ApplicationHelper.mAppContext).init()
        PushAlliance.getInstance(ApplicationHelper.mAppContext).turnOnPush()
        val environment = ConfigFacade.getEnvironment()
        val login = LoginUserInfoHelper.getInstance().isLogin()
        val skuId = MemberInfoFacade.getSkuId(ApplicationHelper.mAppContext)
        // VIP status is computed for the SKU read just above, so it reflects whichever SKU is
        // current now.
        val isVip = LoginUserInfoHelper.getInstance().isVipSku(skuId)

        val needDeleteTags = HashSet<String>()
        val delTags = PushTagSets.getBasicDelTags(environment, login, isVip)
        needDeleteTags.addAll(delTags)
        // Stale tags are cleaned in a call separate from, and before, the add call below.
        PushAlliance.getInstance(ApplicationHelper.mAppContext).cleanTags(needDeleteTags)

        val needAddTags = HashSet<String>()
        val addTags = PushTagSets.getBasicTags(environment, login, isVip, skuId)
        needAddTags.addAll(addTags)
        PushAlliance.getInstance(ApplicationHelper.mAppContext).addTags(needAddTags)

    }

    /**
     * Call this after login state changes; it does not initialise push, so init must already have
     * run.
     */
    fun loginStatusChange() {
        val environment = ConfigFacade.getEnvironment()
        val login = LoginUserInfoHelper.getInstance().isLogin()
        val skuId = MemberInfoFacade.getSkuId(ApplicationHelper.mAppContext)
        val isVip = LoginUserInfoHelper.getInstance().isVipSku(skuId)

        val needDeleteTags = HashSet<String>()
        // Login and VIP reflect the current state, so the tag sets match the user after the
        // change.
        val delTags = PushTagSets.getBasicDelTags(environment, isLogin = login, isVip = isVip)
        needDeleteTags.addAll(delTags)

        val needAddTags = HashSet<String>()
        val addTags = PushTagSets.getBasicTags(environment, isLogin = login, isVip = isVip, skuId = skuId)
        needAddTags.addAll(addTags)

        PushAlliance.getInstance(ApplicationHelper.mAppContext).addAndDelTags(needAddTags, needDeleteTags)

    }

    /**
     * The SKU id is re-read from MemberInfoFacade, so it must already hold the new SKU. The old
     * SKU's tag from getSwitchSkuDelTag joins the delete set, while the add set is built for the
     * new SKU.
     */
    fun switchSku(beforeSkuId: Int) {
        val environment = ConfigFacade.getEnvironment()
        val login = LoginUserInfoHelper.getInstance().isLogin()
        val skuId = MemberInfoFacade.getSkuId(ApplicationHelper.mAppContext)
        val isVip = LoginUserInfoHelper.getInstance().isVipSku(skuId)
        val switchSkuDelTag = PushTagSets.getSwitchSkuDelTag(beforeSkuId)

        val needDeleteTags = HashSet<String>()
        needDeleteTags.add(switchSkuDelTag)
        val delTags = PushTagSets.getBasicDelTags(environment, login, isVip)
        needDeleteTags.addAll(delTags)

        val needAddTags = HashSet<String>()
        val addTags = PushTagSets.getBasicTags(environment, login, isVip, skuId)
        needAddTags.addAll(addTags)

        PushAlliance.getInstance(ApplicationHelper.mAppContext).addAndDelTags(needAddTags, needDeleteTags)

    }

    /**
     * 增加tag
     */
    fun addTag() {
        // Sixteen fixed single-letter tags, "a" through "p", are added in one call.
        val addTags = HashSet<String>()
        addTags.add("a")
        addTags.add("b")
        addTags.add("c")
        addTags.add("d")
        addTags.add("e")
        addTags.add("f")
        addTags.add("g")
        addTags.add("h")
        addTags.add("i")
        addTags.add("j")
        addTags.add("k")
        addTags.add("l")
        addTags.add("m")
        addTags.add("n")
        addTags.add("o")
        addTags.add("p")
        PushAlliance.getInstance(ApplicationHelper.mAppContext).addTags(addTags)
    }

    /**
     * 删除指定tag
     */
    fun cleanTag() {
        // Removes "a" to "e" and the three sku tags; "f" to "p" stay.
        val delTags = HashSet<String>()
        delTags.add("a")
        delTags.add("b")
        delTags.add("c")
        delTags.add("d")
        delTags.add("e")
        delTags.add("sku11")
        delTags.add("sku12")
        delTags.add("sku13")

        PushAlliance.getInstance(ApplicationHelper.mAppContext).cleanTags(delTags)
    }

    /**
     * 增加tag并删除指定tag
     */
    fun addAndDelTags() {
        // Adds the three sku tags and removes "f" to "p" in a single combined call.
        val addTags = HashSet<String>()
        val delTags = HashSet<String>()
        addTags.add("sku11")
        addTags.add("sku12")
        addTags.add("sku13")

        delTags.add("f")
        delTags.add("g")
        delTags.add("h")
        delTags.add("i")
        delTags.add("j")
        delTags.add("k")
        delTags.add("l")
        delTags.add("m")
        delTags.add("n")
        delTags.add("o")
        delTags.add("p")
        PushAlliance.getInstance(ApplicationHelper.mAppContext).addAndDelTags(addTags, delTags)
    }

    /**
     * 情空tag
     */
    fun cleanAllTag() {
        // Removes every tag on the device, including those set by init, so a later init or
        // loginStatusChange is needed to restore them.
        PushAlliance.getInstance(ApplicationHelper.mAppContext).cleanAllTags()
    }
}
