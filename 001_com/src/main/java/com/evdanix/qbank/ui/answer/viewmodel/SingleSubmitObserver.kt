/*
 * Reply handler for singleSubmit; its branches for statuses 2, 1 and 0 are all empty, so no
 * response changes anything.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import com.evdanix.qbank.bean.answer.PaperEntity
import unnamed.Resource
import unnamed.QbankResponseCallback

class SingleSubmitObserver : QbankResponseCallback<PaperEntity>() {
    override fun onResponse(resource: Resource<PaperEntity>) {
        val status = resource?.status
        if ((status != null && status == 2) or (status != null && status == 1)) {
        } else if (status != null && status == 0) {
        }
    }
}
