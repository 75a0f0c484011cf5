/*
 * Holds one integer progress value, set through the constructor.
 */
package com.evdanix.duiavideomiddle.bean

class DlnaVideoBean {
    var prgress: Int = 0
    constructor(prgress: Int){
        this.prgress = prgress
    }
}
