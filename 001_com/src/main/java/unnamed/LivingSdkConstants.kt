package unnamed

/**
 * The live SDK's broadcasts to the app (LivingSDKRecever): action suffixes after the package
 * name, and the operator extra with its login code, as the live SDK's LivingConstants and
 * LivingUtils.login send them.
 */
object LivingSdkConstants {
    val LIVING_SDK_ACTION = ".livingsdk.action"
    val LIVING_SDK_UMENG_FB_ACTION = ".livingsdk.umeng.fb.action"
    val RECEIVER_OPERATOR = "receiver_operator"
    val LOGIN_RECEIVER = 0
}
