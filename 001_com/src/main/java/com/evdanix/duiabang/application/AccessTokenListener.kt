/*
 * Handles the OCR SDK's access-token result: a successful fetch enables OCR app-wide, and a
 * failure only prints the error.
 */
package com.evdanix.duiabang.application

import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.evdanix.duiba.base_core.global.config.UserHelper

class AccessTokenListener : OnResultListener<AccessToken> {
    override fun onResult(result: AccessToken) {
        result.accessToken
        // Nothing here ever sets the flag back to false.
        UserHelper.OCR_ALLOW = true
    }

    override fun onError(error: OCRError) {
        error.printStackTrace()
    }
}
