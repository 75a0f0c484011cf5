/*
 * Holds string constants: the notification-launch flag key and a launch scheme value.
 */
package unnamed

object NotifyKeys {
    /**
     * 标志是是否点击了通知拉活
     */
    val IS_NOTIFY_GO_APP : String = "isNotifyGoWelcomeActivity"
    val SCHEME_LAUNCH : String = "launch"
}
