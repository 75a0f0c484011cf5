/*
 * Holds a single validateMobile integer, which stays 0 until assigned.
 */
package com.evdanix.duiba.luntan.sendtopic.entity

class SendPicIsValidationPhoneNo {
    var validateMobile = 0
}
