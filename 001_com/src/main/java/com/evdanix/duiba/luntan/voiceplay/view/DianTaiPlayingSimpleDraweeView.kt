/*
 * A Fresco image view fixed at 91 by 52 dp shows a bundled drawable and, when clicked, opens
 * VoicePlayActivity. Whether it shows is decided once in init from the DuiaVoicePlayer singleton,
 * mUseWhere and a DianTaiPlayConfig flag. While attached, MediaplayStateInfo events from EventBus
 * update that choice. A click checks for a network connection first.
 */
package com.evdanix.duiba.luntan.voiceplay.view

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.voiceplay.DuiaVoicePlayer
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import unnamed.DianTaiPlayConfig
import unnamed.MediaplayStateInfo

class DianTaiPlayingSimpleDraweeView : SimpleDraweeView {
    companion object {
        val USE_WHERE_HOME_PAGE = 1 //(1)论坛首页使用

    }

    /**
     * Set only from the layout attribute in init and stays 0 when the view is built in code. When
     * it equals USE_WHERE_HOME_PAGE, the config flag decides visibility.
     */
    var mUseWhere = 0

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    constructor(context: Context, hierarchy: GenericDraweeHierarchy) : super(context, hierarchy) {
        init(null)
    }

    /**
     * The activity starts only when a network connection is present; otherwise the view shows the
     * net_error toast.
     */
    private fun clickVoicePlay() {
        var hasNetWorkConection = NetWorkUtils.hasNetWorkConection(context)
        if (hasNetWorkConection) {
            context.startActivity<VoicePlayActivity>()
        } else {
            DuiaToastUtil.show(context, context.getString(R.string.net_error))
        }
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.lt_dian_tai_playing_sdv)
            // Only reached when attrs exist, so both constructors that pass null leave mUseWhere
            // at 0.
            mUseWhere = obtainStyledAttributes.getLayoutDimension(R.styleable.lt_dian_tai_playing_sdv_lt_dian_tai_sdv_use_where, 0)
        }

        // The 91 x 52 dp size is converted to pixels for the current screen density.
        var layout = ViewGroup.LayoutParams(
                ScreenUtil.dip2px(context, 91f),
                ScreenUtil.dip2px(context, 52f)
        )
        layoutParams = layout
        setImageURI(android.net.Uri.parse("res:///" + R.drawable.lt_main_diantai))
        var homePageDianTaiPlayFloatingWindow = (DianTaiPlayConfig()).lunTanNeadForumHomePageDianTaiPlayFloatingWindow(context)
        // Example: with a mediaplayer present and mUseWhere = 1, a false config flag gives GONE.
        // With mUseWhere = 0 the view is VISIBLE whatever the flag. With no mediaplayer the view
        // is always GONE.
        if (DuiaVoicePlayer.instance.mediaplayer != null && (mUseWhere != USE_WHERE_HOME_PAGE || homePageDianTaiPlayFloatingWindow)) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        setOnClickListener {
            clickVoicePlay()
        }

    }

    override fun onAttach() {
        super.onAttach()
        // Registering on attach and unregistering on detach means events arrive only while the
        // view is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * 电台播放事件
     * @param mediaplayerStateInfo MediaplayStateInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaPlayEvent(mediaplayerStateInfo: MediaplayStateInfo) {
        // "start" applies the same rule as init but skips the mediaplayer check. "stop" always
        // hides the view. Any other state leaves visibility unchanged.
        when (mediaplayerStateInfo.state) {
            "start" -> {
                var homePageDianTaiPlayFloatingWindow = (DianTaiPlayConfig()).lunTanNeadForumHomePageDianTaiPlayFloatingWindow(context)
                if (mUseWhere != USE_WHERE_HOME_PAGE || homePageDianTaiPlayFloatingWindow) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            "stop" -> {
                visibility = View.GONE
            }
        }
    }
}
