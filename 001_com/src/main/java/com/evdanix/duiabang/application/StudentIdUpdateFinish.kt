/*
 * When the user-state refresh finishes, calls the class-list callback with null, 0 and false. A
 * null callback is skipped.
 */
package com.evdanix.duiabang.application

import duia.duiaapp.login.core.helper.UpdateUserState
import unnamed.ClassListCallback

class StudentIdUpdateFinish(private val callBack: ClassListCallback<*>?) : UpdateUserState.UpdateUserFinish {
    override fun updateFinish() {
        callBack?.successCallBack(null, 0, false)
    }

}
