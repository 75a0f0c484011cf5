/*
 * Declares only an explicit no-argument constructor and carries no data.
 */
package com.evdanix.duiba.luntan.sendtopic.entity

class getVerifyCode {
    constructor()
}
