/*
 * Shows one of four card layouts and turns clicks into local broadcasts or a mini-program jump.
 * refreshData runs a network request for the member's sku group. The result is stored in
 * mTopicBean, and its type picks the topic, guest-speaker or three-question layout. A null result
 * or an error shows the WeChat card instead. The click listener reads that same mTopicBean. Before
 * the first successful load it is null, so clicks go to jumpDuiaWX.
 */
package com.evdanix.three_in_one.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.three_in_one.R
import com.evdanix.three_in_one.model.ThreeInOneTopicBean
import com.evdanix.three_in_one.net.ThreeInOneHelper
import com.google.gson.GsonBuilder
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade
import unnamed.WxMiniHelper
import unnamed.NumberFormatUtil
import unnamed.UserInfoHelper

class ThreeInOneDYCardView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initListener()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(
        context,
        attrs
    ) {
        initListener()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initListener()
    }

    /**
     * 数据
     */
    private var mTopicBean: ThreeInOneTopicBean? = null

    /**
     * Every constructor registers this listener, so the card is clickable whatever content is
     * shown.
     */
    private fun initListener() {
        setOnClickListener {
            mTopicBean?.let {
                // Types outside 1–3 log no event but still fall through to the jump broadcast
                // below.
                when (it.type) {
                    1 -> {
                        //话题
                        MobclickAgent.onEvent(context, "shy-up")
                    }
                    2 -> {
                        //大咖来了
                        MobclickAgent.onEvent(context, "shy-disguss")
                    }
                    3 -> {
                        //三张试题
                        MobclickAgent.onEvent(context, "shy-qa")
                    }
                    else -> {
                    }
                }
                // 大咖来了和三张试题需要先登录
                val intent = if (it.type in listOf(2, 3) && !UserInfoHelper.isLogin()) {
                    // Only types 2 and 3 are gated by login. A guest gets a login broadcast whose
                    // bundle sets the refresh flag to false.
                    val bundle = Bundle()
                    bundle.putBoolean("THREE_IN_ONE_RIGHT_TOP_LOGIN_NEED_REFRESH", false)
                    Intent("THREE_IN_ONE_LOGIN_ACTION").putExtra("THREE_IN_ONE_BUNDLE_NAME", bundle)
                } else {
                    // Any other case, including type 1 for guests, serializes the whole bean to
                    // JSON so the receiver of the jump action can rebuild it.
                    val bundle = Bundle()
                    bundle.putString(
                        "THREE_IN_ONE_DY_CLASS_DATA",
                        GsonBuilder().create().toJson(it, ThreeInOneTopicBean::class.java)
                    )
                    Intent("THREE_IN_ONE_DY_JUMP").putExtra("THREE_IN_ONE_BUNDLE_NAME", bundle)
                }
                LocalBroadcaster.getInstance(context).sendBroadcast(intent)
            } ?: jumpDuiaWX()
        }
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread. The subscription is
     * not kept, so it cannot be cancelled from here. The error branch leaves mTopicBean unchanged,
     * so a later click still uses the last successful bean.
     */
    private fun initData() {
        ThreeInOneHelper.makeBangRequest()
            .getThreeTopic(
                MemberInfoFacade.getSkuGroupId(context)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                mTopicBean = bean.resInfo as ThreeInOneTopicBean?
                if (mTopicBean == null) {
                    initViewDuiaWX()
                } else {
                    // A bean whose type is not 1–3 keeps the previous layout on screen, but
                    // mTopicBean already holds the new bean.
                    when (mTopicBean!!.type) {
                        1 -> initViewTopic(mTopicBean!!)
                        2 -> initViewDY(mTopicBean!!)
                        3 -> initViewTW(mTopicBean!!)
                    }
                }
            },
                { throwable: Throwable? ->
                    initViewDuiaWX()
                }).isDisposed
    }

    /**
     * 大咖来了
     */
    @SuppressLint("SetTextI18n")
    private fun initViewDY(bean: ThreeInOneTopicBean) {
        // Clearing first keeps repeated refreshes from stacking layouts inside this container.
        removeAllViews()
        inflate(context, R.layout.layout_card_dy, this)
        // The title gets a fixed run of leading spaces, the same as the topic card title.
        findViewById<TextView>(R.id.tv_dy_title).text = "         " + bean.title
    }

    /**
     * 微信卡片
     */
    private fun initViewDuiaWX() {
        removeAllViews()
        inflate(context, R.layout.layout_card_duia_wx, this)
    }

    /**
     * 三张试题
     */
    private fun initViewTW(bean: ThreeInOneTopicBean) {
        removeAllViews()
        inflate(context, R.layout.layout_card_tw, this)
        findViewById<TextView>(R.id.tv_tw_number).text = bean.total.toString()
    }

    /**
     * 话题
     */
    @SuppressLint("SetTextI18n")
    private fun initViewTopic(bean: ThreeInOneTopicBean) {
        removeAllViews()
        inflate(context, R.layout.layout_card_topic, this)
        findViewById<TextView>(R.id.tv_topic_title).text = "         " + bean.title
        // The raw viewNum goes through formatNumberToW before display.
        findViewById<TextView>(R.id.tv_topic_view_num).text =
            NumberFormatUtil().formatNumberToW(bean.viewNum)
    }

    /**
     * 跳转小程序
     */
    private fun jumpDuiaWX() {
        // A logged-in user opens the mini program with argument 8. A guest gets a bare login
        // broadcast, with no bundle, unlike the login intent built in initListener.
        if (UserInfoHelper.isLogin()) {
            WxMiniHelper.jumpCareWxMini(context, 8)
        } else {
            val intent = Intent("THREE_IN_ONE_LOGIN_ACTION")
            LocalBroadcaster.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // This is the only public way to load data, so content appears only after a caller invokes
        // it.
        initData()
    }
}
