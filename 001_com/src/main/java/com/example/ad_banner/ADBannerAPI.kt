/*
 * Singleton entry point that builds banner fragments after running every registered rule over the
 * parameter object. setRules stores rules in order and replaces any earlier ones. applyRules lets
 * each rule attach to the same ADBannerParam in turn, so later rules see earlier changes. The
 * position-based factories build a param with id -1 and go through the same rule path. The
 * singleton also holds an application-level click listener that the fragment uses as its last
 * fallback.
 */
package com.example.ad_banner

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import unnamed.AdClickListener
import unnamed.BannerAttachable
import unnamed.PageDefaults

/**
 * 简化ADBanner的调用
 * 创建ADBannerFragment之前自动根据规则修改 ADBannerParam
 */
class ADBannerAPI private constructor(){
    companion object {
        @JvmStatic
        val Instance: ADBannerAPI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ADBannerAPI() }

        /**
         * 使用API来获得广告栏对象来统一管理规则
         */
        fun getADBannerFragment(param: ADBannerParam): Fragment =  Instance.applyRules(param).run{ADBannerFragment.newInstance(param)}

        /**
         * Kept for callers needing the concrete type; the cast holds because the param overload
         * returns ADBannerFragment.newInstance.
         */
        @Deprecated(replaceWith = ReplaceWith("getADBannerFragment2"),message = "迁移至getADBannerFragment2")
        fun getADBannerFragment(position: Int,
                                //当前页面的位置
                                order: Int = -1,
                                //处于网络请求List的位置，为-1时显示全部
                                width: Int = -1,
                                //广告栏宽
                                height: Int = -1,
                                //广告栏高
                                @DrawableRes placeholderResId: Int = PageDefaults.DEFAULT_PLACEHOLDER //占位图
        ): ADBannerFragment {

            // Id is fixed to -1; a width or height of -1 means the fragment sets raw layout sizes
            // instead of a ratio.
            val adBannerParam= ADBannerParam(-1, position, order,width,height,placeholderResId)

            return getADBannerFragment(adBannerParam) as ADBannerFragment
        }


        /**
         * 使用API来获得广告栏对象来统一管理规则
         */
        fun getADBannerFragment2(position: Int,
                                //当前页面的位置
                                 order: Int = -1,
                                //处于网络请求List的位置，为-1时显示全部
                                 width: Int = -1,
                                //广告栏宽
                                 height: Int = -1,
                                //广告栏高
                                 @DrawableRes placeholderResId: Int = PageDefaults.DEFAULT_PLACEHOLDER //占位图
        ): Fragment {
            val adBannerParam=ADBannerParam(-1, position, order,width,height,placeholderResId)
            return getADBannerFragment(adBannerParam)
        }
    }
    //负责处理ADBanner点击事件，Application级事件，在Fragment和Activity无法处理时调用
    var adClickListener: AdClickListener? = null
    /**
     * Ordered list that applyRules walks front to back.
     */
    private val rules = ArrayList<BannerAttachable>()

    /**
     * Clears before adding, so passing an empty list removes all rules.
     */
    fun setRules(rules: List<BannerAttachable>){
        this.rules.clear()
        this.rules.addAll(rules)
    }

    //依次对params应用这些规则
    internal fun applyRules(adBannerParam: ADBannerParam){
        // Rules change the param in place and nothing is returned, which is why the factory hands
        // the original param object to the fragment.
        rules.forEach { rule ->rule.attach(adBannerParam) }
    }

}
