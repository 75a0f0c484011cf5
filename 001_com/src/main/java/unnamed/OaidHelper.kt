package unnamed

import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * Reads the OAID through the MSA SDK once, at construction; OAID stays empty until OnSupport
 * accepts a value, and any failing init code or unsupported callback persists a "not supported"
 * flag so later instances skip the SDK.
 */
class OaidHelper : IIdentifierListener {
    val TAG: String = OaidHelper::class.java.simpleName
    var OAID: String = ""
    var mMSAErrorCode: Int = 0

    init {
        getMSAID()
    }

    private fun getMSAID() {
        // 如果当前已经是不支持的机型的话，那就没必要再通过这个API来获取了
        if (!OaidSpStore.getMSASupportStatusFromSP()) {
            Log.d(TAG, "抛出过异常，已被设定为不支持的厂商，不再进行OAID的获取")
            return
        }

        Log.d(TAG, "MSA init start time = " + System.currentTimeMillis())
        // 初始化OAID相关
        mMSAErrorCode = MdidSdkHelper.InitSdk(AppContextHolder5.context(), true, this)
        Log.d(TAG, "MSA init end time = " + System.currentTimeMillis())
        Log.d(TAG, "MSA InitSdk returnCode = $mMSAErrorCode")

        // Every nonzero return code, except the asynchronous-result code 1008614, marks the
        // device unsupported.
        if (mMSAErrorCode != 0 && mMSAErrorCode != 1008614) {
            OaidSpStore.saveMSASupportStatusToSP(false)
        }

        when (mMSAErrorCode) {
            1008611 -> Log.d(
                TAG,
                "MSA InitSdk Error:不支持的设备厂商"
            )

            1008612 -> Log.d(
                TAG,
                "MSA InitSdk Error:不支持的设备"
            )

            1008613 -> Log.d(
                TAG,
                "MSA InitSdk Error:加载配置文件出错"
            )

            1008614 -> Log.d(
                TAG,
                "MSA InitSdk Error:获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程"
            )

            1008615 -> Log.d(
                TAG,
                "MSA InitSdk Error:反射调用出错"
            )

            0 -> Log.d(TAG, "MSA InitSdk Success:初始化成功，结果会同步返回")
            else -> Log.d(TAG, "MSA InitSdk Error:未知的错误")
        }
    }


    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        Log.d(TAG, "MSA init complete time = " + System.currentTimeMillis() + "\n" + "isSupport = " + isSupport + ""
                + " OAID = " + supplier?.oaid)
        if (!isSupport) {
            OaidSpStore.saveMSASupportStatusToSP(false)
        }
        // Requires init code 0 or the asynchronous-result code as well, so a value delivered
        // after a failing init result is ignored.
        if (isSupport && !supplier?.oaid.isNullOrEmpty() && (mMSAErrorCode == 0 || mMSAErrorCode == 1008614)) {
            OAID = supplier!!.oaid
            // The case-insensitive "unknown" placeholder is treated as no OAID, leaving OAID
            // empty.
            if (OAID.lowercase() == "unknown") {
                OAID = ""
            }
        }
    }


}
