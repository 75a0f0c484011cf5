/*
 * Shows a flash-sale panel: when the online switch allows it, two background requests fill a goods
 * list with a countdown to the sale's end and a flipper of recent purchases. The countdown reloads
 * everything when it finishes, and tapping the label, the countdown digits or the order count
 * broadcasts a jump to the flash-sale home with the current flash id. Detaching cancels the timer
 * and remembers whether one was running, so attaching again reloads the data only in that case;
 * refresh reloads only while the cached switch value allows it.
 */
package com.android.duia.flash.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.duia.flash.adapters.SSXFlashGoodsAdapter
import com.android.duia.flash.model.FlashBean
import com.android.duia.flash.net.FlashHelper
import com.evdanix.flash.R
import com.evdanix.onlineconfig.api.OnlineConfigAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade

class FlashSaleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var timer: CountDownTimer? = null
    /**
     * True only when a timer was running at the last detach; onAttachedToWindow uses it to decide
     * on a reload.
     */
    private var timerStoppedOnDetach = false
    /**
     * Stays 0 until the first successful goods response, so an earlier tap broadcasts 0.
     */
    private var flashId: Int = 0

    /**
     * Cached result of the last isFlashSaleAvailable call, read by refresh without consulting the
     * config again.
     */
    private var visible2User = false

    private val compositeDisposable = CompositeDisposable()

    init {

        addView(
            LayoutInflater.from(context).inflate(R.layout.fragment_flash, this, false)
        )
        // The layout manager is set before fetchData so the list can lay out as soon as the
        // adapter arrives.
        findViewById<RecyclerView>(R.id.ssx_rv_flash_goods).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        fetchData()

        findViewById<ImageView>(R.id.ssx_flash_label).setOnClickListener(this)
        findViewById<TextView>(R.id.ssx_flash_count_down_hour).setOnClickListener(this)
        findViewById<TextView>(R.id.ssx_flash_count_down_min).setOnClickListener(this)
        findViewById<TextView>(R.id.ssx_flash_count_down_second).setOnClickListener(this)
        findViewById<TextView>(R.id.ssx_flash_order_count).setOnClickListener(this)
    }


    private fun adapterData() {
        val disposable = FlashHelper.makeRequest().getFlashSaleGoods(
            MemberInfoFacade.getSkuId(context).toInt(), 2
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // A response without resInfo hides the whole sale panel, just as a request error
                // does.
                val resInfo = it.resInfo
                if (null != resInfo) {
                    findViewById<ConstraintLayout>(R.id.cl_flash_sale).visibility = View.VISIBLE
                    flashId = resInfo.flashId

                    startCountDown(resInfo)

                    findViewById<RecyclerView>(R.id.ssx_rv_flash_goods).adapter =
                        SSXFlashGoodsAdapter(resInfo.bookShopFlashs)
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_flash_sale).visibility = View.GONE
                }
            }, Consumer { findViewById<ConstraintLayout>(R.id.cl_flash_sale).visibility = View.GONE })

        if (!disposable.isDisposed) {
        }

        // The purchase records are loaded independently of the goods; their failure hides only the
        // flipper, not the panel.
        val disposable1 = FlashHelper.makeOrderRequest().getRecentBuyRecord(
            MemberInfoFacade.getSkuId(context).toInt()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BuyRecordConsumer<Any>(this),
                Consumer { findViewById<ViewFlipper>(R.id.view_flipper).visibility = View.GONE })
        if (!disposable1.isDisposed) {
        }

    }

    private fun fetchData() {
        //开关控制
        if (isFlashSaleAvailable()) {
            adapterData()
        } else {
            findViewById<ConstraintLayout>(R.id.cl_flash_sale).visibility = View.GONE
        }
    }


    /**
     * Sends the same bundle key as purchase-row clicks but a different action, carrying only
     * flashId.
     */
    private fun jumpFlashHome() {
        val intent = Intent("FLASH_HOME_ACTION")
        val bundle = Bundle()
        bundle.putInt("FLASH_ID", flashId)
        intent.putExtra("FLASH_BUNDLE_NAME", bundle)
        LocalBroadcaster.getInstance(context).sendBroadcast(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown(bean: FlashBean) {
        val strCount = StringBuilder().append("今日下单").append(bean.orderNum).append("人")
        val builder = SpannableStringBuilder(strCount).apply {
            // For orderNum 25 the text is 今日下单25人 (length 7), so the span runs from 4 to 6 and
            // colours only the digits, leaving the trailing character plain.
            setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        R.color.ssx_flash_count_down
                    )
                ), length - bean.orderNum.toString().length - 1, length - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        findViewById<TextView>(R.id.ssx_flash_order_count).text = builder

        val endTime = bean.endTime
        val currentTime = System.currentTimeMillis()
        // Any earlier timer is cancelled first, so repeated loads never leave two countdowns
        // running.
        timer?.cancel()
        timer = null
        // If endTime is already past, no timer is started, so no reload is triggered.
        if (endTime <= currentTime) return
        timer = object : CountDownTimer(endTime - currentTime, 1000) {
            override fun onFinish() {
                // Finishing reloads the data, which may start a new countdown from the end time in
                // the new response.
                fetchData()
            }

            override fun onTick(millisUntilFinished: Long) {
                val diff = millisUntilFinished
                // Days are folded into the hour field: for 93,784,000 ms left, day is 1, hour 2,
                // min 3 and s 4, so the display reads 26, 03 and 04.
                val day = diff / (24 * 60 * 60 * 1000)
                val hour = diff / (60 * 60 * 1000) - day * 24
                val min = diff / (60 * 1000) - day * 24 * 60 - hour * 60
                val s =
                    (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60
                            - min * 60)
                val hourStr = if (day * 24 + hour < 10) "0" + (day * 24 + hour) else ((day * 24 + hour).toString())
                val minStr = if (min < 10) "0$min" else min.toString()
                val secStr = if (s < 10) "0$s" else s.toString()

                findViewById<TextView>(R.id.ssx_flash_count_down_hour)?.text = hourStr
                findViewById<TextView>(R.id.ssx_flash_count_down_min)?.text = minStr
                findViewById<TextView>(R.id.ssx_flash_count_down_second)?.text = secStr
            }
        }.apply { start() }
    }

    fun isFlashSaleAvailable(): Boolean {
        val cfgValue = OnlineConfigAgent.getInstance().getConfigParams(context, "MALL_OPEN_STATUS")
        // A missing or empty config value counts as open, as does 1; any other value closes the
        // sale.
        visible2User = cfgValue.isNullOrEmpty() || cfgValue == "1"
        return visible2User
    }

    override fun onClick(v: View) {
        // Every listened view triggers the same jump; clicks from other ids fall through.
        when (v.id) {
            R.id.ssx_flash_label
            , R.id.ssx_flash_count_down_hour
            , R.id.ssx_flash_count_down_min
            , R.id.ssx_flash_count_down_second
            , R.id.ssx_flash_order_count -> {
                jumpFlashHome()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (timerStoppedOnDetach) {
            timerStoppedOnDetach = false
            fetchData()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears this container and stops the timer; data is reloaded when attached again.
        timerStoppedOnDetach = timer != null
        timer?.cancel()
        timer = null
        compositeDisposable.dispose()
    }

    fun refresh() {
        // Uses the cached switch rather than re-reading the config, and unlike fetchData it never
        // hides the panel when the switch is off.
        if (visible2User) {
            adapterData()
        }
    }

}
