/*
 * Serializable holder for a string list of pictures plus verify, size and recording-state values;
 * recodeState starts at AudioFragment.INITIAL and the other ints start at 0.
 */
package com.evdanix.duiba.luntan.sendtopic.entity

import com.evdanix.duiba.luntan.topiclist.ui.fragment.AudioFragment

import java.io.Serializable

class SelectPic : Serializable {
    var list: ArrayList<String>
    var showVerify = 0
    var picSize = 0
    var recodeState = AudioFragment.INITIAL

    constructor(listm: ArrayList<String>) {
        this.list = listm
    }
}
