package com.evdanix.push.alliance.duiaapi.beans

/**
 * The unified push service's answer to a tag request; nothing reads its content.
 */
class UnifyBaseResult<T>
