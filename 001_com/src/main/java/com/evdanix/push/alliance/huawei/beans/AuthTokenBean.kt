/*
 * Holds the fields of an access token response: the token string, how long it lasts, and its type.
 */
package com.evdanix.push.alliance.huawei.beans

class AuthTokenBean (
    val access_token: String,
    val expires_in: Long, // (Token有效期)秒
    val token_type: String) {

    override fun toString(): String {
        return "AuthTokenBean(access_token='$access_token', expires_in=$expires_in, token_type='$token_type')"
    }
}
