/*
 * Shows a swipeable carousel of poster images inside a ConstraintLayout, set up from XML
 * attributes. The two- and three-argument constructors read the attributes and then inflate and
 * configure the inner banner; the one-argument constructor does neither, so the field defaults
 * stay. Posters arrive in one of two ways. fetchBannerDataD asks PosterManager for one position,
 * filters the result by login state and installs a fresh adapter. adapterBannerData copies a
 * supplied list into posterList. Each page is bound by PosterBannerHolder, which loads the image
 * with Glide and sends clicks to analytics and PosterManager, and the view hides itself when there
 * is nothing to show or the fetch fails.
 */
package com.evdanix.posters.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evdanix.posters.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.evdanix.posters.banner.indicator.BezierIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import unnamed.CommonUtils2
import unnamed.PicUrlHelper
import unnamed.UserInfoHelper

/**
 * Fixes the library's generic Banner to PosterBean items and this view's adapter, so the
 * findViewById calls below return a typed banner.
 */
private typealias Banner = com.youth.banner.Banner<PosterBean, PosterBannerView.PosterBannerAdapter>

/**
 * 广告条轮播
 */
class PosterBannerView : ConstraintLayout {

    private var indicatorGravity = 2//广告条指示器显示位置 0-左下角 1-中下部 2-右下角
    private var pageMargin = 20// 页间距
    private var umengEvent: String? = null//统计事件
    // Given in dp and converted to pixels in the holder; 0 or less means no rounded corners.
    private var radius = 0//圆角
    // Read only once, in initView, so changing it later has no effect.
    private var autoLoop = false//是否自动轮播

    // Filled only by adapterBannerData, which hands this same list object to its adapter and
    // reuses it on later calls.
    var posterList: MutableList<PosterBean>? = null
    var adapter: PosterBannerAdapter? =null



    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTypedArray(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initTypedArray(context, attrs)
        initView()
    }

    // Must run before initView, which reads pageMargin, autoLoop and indicatorGravity; each
    // default here matches the field's initial value.
    private fun initTypedArray(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PosterBannerView)
        umengEvent = array.getString(R.styleable.PosterBannerView_umeng_event)
        radius = array.getInt(R.styleable.PosterBannerView_rounding_radius, 0)
        pageMargin = array.getInt(R.styleable.PosterBannerView_page_margin, 20)
        autoLoop = array.getBoolean(R.styleable.PosterBannerView_auto_loop, false)
        indicatorGravity =
            array.getInt(R.styleable.PosterBannerView_poster_banner_indicator_gravity, 2)
    }

    // Fire-and-forget wrapper that drops the returned Disposable.
    @SuppressLint("CheckResult")
    fun fetchBannerData(
        displayArea: String = "0",
        position: Int = 0
    ) {
        fetchBannerDataD(displayArea, position)
    }

    /**
     * 获取广告条数据
     * @param displayArea 版块
     * @param position  广告位置
     */
    fun fetchBannerDataD(
        displayArea: String = "0",
        position: Int = 0
    ): Disposable {
        // Returns the subscription so a caller can cancel it, for example when the screen goes
        // away.
        return PosterManager
            .fetchPosterByPositionD(context, displayArea, position, Consumer {
                val posterBeans = it.resInfo
                if (posterBeans != null) {
                    for (posterBean in posterBeans) {
                        // Overwrites each poster's position with the requested one before
                        // filtering.
                        posterBean.position = position
                    }
                    var newList: List<PosterBean>? = null
                    // When logged in, posters with loginStatus 1 are dropped; when logged out,
                    // those with 2 are dropped; every other value is kept. Example: statuses
                    // [0,1,2] while logged in become [0,2].
                    if (UserInfoHelper.isLogin()) {
                        newList = posterBeans.filter { bean ->  bean.loginStatus != 1}
                    } else if (!UserInfoHelper.isLogin()) {
                        newList = posterBeans.filter { bean ->   bean.loginStatus != 2 }
                    }
                    // Only a non-empty result shows the view, with an adapter that copies
                    // umengEvent as it is at this moment; a null resInfo or an empty filtered list
                    // falls through to hideBannerView.
                    if (newList != null && newList.isNotEmpty()) {
                        visibility = View.VISIBLE
                        val adapter = PosterBannerAdapter(newList, context, radius, umengEvent)
                        findViewById<Banner>(R.id.poster_banner_view)?.setAdapter(adapter)
                        return@Consumer
                    }
                }
                hideBannerView()
            }, Consumer {
                // A failed fetch hides the view the same way an empty result does.
                it.printStackTrace()
                visibility = View.GONE
            })
    }


    private fun initView() {
        View.inflate(context, R.layout.poster_layout_banner_view, this)
        findViewById<Banner>(R.id.poster_banner_view).let {
            it.setIndicator(BezierIndicator(context))//指示器
            it.setBannerGalleryEffect(0,0,pageMargin,0.8f)
            it.addPageTransformer(AlphaPageTransformer())
            it.isAutoLoop(autoLoop)
            it.setIndicatorGravity(indicatorGravity)
            val dp38 = CommonUtils2.dip2px(38f)
            val dp10 = CommonUtils2.dip2px(10f)
            // Gravity 0 puts the indicator 38dp from the left, 1 gives it only a bottom margin, 2
            // puts it 38dp from the right, all 10dp above the bottom; any other value keeps the
            // library's default margins.
            when (indicatorGravity) {
                0 -> it.setIndicatorMargins(IndicatorConfig.Margins(dp38, 0, 0, dp10))
                1 -> it.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, dp10))
                2 -> it.setIndicatorMargins(IndicatorConfig.Margins(0, 0, dp38, dp10))
                else -> {}
            }
        }
    }

    // Uses an adapter without umengEvent, so clicks on pages shown this way send no analytics
    // event. An empty input briefly sets the view visible and then hides it.
    fun adapterBannerData(posterBannerList: List<PosterBean>) {
        if (posterList == null) {
            posterList = arrayListOf()
        }
        posterList?.let {
            it.clear()
            it.addAll(posterBannerList)
            visibility = View.VISIBLE
            // Only this path stores the adapter field; the fetch path uses a local adapter and
            // leaves the field as it was.
            adapter = PosterBannerAdapter(it, context,radius)
            findViewById<Banner>(R.id.poster_banner_view)?.setAdapter(adapter)
            if (it.size == 0){
                visibility = View.GONE
            }
        }

    }

    private fun hideBannerView() {
        visibility = View.GONE
    }

    /**
     * 设置广告条滚动位置
     */
    fun setCurrentItem(indexOf: Int) {
        findViewById<Banner>(R.id.poster_banner_view).setCurrentItem(indexOf)
    }

    // Affects only adapters created later, since each adapter copies the value when it is
    // constructed.
    fun setUmengEvent(umengEvent: String?) {
        this.umengEvent = umengEvent
    }


    // Passes the same radius and umengEvent to every holder each time a page is bound.
    class PosterBannerAdapter(list: List<PosterBean>?,
                              private val context: Context,
                              private val radius: Int,
                              private var umengEvent: String? = null
    )
        : BannerAdapter<PosterBean, PosterBannerHolder>(list) {


        override fun onBindView(
            holder: PosterBannerHolder?,
            data: PosterBean?,
            position: Int,
            size: Int
        ) {
            holder?.update(data, radius, position, umengEvent)
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): PosterBannerHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val itemView = LayoutInflater.from(context).inflate(R.layout.poster_layout_banner_item, parent, false)
            return PosterBannerHolder(itemView)
        }

    }

    /**
     * banner Holder
     */
    class PosterBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView
        private val density: Float
        init {
            imageView = itemView.findViewById<ImageView>(R.id.iv_banner_item)
            density = itemView.context.resources.displayMetrics.density // 获取屏幕密度
        }

        /**
         * The image URL goes through PicUrlHelper first, and Glide's memory cache and automatic
         * disk cache stay on.
         */
        fun update(poster: PosterBean?, radius: Int, position: Int, umengEvent: String?) {
            val image = Glide.with(itemView.context).load(PicUrlHelper.getPicUrl(poster?.imgUrl))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            // With a radius of 8, the image is center-cropped and then rounded by dip2px(8f)
            // pixels.
            if (radius > 0) {
                image.apply(
                    RequestOptions().transform(CenterCrop(), RoundedCorners(CommonUtils2.dip2px(radius.toFloat())))
                )
            }
            image.into(imageView)

            // A new listener is set on every bind, so a click always uses the poster and event
            // from the latest binding. The analytics event fires first, then statistics and click
            // handling run only for a non-null poster.
            imageView.setOnClickListener {
                if (umengEvent != null) {
                    Log.i("PosterBannerView","广告位友盟事件：$umengEvent")
                    MobclickAgent.onEvent(itemView.context, umengEvent)
                }
                if (poster != null) {
                    bannerStatistics(poster, itemView.context)
                    PosterManager.handlerPosterClick(itemView.context,poster)
                }
            }
        }

        /**
         * Reports the poster's id to PosterManager together with the fixed code 2.
         */
        private fun bannerStatistics(posterBean: PosterBean, context: Context) {
            PosterManager
                .posterPositionStatistics(context, posterBean.id, 2)

        }
    }
}
