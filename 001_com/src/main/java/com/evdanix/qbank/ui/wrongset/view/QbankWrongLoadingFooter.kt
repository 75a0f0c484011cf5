/*
 * Shows a list footer that switches among an idle, loading, end-of-list and network-error look.
 * Each non-idle look lives in its own ViewStub inside the inflated footer layout. A stub is
 * inflated only the first time its state is entered, and later switches just flip visibility.
 * Callers drive the footer through setState and read the current look back through state.
 */
package com.evdanix.qbank.ui.wrongset.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.qbank.R

/**
 * @ClassName QbankWrongLoadingFooter
 */
class QbankWrongLoadingFooter : RelativeLayout {
    /**
     * The four looks the footer can take; Normal hides every part that has been inflated so far.
     */
    enum class State {
        Normal, TheEnd, Loading, NetWorkError
    }

    /**
     * Starts as Normal, so the setState(Normal) call made by init returns at once and leaves every
     * stub uninflated.
     */
    protected var mState: State = State.Normal
    val state: State
        get() = mState
    /**
     * Each of these views stays null until its ViewStub is first inflated, which is why every
     * branch null-checks before hiding one.
     */
    private var mLoadingView: View? = null
    private var mLoadingText: TextView? = null
    private var mLoadingProgress: ProgressBar? = null
    private var mTheEndView: View? = null
    private var mNetworkErrorView: View? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    fun init(context: Context) {
        View.inflate(context, R.layout.nqbank_wrong_common_list_footer, this)
        // Clears any click listener, so a tap on the fresh footer does nothing.
        setOnClickListener(null)
        setState(State.Normal, showView = true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * 设置当前的状态
     */
    fun setState(status: State) {
        setState(status, true)
    }

    /**
     * When showView is false the state still changes and the stub is still inflated, but its view
     * is left GONE; for example, setState(TheEnd, false) records TheEnd with nothing visible.
     */
    fun setState(status: State, showView: Boolean) {
        // Repeating the current state is a no-op, so calling again with a different showView has
        // no effect until the state changes.
        if (mState === status) {
            return
        }
        mState = status
        when (status) {
            State.Normal -> {
                setOnClickListener(null)
                if (mLoadingView != null) {
                    mLoadingView!!.visibility = View.GONE
                }
                if (mTheEndView != null) {
                    mTheEndView!!.visibility = View.GONE
                }
                if (mNetworkErrorView != null) {
                    mNetworkErrorView!!.visibility = View.GONE
                }
            }
            State.Loading -> {
                setOnClickListener(null)
                if (mTheEndView != null) {
                    mTheEndView!!.visibility = View.GONE
                }
                if (mNetworkErrorView != null) {
                    mNetworkErrorView!!.visibility = View.GONE
                }
                if (mLoadingView == null) {
                    // ViewStub.inflate replaces the stub in the hierarchy, so finding the stub by
                    // id works only on this first pass; the returned view is kept for later
                    // toggling.
                    mLoadingView =
                        (findViewById<View>(R.id.qbank_wrong_footer_loading_viewstub) as ViewStub).inflate()
                    mLoadingProgress =
                        mLoadingView!!.findViewById(R.id.qbank_wrong_footer_loading_progress) as ProgressBar
                    mLoadingText =
                        mLoadingView!!.findViewById(R.id.qbank_wrong_footer_loading_text) as TextView
                } else {
                    mLoadingView!!.visibility = View.VISIBLE
                }
                // Overrides the VISIBLE set just above whenever showView is false.
                mLoadingView!!.visibility = if (showView) View.VISIBLE else View.GONE
                mLoadingProgress!!.visibility = View.VISIBLE
            }
            State.TheEnd -> {
                setOnClickListener(null)
                if (mLoadingView != null) {
                    mLoadingView!!.visibility = View.GONE
                }
                if (mNetworkErrorView != null) {
                    mNetworkErrorView!!.visibility = View.GONE
                }
                if (mTheEndView == null) {
                    mTheEndView =
                        (findViewById<View>(R.id.qbank_wrong_footer_end_viewstub) as ViewStub).inflate()
                } else {
                    mTheEndView!!.visibility = View.VISIBLE
                }
                // As in Loading, showView decides the final visibility whether the view was just
                // inflated or reused.
                mTheEndView!!.visibility = if (showView) View.VISIBLE else View.GONE
            }
            // Unlike the other branches, this one leaves the click listener as is, so a listener
            // set by the caller stays active in the error state.
            State.NetWorkError -> {
                if (mLoadingView != null) {
                    mLoadingView!!.visibility = View.GONE
                }
                if (mTheEndView != null) {
                    mTheEndView!!.visibility = View.GONE
                }
                if (mNetworkErrorView == null) {
                    mNetworkErrorView =
                        (findViewById<View>(R.id.qbank_wrong_footer_network_error_viewstub) as ViewStub).inflate()
                } else {
                    mNetworkErrorView!!.visibility = View.VISIBLE
                }
                mNetworkErrorView!!.visibility = if (showView) View.VISIBLE else View.GONE
            }
            else -> {
            }
        }
    }
}
