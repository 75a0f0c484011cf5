/*
 * Combines LivingPlayerEvent's empty onError with the merge interface's empty defaults in one open
 * class.
 */
package duia.living.sdk.core.floatwindow.impl

open class LivingPlayerMergeImplImpl:LivingPlayerEvent(),LivingPlayerMergeImpl
