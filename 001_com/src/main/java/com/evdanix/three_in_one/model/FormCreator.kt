/*
 * Serializable holder for a creator's id, picture URL and username.
 */
package com.evdanix.three_in_one.model

import java.io.Serializable

class FormCreator : Serializable {
    var id: Long? = null
    var picUrl: String? = null
    var username: String? = null
}
