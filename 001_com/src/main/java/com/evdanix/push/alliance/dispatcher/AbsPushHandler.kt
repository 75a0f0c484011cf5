/*
 * Subclasses implement onPushEvent, which dispatchPushEvent forwards each event to; isDispatch
 * defaults to false.
 */
package com.evdanix.push.alliance.dispatcher

abstract class AbsPushHandler {
    abstract fun onPushEvent(event:AbsPushEvent)

    internal fun dispatchPushEvent(event:AbsPushEvent){
        onPushEvent(event)
    }
    open fun isDispatch():Boolean{
        return false
    }
}
