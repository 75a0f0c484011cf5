/*
 * Returns a new RedpacketPresenter on each call and can be passed wherever a presenter factory
 * function is expected.
 */
package duia.living.sdk.core.dialog

import duia.living.sdk.core.presenter.RedpacketPresenter

object LivingRedPacketPresenterProvider : (() -> RedpacketPresenter) {
    override fun invoke(): RedpacketPresenter {
        return RedpacketPresenter()
    }

}
