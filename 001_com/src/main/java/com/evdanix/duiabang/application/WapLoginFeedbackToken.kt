package com.evdanix.duiabang.application

import com.google.gson.reflect.TypeToken
import pay.freelogin.WapLoginFeedback

/**
 * wap登录返回
 */
internal class WapLoginFeedbackToken : TypeToken<WapLoginFeedback>()
