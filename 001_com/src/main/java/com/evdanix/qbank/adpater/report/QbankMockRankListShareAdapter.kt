/*
 * Binds each ranking entry to one row of a rank list for sharing: rank number, round-cropped
 * avatar, nickname, elapsed time, score, a marker for the signed-in user and an optional level
 * badge. BaseQuickAdapter calls convert for each row it binds. Both visibility toggles are set on
 * every branch, so a recycled row never keeps a previous row's marker or badge.
 */
package com.evdanix.qbank.adpater.report

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.MockRankBean
import unnamed.AppInfo
import unnamed.NumberFormatUtils
import unnamed.QbankTimeUtils
import unnamed.UrlUtils
import unnamed.QbankUserInfo

class QbankMockRankListShareAdapter: BaseQuickAdapter<MockRankBean.AllRankingBean, BaseViewHolder>(R.layout.nqbank_item_moke_rank_list_share){

    override fun convert(helper: BaseViewHolder, item: MockRankBean.AllRankingBean) {
        // A literal "0" is prepended to the ranking, so ranking 3 shows "03" and ranking 12 shows
        // "012".
        helper.setText(R.id.tv_rank,"0"+item.ranking)
        RequestOptions.bitmapTransform(CircleCrop())
        val ivHead = helper.getView<ImageView>(R.id.iv_head)!!
        // The avatar uses a placeholder while loading and is circle-cropped, and the disk cache is
        // skipped, so a later bind of the same URL cannot come from disk.
        Glide.with(mContext).load(UrlUtils.getPicUrl(item.headUrl))
            .placeholder(R.drawable.nqbank_mock_share_def_head_pic)
            .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
            .apply(RequestOptions.bitmapTransform(CircleCrop())) //通过RequestOptions扩展功能,可以替换 .bitmapTransform(new CircleCrop())
            .into(ivHead)
        helper.setText(R.id.tv_nickname,item.userName)
        // QbankTimeUtils.parseToMS turns totalTime into the display string, which is shown
        // unchanged.
        val timeUseStr = QbankTimeUtils.parseToMS(item.totalTime)
        helper.setText(R.id.tv_time,timeUseStr)
        // doubleTrans formats the score, and the unit character 分 is appended after it.
        helper.setText(R.id.tv_grade,NumberFormatUtils.doubleTrans(item.score)+"分")
        val ivLocation = helper.getView<ImageView>(R.id.iv_location)!!
        // The location marker appears only on the row whose userId matches the signed-in user from
        // QbankUserInfo.
        if (item.userId == QbankUserInfo.userId) {
            ivLocation.visibility = View.VISIBLE
        } else {
            ivLocation.visibility = View.GONE
        }

        //用户等级标识
        val ivVipTag = helper.getView<View>(R.id.iv_vip_tag) as ImageView
        val levelIcon = UrlUtils.getPicUrl(item.levelIcon)
        // The badge shows only when appType is 1 and getPicUrl returned a non-null URL; in every
        // other case it is GONE.
        if (AppInfo.appType == 1 && levelIcon != null) {
            Glide.with(mContext).load(levelIcon).into(ivVipTag)
            ivVipTag.visibility = View.VISIBLE
        } else {
            ivVipTag.visibility = View.GONE
        }
    }
}
