/*
 * Fragment showing an advertising carousel whose settings arrive as a serialized ADBannerParam
 * under the "PARAM_KEY" bundle entry. onCreateView inflates the layout and restores the param,
 * with saved state taking precedence over arguments. onActivityCreated then sizes and wires the
 * Banner before requesting ads, since the request result needs both. The response is filtered by
 * order and trimmed by limits, then loaded into the shared banners list that click handling
 * indexes into. Visibility changes are reported to an OnADStateListener host, and clicks are
 * recorded, given CRM params and offered to the parent fragment, the activity, then the
 * application listener.
 */
package com.example.ad_banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.ad_banner.widget.banner.Banner
import com.example.welcome_banner.ApiClient
import com.example.welcome_banner.R
import com.tencent.mars.xlog.Log
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.AdClickEvent
import unnamed.AdClickListener
import unnamed.AdCrmParamsCallback
import unnamed.BannerClickListener
import unnamed.MemberInfoFacade
import unnamed.PageDefaults
import unnamed.UserInfoHelper

/**
 * 使用参考
 * 创建广告栏
 * ADBannerFragment.newInstance(position = ConstantValues.videoList,
 * order = 0,
 * height = 768,
 * width = 1136
 * )
 *
 * */
class ADBannerFragment : RxFragment() {
    private val TAG = "ADBannerFragment"
    private lateinit var inflateView: View
    private lateinit var context: Context
    private lateinit var banner: Banner
    /**
     * Default used only when neither saved state nor arguments hold an ADBannerParam.
     */
    private var adBannerParam = ADBannerParam(-1, 0)
    /**
     * Ads currently shown, in carousel order; clickBanner indexes it by carousel position, so it
     * must change together with setImages.
     */
    private val banners: MutableList<ADBanner> = mutableListOf()

    companion object {
        /**
         * 开发者建议使用ADBannerAPI来构造
         */
        @Deprecated(message = "模块使用者建议使用ADBannerAPI来构造")
        fun newInstance(position: Int,
                        //位置
                        order: Int = -1,
                        //处于网络请求List的位置，为-1时显示全部
                        width: Int = -1,
                        //广告栏宽
                        height: Int = -1,
                        //广告栏高
                        @DrawableRes placeholderResId: Int = PageDefaults.DEFAULT_PLACEHOLDER //占位图
        ) = newInstance(ADBannerParam(id = -1,
                position = position,
                order = order,
                width = width,
                height = height,
                placeholderResId = placeholderResId))

        /**
         * 使用参数列表创建实例
         */
        internal fun newInstance(adBannerParam: ADBannerParam): ADBannerFragment {
            val fragment = ADBannerFragment()
            val args = Bundle()
            // Key must match the one read in onCreateView and written in onSaveInstanceState.
            args.putSerializable("PARAM_KEY", adBannerParam)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * initView must run before start because the request result calls loadData on the configured
     * banner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored for ApiClient calls and the host lookups below; this field shadows Fragment's
        // getContext.
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateView = inflater.inflate(R.layout.cet_a_b_fragment_ad_banner, container, false)
        banner = inflateView.findViewById(R.id.ab_banner) as Banner
        //恢复参数
        val bundle = savedInstanceState ?: arguments
        // After recreation the saved param is used; otherwise the creation arguments, and a
        // missing or foreign value leaves the default.
        bundle?.let {
            if (bundle.getSerializable("PARAM_KEY") is ADBannerParam) {
                adBannerParam = bundle.getSerializable("PARAM_KEY") as ADBannerParam
            }
        }
        return inflateView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key so onCreateView can restore it after recreation.
        outState.putSerializable("PARAM_KEY", adBannerParam)
    }

    private fun clickRecord(adID: Long) {
        // Click report with empty success and error handlers, so its result is ignored; it is not
        // bound to the lifecycle.
        ApiClient.getParamHttp(context).clickAD(adID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
    }

    private fun clickBanner(position: Int) {
        // Ignores an index outside the current list; for example, position 3 with 3 ads returns
        // without recording.
        if (position >= banners.size)
            return
        val adClickEvent = AdClickEvent(adBanner = banners[position])
        clickRecord(adClickEvent.adBanner.id)

        // CRM params are added before dispatch, so every listener sees the enriched event.
        val crmParamsSetter = getCrmParamsSetter()
        crmParamsSetter?.addCrmParamsToData(adClickEvent = adClickEvent)

        dispatchADClickEvent(adClickEvent)
    }

    private fun dispatchADClickEvent(adClickEvent: AdClickEvent) {
        val listeners = mutableListOf<AdClickListener>()
        getFragmentOnADClickEventImpl()?.let { listeners.add(it) }
        getActivityOnADClickEventImpl()?.let { listeners.add(it) }
        getApplicationOnADClickEventImpl()?.let { listeners.add(it) }
        //依次分发，直到有监听者处理该事件
        listeners.any {
            it.onADClick(adClickEvent)
        }


    }

    private fun getCrmParamsSetter(): AdCrmParamsCallback? {

        // The host context is checked before the parent fragment, so a host implementing the
        // interface wins.
        this.context.let { context ->
            (context as? AdCrmParamsCallback)?.run { return this }
        }
        this.parentFragment?.let { fragment ->
            (fragment as? AdCrmParamsCallback)?.run { return this }
        }
        return null
    }

    private fun getFragmentOnADClickEventImpl(): AdClickListener? {
        this.parentFragment?.let { fragment ->
            (fragment as? AdClickListener)?.run { return this }
        }
        return null
    }

    private fun getApplicationOnADClickEventImpl(): AdClickListener? {
        // Null when no listener was assigned on the ADBannerAPI singleton.
        return ADBannerAPI.Instance.adClickListener
    }

    private fun getActivityOnADClickEventImpl(): AdClickListener? {
        this.context.let { context ->
            (context as? AdClickListener)?.run { return this }
        }
        return null
    }

    /**
     * Same lookup order as getCrmParamsSetter; the result receives every show and hide
     * notification.
     */
    private fun getParentViewControl(): OnADStateListener? {
        this.context.let { context ->
            (context as? OnADStateListener)?.run { return this }
        }
        this.parentFragment?.let { fragment ->
            (fragment as? OnADStateListener)?.run { return this }
        }
        return null
    }

    /**
     * 广告栏初始化
     */
    private fun initView() {
        val loader: ADBannerImageLoader
        // The cast requires the Banner to sit inside a ConstraintLayout in the inflated layout.
        val layoutParams = banner.layoutParams as ConstraintLayout.LayoutParams
        //如果可以找到Param的宽高，就使用比例值，否则强制将View设置为需要的大小
        if (adBannerParam.width > 0 && adBannerParam.height > 0) {
            //如果Param中有高宽属性，就使用比例配置
            layoutParams.dimensionRatio = "${adBannerParam.width}:${adBannerParam.height}"
            // The ratio also goes to the loader; for example, 1136x768 gives dimensionRatio
            // "1136:768" and 1136f/768 ≈ 1.479.
            loader = ADBannerImageLoader(adBannerParam.width.toFloat() / adBannerParam.height, adBannerParam.placeholderResId)
        } else {
            // If either side is not positive, the raw values are applied, and the default -1
            // equals MATCH_PARENT; the loader gets -1f instead of a ratio.
            layoutParams.width = adBannerParam.width
            layoutParams.height = adBannerParam.height
            loader = ADBannerImageLoader(-1f, adBannerParam.placeholderResId)
        }
        //设置indicator私有属性
        banner.setIndicatorRes(adBannerParam.indicatorDrawableSelected, adBannerParam.indicatorDrawableUnselected)
        // Setting the params back makes the view lay out again with the new size or ratio.
        banner.layoutParams = layoutParams

        banner.setImageLoader(loader)
                .setBannerStyle(1)
        // Clicks arrive with the item's index in the list given to setImages.
        banner.setOnBannerListener(object : BannerClickListener {
            override fun OnBannerClick(position: Int) {
                clickBanner(position)
            }
        })
    }

    /**
     * 对广告栏进行模型数据更新
     * */
    private fun loadData(data: List<ADBanner>?) {
        // Both a null and an empty list hide the banner; the return only passes through Unit.
        return if (data == null || data.isEmpty()) {
            hideView()
        } else {
            var list = data.toMutableList()
            // limits caps the count; for example, limits 3 with 5 ads keeps the first 3, and
            // limits at or above the size keeps all.
            if (adBannerParam.limits < list.size)
                list = list.subList(0, adBannerParam.limits)
            showView()
            // Replaced before setImages so clickBanner indexes match what the carousel shows.
            banners.clear()
            banners.addAll(list)
            banner.run {
                setImages(list)
                start()
                startAutoPlay()
            }
        }
    }
    /**
     * 广告栏显示
     */
    private fun showView() {
        banner.visibility = View.VISIBLE
        // The host is notified on every call, including repeated shows.
        getParentViewControl()?.onADShow()
    }

    /**
     * 广告隐藏
     */
    private fun hideView() {
        // GONE removes the banner from layout so it takes no space.
        banner.visibility = View.GONE
        getParentViewControl()?.onADHide()
    }

    /**
     * 广告栏数据请求
     */
    private fun start() {
        //请求广告栏数据
        val skuid = MemberInfoFacade.getSkuId(context).toInt()
        // The flag sent with the request is 2 when isSkuVip accepts the sku id, and 1 otherwise.
        val ifVip = if (UserInfoHelper.isSkuVip(skuid.toLong())) 2 else 1

        // bindToLifecycle ends the request at the matching lifecycle event; results are handled on
        // the main thread.
        ApiClient.getParamHttp(context).getADBanner(skuid, adBannerParam.position, ifVip)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { modle ->
                    if (modle == null) {
                        // A null model hides the banner instead of leaving an empty carousel.
                        Log.d(TAG, "ADBanner : 网络请求数据为空")
                        hideView()
                        return@Consumer
                    }
                    val resInfo = modle.resInfo
                    if (resInfo == null || resInfo.isEmpty()) {
                        Log.d(TAG, "ADBanner : 网络请求列表为空")
                        hideView()
                        return@Consumer
                    }
                    //order为小于等于0时显示全部广告，广告数量使用limits限制
                    if (adBannerParam.order <= 0) {
                        Log.d(TAG, "ADBanner : 请求到广告数据显示广告\n${ modle.resInfo.toString()}")
                        // loadData still applies limits to the whole list.
                        loadData(resInfo)
                        return@Consumer
                    }
                    //order大于0时显示指定Order的广告
                    for (banner in resInfo) {
                        // First match wins; for example, order 2 over entries with orders 1, 2, 2
                        // shows only the first order-2 entry, and no match falls through to
                        // hideView.
                        if (banner.order == adBannerParam.order) {
                            // The loop variable shadows the banner view field; loadData still uses
                            // the field.
                            loadData(arrayListOf(banner))
                            return@Consumer
                        }
                    }
                    Log.d(TAG, "ADBanner : 没有找到position = ${ adBannerParam.position} order = ${ adBannerParam.order} 的广告")
                    hideView()
                }, Consumer { throwable ->
                    hideView()
                    // Any request or parsing error also hides the banner before it is logged.
                    Log.e(TAG, "ADBanner Net onError : ${ throwable.message}")
                })
    }

}
