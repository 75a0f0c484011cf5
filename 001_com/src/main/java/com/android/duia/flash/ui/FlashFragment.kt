/*
 * Shows a flash-sale panel with a countdown to the sale's end, today's order count, a list of sale
 * goods and a flipping ticker of recent purchases. onViewCreated checks the online config switch
 * through isFlashSaleAvailable. When the switch is open it subscribes to two LiveData streams from
 * FlashViewModel; otherwise it hides the panel. Each flash-data emission restarts the
 * CountDownTimer, and when the timer finishes it rechecks the switch and calls refresh. Taps on
 * the label, timer digits, order count and ticker items become local broadcasts carrying a Bundle
 * under "FLASH_BUNDLE_NAME".
 */
package com.android.duia.flash.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.flash.adapters.SSXFlashGoodsAdapter
import com.android.duia.flash.model.FlashBean
import com.android.duia.flash.viewmodel.FlashViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evdanix.flash.R
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import unnamed.TimeFormatter
import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade
import unnamed.FlashViewModelProvider
import unnamed.PicUrlHelper3

class FlashFragment : Fragment(), View.OnClickListener {
    /**
     * Set from each flash-data emission; stays 0 until the first one, so a tap before data arrives
     * broadcasts 0.
     */
    private var flashId = 0//秒杀活动id
    /**
     * At most one timer exists at a time: startCountDown cancels the previous one, and
     * onDestroyView cancels and clears it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The factory reads the SKU id only when the model is first accessed; later SKU changes reach
     * the model only through refresh.
     */
    private val model: FlashViewModel by viewModels {
        FlashViewModelProvider.provideFlashViewModelFactory(
            MemberInfoFacade.getSkuId(context).toInt()
        )
    }

    private fun adapterData() {
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view registers fresh observers without doubling up. A null bean hides the
        // whole panel and leaves any running countdown alone.
        model.getFlashData().observe(viewLifecycleOwner, { bean ->
            if (bean == null) {
                val clFlashSale = requireView().findViewById<ConstraintLayout>(R.id.cl_flash_sale)
                clFlashSale.visibility = View.GONE
                return@observe
            }
            val clFlashSale = requireView().findViewById<ConstraintLayout>(R.id.cl_flash_sale)
            clFlashSale.visibility = View.VISIBLE
            flashId = bean.flashId
            startCountDown(bean)
            val rv = requireView().findViewById<RecyclerView>(R.id.ssx_rv_flash_goods)
            // A new adapter is attached on each emission rather than updating the existing one.
            val adapter = SSXFlashGoodsAdapter(bean.bookShopFlashs)
            rv.adapter = adapter
        })
        model.getPaidUserList().observe(
            viewLifecycleOwner,
            { commodityBuyRecordBeans ->
                run {
                    // An empty purchase list hides only the ticker; the rest of the panel keeps
                    // its state.
                    if (commodityBuyRecordBeans.isEmpty()) {
                        val flipper = requireView().findViewById<ViewFlipper>(R.id.view_flipper)
                        flipper.visibility = View.GONE
                        return@run
                    }
                    val flipper = requireView().findViewById<ViewFlipper>(R.id.view_flipper)
                    flipper.visibility = View.VISIBLE
                    // Each emission adds one view per record, so clearing first keeps repeated
                    // emissions from piling up duplicate entries.
                    flipper.removeAllViews()
                    for (commodityBuyRecordBean in commodityBuyRecordBeans) {
                        val view = LayoutInflater.from(requireContext())
                            .inflate(R.layout.ssx_item_fun_paid_info, null)
                        val ivAvatar: ImageView = view.findViewById(R.id.iv_item_paid_avatar)
                        val tvInfo: TextView = view.findViewById(R.id.tv_item_paid_content)
                        val requestOptions: RequestOptions =
                            RequestOptions().centerCrop().placeholder(R.drawable.ssx_avatar_pla)
                        Glide.with(requireContext())
                            .load(PicUrlHelper3.getPicUrl(commodityBuyRecordBean.picUrl))
                            .apply(requestOptions).into(ivAvatar)
                        tvInfo.text = commodityBuyRecordBean.commodityTitle
                        // An unknown type gives an empty label, so the text reads "购买了" followed
                        // directly by the title.
                        val commodityType =
                            when (commodityBuyRecordBean.type) {
                                "book" -> {
                                    "图书"
                                }
                                "system" -> {
                                    "系统班"
                                }
                                "thematic" -> {
                                    "专题课"
                                }
                                else -> {
                                    ""
                                }
                            }
                        val dateTime = TimeFormatter.getDescriptionTime15(
                            commodityBuyRecordBean.buyTime
                        )
                        val commodityTitle =
                            "《" + commodityBuyRecordBean.commodityTitle.toString() + "》"
                        val builder =
                            SpannableStringBuilder("$dateTime  购买了$commodityType$commodityTitle")
                        // The span is measured back from the end by the bracketed title's length,
                        // so it colors the title together with its 《》. For example, title "AB"
                        // becomes "《AB》", and its last 4 characters are colored.
                        builder.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.ssx_flash_book_name)),
                            builder.length - commodityTitle.length,
                            builder.length,
                            18
                        )
                        tvInfo.text = builder
                        //点击购买跳转商品详情页
                        view.setOnClickListener {
                            val intent = Intent("FLASH_PAID_USER_JUMP_ACTION")
                            val flashBundle = Bundle()
                            flashBundle.putLong(
                                "PAID_COMMODITY_ID",
                                commodityBuyRecordBean.comId
                            )
                            flashBundle.putString(
                                "PAID_COMMODITY_TYPE",
                                commodityBuyRecordBean.type
                            )
                            intent.putExtra("FLASH_BUNDLE_NAME", flashBundle)
                            LocalBroadcaster.getInstance(requireContext()).sendBroadcast(intent)
                        }
                        requireView().findViewById<ViewFlipper>(R.id.view_flipper).addView(view)
                    }
                    // Auto-start is set and flipping begins only after every record has been
                    // added, so the rotation covers the full list.
                    requireView().findViewById<ViewFlipper>(R.id.view_flipper).isAutoStart = true
                    requireView().findViewById<ViewFlipper>(R.id.view_flipper).startFlipping()
                }
            })
    }

    private fun fetchData() {
        // Runs once per view creation, and only here are observers added. When the switch is
        // closed at that moment, later model updates are not shown in this view.
        if (isFlashSaleAvailable()) {
            adapterData()
        } else {
            val clFlashSale = requireView().findViewById<ConstraintLayout>(R.id.cl_flash_sale)
            clFlashSale.visibility = View.GONE
        }
    }

    private fun jumpFlashHome() {
        val intent = Intent("FLASH_HOME_ACTION")
        val flashBundle = Bundle()
        flashBundle.putInt(
            "FLASH_ID",
            flashId
        )
        intent.putExtra("FLASH_BUNDLE_NAME", flashBundle)
        LocalBroadcaster.getInstance(requireContext())
            .sendBroadcast(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown(bean: FlashBean) {
        //今日下单人数角标显示 并且变色
        val fullTitle = "今日下单${bean.orderNum}人"
        val spBuilder =
            SpannableStringBuilder(fullTitle)
        // Colors only the digits of the order count; the span ends one character before the end to
        // skip the trailing "人". For example, orderNum 25 gives "今日下单25人" (7 characters) and a
        // span from 4 to 6.
        spBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.ssx_flash_count_down)),
            spBuilder.length - bean.orderNum.toString().length - 1,
            spBuilder.length - 1,
            18
        )
        requireView().findViewById<TextView>(R.id.ssx_flash_order_count).text =
            spBuilder
        //活动结束时间
        val endTimer = bean.endTime
        //当前时间
        val currentTimer = System.currentTimeMillis()
        //时间差
        val differTimer = endTimer - currentTimer
        // Each emission restarts the countdown, so the old timer must be cancelled or two timers
        // would write the same fields.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // An end time already past starts no timer, so no reload is triggered.
        if (differTimer <= 0) return
        // Ticks every 1000 ms from now until endTime; both values are in epoch milliseconds.
        countDownTimer = object : CountDownTimer(
            differTimer,
            1000L
        ) {
            // When the sale ends the switch is read again. If it is still open, refresh asks the
            // model to reload; otherwise the panel is hidden.
            override fun onFinish() {
                if (isFlashSaleAvailable()) {
                    refresh()
                } else {
                    view?.findViewById<ConstraintLayout>(R.id.cl_flash_sale)?.visibility = View.GONE
                }
            }

            // The view may already be gone when a tick lands, so every lookup uses safe calls.
            override fun onTick(l: Long) {
                // Splits the remaining milliseconds into fields, and days are folded into hours,
                // so hours can exceed 24. For example, l = 90,061,000 gives 1 day, 1 h, 1 min and
                // 1 s, shown as "25", "01", "01".
                val dayTime = 1000 * 60 * 60 * 24
                val day = l / dayTime
                val remainder = l - day * dayTime
                val hourTime = 1000 * 60 * 60
                val hour = remainder / hourTime
                val remainder2: Long = remainder - hour * hourTime
                val min = 1000 * 60
                val minute = remainder2 / min
                val remainder3: Long = remainder2 - minute * min
                val second = remainder3 / 1000
                //小时（含天数）
                val countHour = day * 24 + hour
                val countDownHour: String =
                    if (countHour < 10L) "0$countHour" else countHour.toString()
                //分钟
                val countDownMin: String = if (minute < 10L) "0$minute" else minute.toString()
                //秒
                val countDownSecond: String = if (second < 10L) "0$second" else second.toString()
                view?.findViewById<TextView>(R.id.ssx_flash_count_down_hour)?.text =
                    countDownHour
                view?.findViewById<TextView>(R.id.ssx_flash_count_down_min)?.text =
                    countDownMin
                view?.findViewById<TextView>(R.id.ssx_flash_count_down_second)?.text =
                    countDownSecond
            }

        }
        countDownTimer!!.start()
    }


    fun isFlashSaleAvailable(): Boolean {
        val isOpen = OnlineConfigAgent.getInstance()
            .getConfigParams(
                context,
                "MALL_OPEN_STATUS"
            )
        // A missing or empty config value counts as open; only a non-empty value other than "1"
        // closes the sale. The result is also stored for refresh.
        flashAvailable = TextUtils.isEmpty(isOpen) || isOpen == "1"
        return flashAvailable
    }

    override fun onClick(v: View) {
        when (v.id) {
            // All five views share jumpFlashHome; any other id reaching this listener is ignored.
            R.id.ssx_flash_label, R.id.ssx_flash_count_down_hour, R.id.ssx_flash_count_down_min, R.id.ssx_flash_count_down_second, R.id.ssx_flash_order_count -> {
                jumpFlashHome()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_flash, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (view?.findViewById<ViewFlipper>(R.id.view_flipper) != null) {
            view?.findViewById<ViewFlipper>(R.id.view_flipper)?.stopFlipping()
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down, so no tick or finish callback runs against a
        // destroyed view.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * Written only by isFlashSaleAvailable, so refresh does nothing until that check has run and
     * returned true.
     */
    private var flashAvailable = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before fetchData so the RecyclerView can lay out the adapter
        // attached by the first emission.
        val rv = view.findViewById<RecyclerView>(R.id.ssx_rv_flash_goods)
        rv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        fetchData()
        view.findViewById<ImageView>(R.id.ssx_flash_label).setOnClickListener(this)
        view.findViewById<TextView>(R.id.ssx_flash_count_down_hour)
            .setOnClickListener(this)
        view.findViewById<TextView>(R.id.ssx_flash_count_down_min)
            .setOnClickListener(
                this
            )
        view.findViewById<TextView>(R.id.ssx_flash_count_down_second)
            .setOnClickListener(this)
        view.findViewById<TextView>(R.id.ssx_flash_order_count).setOnClickListener(this)
    }

    /**
     * Public reload entry: it pushes the current SKU id into the model before calling the model's
     * refresh.
     */
    fun refresh() {
        if (flashAvailable) {
            model.skuId = MemberInfoFacade.getSkuId(context).toInt()
            model.refresh()
        }
    }
}
