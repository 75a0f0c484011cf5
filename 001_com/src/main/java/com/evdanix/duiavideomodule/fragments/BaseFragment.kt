/*
 * Base for fragments that inflate a subclass-given layout, then run initView, a lazy-load check
 * and initData in that order. onViewCreated resets isFirst, and both onViewCreated and onResume
 * call onVisible, which posts lazyLoadData once per view, only while the lifecycle is exactly
 * STARTED.
 */
package com.evdanix.duiavideomodule.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.trello.rxlifecycle2.components.support.RxFragment

abstract class BaseFragment : RxFragment() {

    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    open fun initData() {}
    lateinit var rootView: View  //根布局
    lateinit var mActivity: AppCompatActivity

    var isFirst = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to an activity that is not an AppCompatActivity throws ClassCastException
        // here.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(layoutId(), container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset per view, so a recreated view gets its own lazy load.
        isFirst = true
        initView(savedInstanceState)
        onVisible()
        initData()
    }

    private fun onVisible() {
        //只有在STARTED状态且首次时才执行懒加载
        val lifecycle = this.lifecycle
        if (lifecycle.currentState !== Lifecycle.State.STARTED || !isFirst) return
        // With no view, nothing is posted; the 120 ms delay runs on the view's handler.
        view?.postDelayed(Runnable {
            lazyLoadData()
            // Cleared only after lazyLoadData returns.
            isFirst = false

        },120)
    }

    open fun lazyLoadData() {}



}
