/*
 * Has no members or state, so an instance carries meaning only through its type.
 */
package com.evdanix.duiabang.bean

class ToTopicDetail
