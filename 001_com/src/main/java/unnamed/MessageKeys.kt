/*
 * Collects string keys for bubble and unread-count settings, plus action suffixes for broadcasts.
 * The functions below prefix a suffix with the app's package name to build a full broadcast action
 * string.
 */
package unnamed

import android.content.Context

object MessageKeys {
	// ----------------------------------------------------消息到达提醒----------------------------------------------------
	/**
	 * 消息到达提醒气泡背景颜色：int
	 */
	val xiaoNengNewMessagebarlayoutcolor = "barlayoutcolor"
    /**
     * 消息到达提醒气泡文字颜色：int
     */
    val bartitlecolor = "bartitlecolor"
    /**
     * 消息到达提醒气泡开关：boolean
     */
    val bbtvisible = "bbtvisible"
    /**
     * 消息到达提醒气泡左侧图片（最右边传null）：int数组 , [normalImg,holdImg]
     */
    val barbackimg = "barbackimg"
    /**
     * 消息到达提醒气泡右侧图片（最右边传null）：int数组 , [normalImg,holdImg]
     */
    val baroverimg = "baroverimg"
    /**
     * 消息到达提醒气泡右侧图片开关：boolean
     */
    val baroverimgvisible = "baroverimgvisible"

	// ----------------------------------------------------接待总数----------------------------------------------------
	/**
	 * 显示接待总数的中间层页面显示消息总数：int
	 */
	val MSG_CONUNT = "msg_count"
	/**
	 * 小能推送到达未读数目：int
	 */
	val NOT_READ_MSG_CONUNT = "notReadMsgCount"

	/**
	 * 直播悬浮按钮收到气泡消息紫色字体气泡消息广播：action
	 */
	val LIVING_SDK_XNTIPS = ".livingsdk.action.xntips"
	/**
	 * 直播悬浮按钮小能客服中心页面关闭其他页面也关闭广播：action
	 */
	val LIVING_SDK_GONETIPS = ".livingsdk.action.gonetips"
	/**
	 * 直播悬浮按钮小能未读消息广播：action
	 */
	val LIVING_SDK_XIAONENG_ACTION = ".livingsdk.action.xiaoneng"


	/**
	 * Concatenates the package name and the suffix, unchecked. For example, package com.example
	 * with LIVING_SDK_XNTIPS gives com.example.livingsdk.action.xntips. Passing a suffix without a
	 * leading dot would run the two parts together.
	 */
	fun getLivingSdkReceiverAction(context: Context,action:String): String {
		return StringBuilder(context.packageName).append(action).toString()
	}

	/**
	 * Gives the same result as getLivingSdkReceiverAction(context, LIVING_SDK_XIAONENG_ACTION),
	 * with the suffix fixed.
	 */
	fun getLivingSdkXiaoNengReceiverAction(context: Context): String {
		return StringBuilder(context.packageName).append(LIVING_SDK_XIAONENG_ACTION).toString()
	}
}
