/*
 * Gives course fragments a shared empty-state panel, a subscription container, and restoration of
 * the hidden flag across recreation. A subclass first calls setHintContainer once its view exists,
 * which inflates the hint layout and caches its views. displayEmpty and hideEmpty then only fill
 * and toggle those cached views, and they do nothing if no container was set. Subscriptions
 * registered through addDisposable are kept until onDestroy, and the hidden flag written in
 * onSaveInstanceState is read back in onViewCreated.
 */
package com.android.duia.courses

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.scwang.smartrefresh.layout.api.RefreshHeader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.AppInstallUtils

abstract class BaseFragment : Fragment() {
    companion object {
        const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"
    }

    private var hintLayout: ConstraintLayout? = null
    private var hintImage: ImageView? = null
    private var hintText: TextView? = null
    private var hintAction: TextView? = null
    private var include_c_goduia: ConstraintLayout? = null
    private var isViewCreated = false
    private val compositeDisposables = CompositeDisposable()

    var refreshHeader: RefreshHeader? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onViewCreated can re-apply the same shown or hidden state after the
        // fragment is recreated.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden)
    }

    open fun displayEmpty(@DrawableRes image: Int, @StringRes text: Int, @StringRes actionText: Int? = null, listener: View.OnClickListener? = null,hasSysAvailable:Boolean? = false) {
        hintImage?.setImageResource(image)
        hintText?.setText(getString(text))
        // When actionText is null, the action view keeps whatever text it had before.
        if (actionText != null) {
            hintAction?.setText(getString(actionText))
        }
        if (listener == null) {
            hintAction?.visibility = View.GONE
        } else {
            hintAction?.visibility = View.VISIBLE
            hintAction?.setOnClickListener(listener)
        }
        hintLayout?.visibility = View.VISIBLE
        // Only an explicit true shows this panel; false and null both hide it.
        if (hasSysAvailable == true){
            include_c_goduia?.visibility = View.VISIBLE
        }else{
            include_c_goduia?.visibility = View.GONE
        }
        // The listener is set on every call, whether the panel is visible or not. If the fixed
        // package is installed, its splash activity is started through an explicit component;
        // otherwise the market page for that package is opened.
        include_c_goduia?.setOnClickListener {
            activity?.let {
                if (AppInstallUtils.isInstalled(it, "com.evdanix.duiaapp")) {
                    val intent = Intent()
                    intent.component = ComponentName("com.evdanix.duiaapp", "com.evdanix.duiaapp.splash.SplashActivity")
                    startActivity(intent)
                } else {
                    AppInstallUtils.startMarket(it, "com.evdanix.duiaapp")
                }
            }
        }
    }

    protected fun hideEmpty() {
        hintLayout?.visibility = View.GONE
    }

    protected fun addDisposable(d: Disposable) {
        compositeDisposables.add(d)
    }

    abstract fun getTitle(): String
    abstract fun refresh()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // A saved bundle exists only on recreation, so a fresh start runs no transaction here.
        if (savedInstanceState != null) {
            val hidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN)
            val ft = fragmentManager?.beginTransaction()
            if (hidden) {
                ft?.hide(this)
            } else {
                ft?.show(this)
            }
            ft?.commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun setHintContainer(@IdRes containerId: Int): ConstraintLayout? {
        try {
            // If the view does not exist yet or the container id is not found, nothing is inflated
            // and the cached hint fields keep their previous values.
            view?.findViewById<ViewGroup>(containerId)?.apply {
                // The layout is inflated with the container as parent but not attached, so it gets
                // the container's layout params; it is then added as the last child.
                LayoutInflater.from(context).inflate(R.layout.ssx_course_layout_empty_hint, this, false).let {
                    addView(it)
                }
                // These lookups search the whole fragment view rather than only the inflated
                // child, so the first view with each id in the tree is the one cached.
                hintLayout = view?.findViewById<ConstraintLayout?>(R.id.ssx_course_cl_empty_hint)
                hintImage = view?.findViewById<ImageView>(R.id.ssx_course_iv_empty)
                hintText = view?.findViewById<TextView>(R.id.ssx_course_tv_empty_hint)
                hintAction = view?.findViewById<TextView>(R.id.ssx_course_tv_empty_action)
                hintLayout?.visibility = View.GONE
                include_c_goduia = view?.findViewById<ConstraintLayout>(R.id.include_c_goduia)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (t: Throwable) {
        }
        return hintLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal runs only when something was added, so an empty container is left open.
        if (compositeDisposables.size() > 0) {
            compositeDisposables.dispose()
        }
    }
}
