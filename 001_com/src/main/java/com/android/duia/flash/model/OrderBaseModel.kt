package com.android.duia.flash.model

//公共数据
data class OrderBaseModel<T>(
        var resInfo: T? = null
)
