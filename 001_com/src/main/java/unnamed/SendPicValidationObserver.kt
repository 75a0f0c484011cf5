/*
 * Turns the response to the posting-validation check into the shared flags on UserVerificationApi,
 * then runs the optional success or failure callback. Subscribe and complete events are ignored.
 */
package unnamed

import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.sendtopic.entity.SendPicIsValidationPhoneNo
import io.reactivex.disposables.Disposable

class SendPicValidationObserver(
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?
) : ApiObserver<BaseModle<SendPicIsValidationPhoneNo>>(false) {

    override fun onFailure(
        baseModule: BaseModle<SendPicIsValidationPhoneNo>?,
        e: Throwable
    ) {
        onFailure?.invoke()
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    override fun onSuccess(baseModule: BaseModle<SendPicIsValidationPhoneNo>) {
        // validateMobile falls back to 0 when resInfo or the field is null, and the fetched flag
        // is set only after a success.
        UserVerificationApi.VALIDATA_MOBILE = baseModule.resInfo?.validateMobile ?: 0
        UserVerificationApi.SEND_PIC_ALREADY_ACCESS_IS_VALIDATION_PHONE = true
        onSuccess?.invoke()
    }
}
