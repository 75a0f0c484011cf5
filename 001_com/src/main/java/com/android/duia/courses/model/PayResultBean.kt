/*
 * Holds a payment response: error code, pay number and error title, defaulting to 0 and empty.
 */
package com.android.duia.courses.model

class PayResultBean {
    var errorCode = 0
    var payNum = ""
    var errorTitle = ""
}
