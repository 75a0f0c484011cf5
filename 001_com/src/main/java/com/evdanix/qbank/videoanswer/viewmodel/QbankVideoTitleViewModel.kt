/*
 * Extends QbankBaseViewModel and lazily creates its QbankVideoTitleModel the first time that
 * property is read.
 */
package com.evdanix.qbank.videoanswer.viewmodel

import com.evdanix.qbank.base.QbankBaseViewModel

import unnamed.QbankVideoTitleModel

class QbankVideoTitleViewModel : QbankBaseViewModel() {
    private val mQbankVideoTitleModel by lazy { QbankVideoTitleModel() }
}
