package com.evdanix.push.alliance.oppo.netapi

/**
 * An OPPO push server answer whose code is not 0 (or that carries no data), with the server's code
 * and message.
 */
class BaseResultException(val code: Int, override val message: String?) : Exception(message)
