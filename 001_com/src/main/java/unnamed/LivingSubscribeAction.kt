package unnamed

/**
 * Defines one subscribe step that reports its result through a ZhiboLiveHelper subscribe callback.
 */
interface LivingSubscribeAction {
    fun execute(subscribeLivingCallback: ZhiboLiveHelper.SubscribeCallback)
}
