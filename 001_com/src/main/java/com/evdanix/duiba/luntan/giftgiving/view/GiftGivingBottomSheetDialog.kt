/*
 * A bottom-sheet dialog for rewarding topic mTopicId with a gift. The init block sends two
 * requests: the goods list, which fills the ViewPager through GiftPagerAdapter, and the user's
 * integral, which is stored in userCurrentMoney and shown on screen. The chosen gift is passed
 * through the companion field SELECTED_GIFT, which GiftPagerAdapter item clicks write and the
 * reward button reads. The reward button checks the network, the balance and the selection before
 * it calls rewardsTopic. A successful reward posts GiftGivingSuccessEvent on EventBus and
 * dismisses the dialog, and dismissal clears the selection and all pending subscriptions.
 */
package com.evdanix.duiba.luntan.giftgiving.view

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GiftGivingSuccessEvent
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.mars.xlog.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import unnamed.GiftGivingModuleImp
import unnamed.GiftGivingApi
import unnamed.OnViewClickListener
import unnamed.ViewClickHelper

/**
 * iscancleble is read once in init to set cancel-on-touch-outside. closedialog is the outward
 * close callback, and it is invoked on the close icon, on a goods-list failure, on a successful
 * reward and from the dismiss listener.
 */
class GiftGivingBottomSheetDialog(
    mCoxtext: Context,
    val mTopicId: Long,
    var iscancleble: Boolean = true,
    var closedialog: (() -> Unit)? = null
) : BottomSheetDialog(mCoxtext), DialogInterface.OnDismissListener {

    companion object {
        /**
         * 用来记录用户选中的某一款的 商品（礼物），用于打赏。
         */
        var SELECTED_GIFT: GoodsDetail? = null
    }

    /**
     * Holds the subscriptions of all three requests. clear() on dismiss disposes them and leaves
     * the composite usable.
     */
    var mDisposables = CompositeDisposable()

    val mIGiftGivingModule: GiftGivingApi = GiftGivingModuleImp()

    /**
     * The value -1 means the balance has not been loaded. It stays -1 if the integral request
     * fails or returns null, and the click handler treats any value <= -1 as "not fetched yet".
     */
    var userCurrentMoney = -1

    init {
        setCanceledOnTouchOutside(iscancleble)
        setContentView(R.layout.lt_dialog_gift_giving)
        // Dismissal by any route goes through this lambda, so the shared selection and in-flight
        // requests never outlive the dialog.
        setOnDismissListener {
            SELECTED_GIFT = null
            mDisposables.clear()
            closedialog?.invoke()
        }
        // This handler calls closedialog directly, and dismiss() then reaches the dismiss
        // listener, which calls closedialog again.
        findViewById<IconFontTextView>(R.id.lt_dialog_gift_giving_close_itv)!!
            .setOnClickListener {
                closedialog?.invoke()
                this@GiftGivingBottomSheetDialog.dismiss()
            }

        set_lt_dialog_gift_giving_bt_tv_clickListenner()

        // The request passes HttpServer.NO_PAGING_IS_REQUIRED_SIZE as the page size. Its callbacks
        // register their Disposable in mDisposables.
        mIGiftGivingModule.getGoodsListWithGoodsType(UserHelper.USERID.toLong(), 1, 0, HttpServer.NO_PAGING_IS_REQUIRED_SIZE, object : OnHttpResponseListenner2<List<GoodsDetail>> {
            override fun onFailure(data: List<GoodsDetail>?, throwable: Throwable) {
                // Without gifts there is nothing to reward, so the dialog closes. The toast picks
                // the "cannot give" message when a network is present and the network error
                // message otherwise.
                DuiaToastUtil.show(context, if (NetWorkUtils.hasNetWorkConection(context)) context.getString(R.string.lt_gift_giving_no_can_giving) else context.getString(R.string.net_error))
                closedialog?.invoke()
                dismiss()
            }

            override fun onSuccsess(data: List<GoodsDetail>?) {
                // If data is null, the adapter gets a null list, reports zero pages and shows an
                // empty pager.
                findViewById<ViewPager>(R.id.lt_dialog_gift_giving_vp)!!.adapter = GiftPagerAdapter(context, data?.toMutableList())
            }

            override fun onSubscribe(disposable: Disposable) {
                mDisposables.add(disposable)
            }
        })
        mIGiftGivingModule.getUserIntegral(UserHelper.USERID.toLong(), object : OnHttpResponseListenner2<UserIntegral> {
            override fun onFailure(data: UserIntegral?, throwable: Throwable) {
                // Only the label shows "-1". userCurrentMoney keeps its -1 sentinel, so a later
                // click shows the "integral fetch failed, retry" toast.
                findViewById<TextView>(R.id.lt_dialog_gift_giving_integral_tv)!!.text = "-1"
            }

            override fun onSuccsess(data: UserIntegral?) {
                data?.run {
                    userCurrentMoney = this.money
                    findViewById<TextView>(R.id.lt_dialog_gift_giving_integral_tv)!!.text = userCurrentMoney.toString()
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                mDisposables.add(disposable)
            }
        })
    }

    /**
     * [GiftGivingBottomSheetDialog] 中 【打赏】 Button 对象 的监听处理。
     */
    private fun set_lt_dialog_gift_giving_bt_tv_clickListenner() {
        // The checks run in a fixed order: network, then balance not loaded, zero balance, no gift
        // selected and balance below the gift price. Only when all of them pass does the reward
        // request go out. For example, with a balance of 50, a gift costing 80 shows the
        // not-enough toast, while a gift costing 30 calls rewardsTopic.
        ViewClickHelper.clicks(findViewById<TextView>(R.id.lt_dialog_gift_giving_bt_tv)!!, object : OnViewClickListener {
            override fun click(v: View) {
                if (!NetWorkUtils.hasNetWorkConection(context)) {
                    DuiaToastUtil.show(context, R.string.net_error)
                } else if (userCurrentMoney <= -1) {
                    Log.e(GiftGivingBottomSheetDialog::class.java.simpleName, " click lt_dialog_gift_giving_bt_tv ,用户积分为：$userCurrentMoney")
                    DuiaToastUtil.show(context, R.string.lt_gift_giving_get_integral_failure_please_wait_retry)
                } else if (userCurrentMoney == 0) {
                    Log.e(GiftGivingBottomSheetDialog::class.java.simpleName, " click lt_dialog_gift_giving_bt_tv ,用户积分为：0")
                    DuiaToastUtil.show(context, R.string.lt_gift_giving_not_enough_integral)
                } else if (null == SELECTED_GIFT) {
                    Log.e(GiftGivingBottomSheetDialog::class.java.simpleName, " click lt_dialog_gift_giving_bt_tv ,用户积分为：$userCurrentMoney , 当前未选中商品(礼物)")
                    DuiaToastUtil.show(context, R.string.lt_gift_giving_please_select)
                } else if (userCurrentMoney < SELECTED_GIFT!!.money) {
                    Log.e(GiftGivingBottomSheetDialog::class.java.simpleName, " click lt_dialog_gift_giving_bt_tv ,用户积分为：$userCurrentMoney , 选中商品(礼物)所需${SELECTED_GIFT!!.money}积分，所以不能购买")
                    DuiaToastUtil.show(context, R.string.lt_gift_giving_not_enough_integral)
                } else {
                    //  请求打赏接口，成功后发送 GiftGivingSuccessEvent 事件并关闭 dialog
                    mIGiftGivingModule.rewardsTopic(UserHelper.USERID.toLong(), mTopicId, SELECTED_GIFT?.id ?: 0L, object : OnHttpResponseListenner2<Int> {
                        override fun onFailure(data: Int?, throwable: Throwable) {
                            DuiaToastUtil.show(context, R.string.lt_gift_giving_failure)
                            set_lt_dialog_gift_giving_bt_tv_clickListenner()    //  重置 button 点击监听事件.
                        }

                        override fun onSuccsess(data: Int?) {
                            // The event is posted before the dismiss, so subscribers hear of the
                            // reward even though the dialog then closes.
                            EventBus.getDefault().post(GiftGivingSuccessEvent())
                            DuiaToastUtil.show(context, R.string.lt_gift_giving_success)
                            // Removing the listener keeps a further tap from sending a second
                            // reward before the dialog is gone.
                            findViewById<TextView>(R.id.lt_dialog_gift_giving_bt_tv)!!.setOnClickListener(null)
                            Log.e(GiftGivingBottomSheetDialog::class.java.simpleName, " 打赏成功 ")
                            closedialog?.invoke()
                            this@GiftGivingBottomSheetDialog.dismiss()
                        }

                        override fun onSubscribe(disposable: Disposable) {
                            mDisposables.add(disposable)
                        }
                    })
                }
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface?) {
        closedialog?.invoke()
    }
}
