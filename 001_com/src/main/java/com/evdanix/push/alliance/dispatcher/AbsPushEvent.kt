/*
 * Base push event; it is Serializable so it can travel inside an Intent extra.
 */
package com.evdanix.push.alliance.dispatcher

import com.evdanix.push.alliance.Origin

import java.io.Serializable

open class AbsPushEvent(val origin:Origin):Serializable{
}
