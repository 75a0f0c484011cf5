package duia.duiaapp.login.ui.userlogin.login.view

/**
 * The carrier one-key login sheet OneKeyLoginActivity opens in the fast-login ("sjj") style: the
 * same sheet as SYLoginFragmentDialog, with the shorter callback. Its callback has no step for a
 * login tried without the privacy box ticked, so then nothing happens: the box must be ticked.
 */
class SYSJJLoginFragmentDialog : SYLoginFragmentDialog() {

    fun setCustomLoginCallback(loginCallback: LoginView.ISYSJJLoginView?) {
        val callback: LoginView.ISYLoginView? = if (loginCallback == null) null else object : LoginView.ISYLoginView {
            override fun finish() = loginCallback.finish()
            override fun onekeyLogin() = loginCallback.onekeyLogin()
            override fun otherLogin() = loginCallback.otherLogin()
            override fun loginWithoutPrivacyAgree() {}
        }
        setCustomLoginCallback(callback)
    }
}
