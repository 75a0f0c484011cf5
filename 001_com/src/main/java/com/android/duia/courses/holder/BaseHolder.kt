/*
 * Base RecyclerView row holder whose constructor sizes the row view through the width and height
 * hooks, while subclasses bind data in update.
 */
package com.android.duia.courses.holder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 通用基础Holder
 */
abstract class BaseHolder<Bean>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * @return 条目宽度
     */
    protected open fun getItemWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * @return 条目高度
     */
    protected open fun getItemHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    init {
        // Runs in the base constructor before subclass fields are set, so overridden size hooks
        // must not read them.
        itemView.layoutParams = RecyclerView.LayoutParams(getItemWidth(),getItemHeight())
    }

    /**
     * 是否取消外部点击事件
     */
    open  fun clickEventInside():Boolean= false
    /**
     * 非payloads
     */
    abstract fun update(item: Bean)

    /**
     * payloads
     */
    fun updateOnPayload(item: Bean){

    }
}
