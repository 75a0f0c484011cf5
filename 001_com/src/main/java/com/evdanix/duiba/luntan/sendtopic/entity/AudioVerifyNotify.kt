/*
 * Holds whether an audio verification succeeded, set once from the constructor argument.
 */
package com.evdanix.duiba.luntan.sendtopic.entity

class AudioVerifyNotify(misVerifySuccess: Boolean) {
    public var isVerifySuccess = false

    init {
        isVerifySuccess = misVerifySuccess
    }
}
