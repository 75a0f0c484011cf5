/*
 * Records that a login was requested. It then reports once whether that request ended with a
 * signed-in user, clearing the flag on every check.
 */
package unnamed

object LoginCallGate {
    private var loginCalled: Boolean = false

    private fun resetCallLogin() {
        loginCalled = false
    }

    fun callLogin() {
        loginCalled = true
        VideoPlayerHelper.getInstence().sendBroadCastToApp(1)

    }

    fun isCall2Login(): Boolean {
        val result = loginCalled && UserInfoHelper.isLogin()
        resetCallLogin()
        return result
    }
}
