/*
 * Keeps a shared unread-message count in the companion. Each write also stores the value in
 * preferences under MessageKeys.NOT_READ_MSG_CONUNT, and stores the current MM.dd date under a key
 * that joins XnMessagePrefs.XNMESSAGENUM with the current SKU id.
 */
package unnamed

import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.base_core.kt.ext.Preference
import com.tencent.mars.xlog.Log
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

class NewMessageCounter  {

    /**
     * Each instance copies the shared count once and logs it; later companion writes do not change
     * this copy.
     */
    var newMessageNum: Int = NEW_NESSAGE_NUM

    init {
        Log.d("XiaoNengNewMessage","newMessageNum = ${newMessageNum}")


    }

    companion object NewMessageCompanion{
        private val newMessageNumDelegate: ReadWriteProperty<Any?, Int> =
                Delegates.observable(0){
                    _,_,_new:Int ->
                    Preference(ApplicationHelper.mAppContext,"",-1)
                            .putPreference(MessageKeys.NOT_READ_MSG_CONUNT, _new)

                    var lastday : String by DelegatesExt.preference(ApplicationHelper.mAppContext,XnMessagePrefs.XNMESSAGENUM.toString()+SkuHelper.SKU_ID_CURRENT ,XnMessagePrefs.XNMESSAGENUMDEFAULT)

                    lastday = CommonUtils4.geMmandDDByMilliseconds(System.currentTimeMillis())

                }

        var NEW_NESSAGE_NUM:Int by newMessageNumDelegate
    }

}
