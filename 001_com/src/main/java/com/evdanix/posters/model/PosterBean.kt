package com.evdanix.posters.model

import java.io.Serializable

//图片广告实体
data class PosterBean(
        var content: String,//内容文案
        var displayTime: String, //展示时长
        var displayType: Int,//展示方式
        var expires: Int,//过期时间
        var endTime: String,//有效期结束时间
        var id: Int,//广告id
        var imgUrl: String? = null,//图片地址
        var jumpButtonColor: String,//跳转按钮颜色值
        var jumpButtonFontColor: String,//跳转按钮文字颜色值
        var jumpButtonText: String,//跳转按钮文字
        var jumpParam: String,//跳转参数
        var jumpType: Int,//跳转类型
        var loginStatus: Int,//登录状态
        var positionDisplayType: Int,//位置展示类型
        var startTime: String,//有效期开始时间
        var title: String,//广告标题
        var topTitle: String,//顶部标题文案
        var type: Int,//广告类型
        var message: String,//消息
        var pushMsgTitle: String,//推送消息标题
        var pushTime: Long,//推送时间
        var pushType: Int,//推送类型
        var appAdManageId: Int,//广告管理id
        var position: Int,//位置
        var order: Int              //顺序
) : Serializable
