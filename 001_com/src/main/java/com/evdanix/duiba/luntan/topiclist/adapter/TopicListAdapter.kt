/*
 * Binds forum topic rows of several layouts into a RecyclerView and handles their clicks, likes,
 * votes, ad taps and bookmark removal. convert casts every item to TopicPublic and fills the
 * shared user badge. It then takes either the top-three branch or the common branch, and the
 * common branch's tail is chosen by the holder's item view type. Taps are handled by nested
 * listener classes that hold the adapter and call back into setPraiseClickListenner,
 * getIForumListRVView and the vote methods. Like requests go through mTopicListModuleImp, and
 * their disposables go to the UseWhereConfig passed in. The init block registers one layout per
 * item type and listens on RxBus2 for vote results, which it writes into the matching TopicGeneral
 * before refreshing that row.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiabang.webivew.promotion.PromotionWebviewActivity
import com.evdanix.duiba.base_core.click.OnItemClickListenerNoDouble
import com.evdanix.duiba.base_core.divider.SpacesGridLayoutManagerItemDecoration
import com.evdanix.duiba.base_core.divider.SpacesItemDecoration
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.util.TimeUtil
import com.evdanix.duiba.duiabang_core.ShowBigImage.ShowImageArrayActivity
import com.evdanix.duiba.duiabang_core.view.ActionSheetDialog
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.ui.activity.OtherPersionPageActivity
import com.evdanix.duiba.luntan.topiclist.ui.activity.WebActivity
import com.evdanix.duiba.luntan.view.VoteView
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import pay.freelogin.WapJumpUtils
import unnamed.DateTimeUtils
import unnamed.DisposableManager
import unnamed.ForumTopicListRepository
import unnamed.LoginDialogHelper
import unnamed.NumberFormatUtil
import unnamed.OnViewClickListener
import unnamed.RxBus2
import unnamed.TopicDetailModule
import unnamed.TopicDetailModuleImpl
import unnamed.UseWhereConfig
import unnamed.UserInfoHelper
import unnamed.ViewClickHelper

/**
 * Takes the page's UseWhereConfig, which supplies the context, disposables, the no-data
 * placeholder and the useWhere value read in init, plus the initial item list handed to
 * BaseMultiItemQuickAdapter.
 */
class TopicListAdapter(
        private val iForumListRVView: UseWhereConfig,
        datas: List<MultiItemEntity>
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(datas) {

    /**
     * Shared request module that PraiseClickListener uses for both praiseTopic and
     * praiseTopicSpecial calls.
     */
    val mTopicListModuleImp: TopicDetailModule = TopicDetailModuleImpl()

    /**
     * Passed to TopicSpecial.getDianTaiFileSize when binding TOPOC_ITEM_TYPE_DIANTAI rows.
     */
    val mTimeUtil = TimeUtil()
    var model = ForumTopicListRepository()

    /**
     * Set once in init; when true, common rows show the cancel-bookmark button instead of the
     * plain right-hand text.
     */
    var mIsCollect = false
    /**
     * Read on the first convert call and reused to size ad banners; 0 means it has not been
     * measured yet.
     */
    private var screenWidth = 0//屏幕宽度

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, mul_bean: MultiItemEntity?) {
        Log.d("TopicListAdapter", "convert  = ${helper.adapterPosition}")
        if (screenWidth == 0) {
            screenWidth = ScreenUtil.getScreenWidth(mContext)
        }
        // Every item bound here must be a TopicPublic subclass; any other MultiItemEntity makes
        // this cast throw.
        val bean = mul_bean as TopicPublic
        val user = bean.user

        //1.公共数据
        if (user != null) {
            // The level badge is shown only when levelIcon is non-empty and set to GONE otherwise,
            // so a reused holder does not keep an older badge.
            val lt_item_topic_list_user_vip_sdv = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_user_vip_sdv)
            if (!TextUtils.isEmpty(user.levelIcon)) {
                lt_item_topic_list_user_vip_sdv?.visibility = View.VISIBLE
                lt_item_topic_list_user_vip_sdv?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(user.levelIcon))
            } else {
                lt_item_topic_list_user_vip_sdv?.visibility = View.GONE
            }
        }

        //设置非top3帖子以外的数据
        if (mul_bean is TopicGeneralTop3) {
            val lt_item_topic_list_topic_title_tv = helper.getView<TextView>(R.id.lt_item_topic_list_topic_title_tv)
            val lt_item_topic_list_home_page_top3_sdv = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_home_page_top3_sdv)
            val lt_item_topic_list_home_page_top3_jia_jing_tv = helper.getView<TextView>(R.id.lt_item_topic_list_home_page_top3_jia_jing_tv)
            val lt_item_topic_list_send_topic_data_tv = helper.getView<TextView>(R.id.lt_item_topic_list_send_topic_data_tv)
            val lt_item_topic_list_home_page_top3_reply_num_tv = helper.getView<TextView>(R.id.lt_item_topic_list_home_page_top3_reply_num_tv)

            lt_item_topic_list_topic_title_tv?.text = bean.title
            var topicCoverUrl = ""
            if (bean.imgs != null && bean.imgs!!.size > 0) {
                topicCoverUrl = bean.imgs!![0]
            }
            if (TextUtils.isEmpty(topicCoverUrl)) {
                lt_item_topic_list_home_page_top3_sdv?.setImageURI(android.net.Uri.parse("res:///" + R.drawable.lt_topic_list_top3_no_img))
            } else {
                lt_item_topic_list_home_page_top3_sdv?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicCoverUrl))
            }
            val isHightLight = mul_bean.isHightLight
            // GONE rather than INVISIBLE, so the badge takes no space when the topic is not
            // highlighted.
            lt_item_topic_list_home_page_top3_jia_jing_tv?.visibility = if (isHightLight) View.VISIBLE else View.GONE
            lt_item_topic_list_send_topic_data_tv?.text = bean.getDuiaTopicTime()
            lt_item_topic_list_home_page_top3_reply_num_tv?.text = NumberFormatUtil().formatNumberToW(bean.replyNum)

        } else {
            //设置非top3帖子的数据
            val lt_item_topic_list_header_img_sdv = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_header_img_sdv)
            val lt_item_topic_list_user_name_tv = helper.getView<TextView>(R.id.lt_item_topic_list_user_name_tv)
            val lt_item_topic_list_user_emblem_sdv = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_user_emblem_sdv)
            val lt_item_topic_list_user_right_tv = helper.getView<TextView>(R.id.lt_item_topic_list_user_right_tv)
            val lt_item_topic_list_send_topic_data_tv = helper.getView<TextView>(R.id.lt_item_topic_list_send_topic_data_tv)
            val lt_item_topic_list_topic_title_tv = helper.getView<TextView>(R.id.lt_item_topic_list_topic_title_tv)
            val lt_item_topic_list_topic_content_tv = helper.getView<TextView>(R.id.lt_item_topic_list_topic_content_tv)
            val lt_item_topic_list_common_layout = helper.getView<LinearLayout>(R.id.lt_item_topic_list_common_layout)

            val icon_url = bean.user?.picUrl
            lt_item_topic_list_header_img_sdv?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(icon_url))

            // Tapping the row body sends a logged-out user (USERID of 0 or less) to login through
            // a broadcast tagged r_plzc_bbsregister. Otherwise it opens the topic detail in
            // TO_REPLY mode with the cover URL.
            ViewClickHelper.clicks(lt_item_topic_list_common_layout, object : OnViewClickListener {
                override fun click(view: View) {
                    if (UserHelper.USERID <= 0) {//未登录
                        val loginHelper = LoginDialogHelper()
                        loginHelper.sendBroadOpenLoginActivity(mContext, "r_plzc_bbsregister")
                    } else {
                        TopicDetailActivity.open(
                                mContext,
                                bean.id,
                                bean.getTypeName(),
                                TopicDetailActivity.TO_REPLY,
                                bean.getTopicCoverUrl()
                        )
                    }
                }
            })

            // Avatar taps open the author's profile; UserClickListener does nothing when the topic
            // has no user.
            ViewClickHelper.clicks(lt_item_topic_list_header_img_sdv, UserClickListener(mul_bean, this))
            // Falls back to the user id when username is empty, and to -1 when there is no user at
            // all; for example, id 42 with a blank username shows "42".
            val name = if (TextUtils.isEmpty(user?.username)) (user?.id ?: -1L).toString() else user?.username
            lt_item_topic_list_user_name_tv?.text = name ?: ""

            val medalUrl = bean.user?.medal
            lt_item_topic_list_user_emblem_sdv?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(medalUrl))

            lt_item_topic_list_send_topic_data_tv?.text = bean.getDuiaTopicTime()

            lt_item_topic_list_topic_title_tv?.text = bean.title

            // Empty content hides the view and clears its text, so a reused holder shows nothing
            // stale.
            if (TextUtils.isEmpty(bean.content)) {
                lt_item_topic_list_topic_content_tv?.visibility = View.GONE
                lt_item_topic_list_topic_content_tv?.text = ""
            } else {
                // When beginDate is set, the text starts with the begin and end dates in
                // yyyy/MM/dd form joined by a dash, then three spaces, then the content. Without
                // beginDate, only the content is shown.
                val startStz = bean.beginDate?.let { DateTimeUtils.getDateTimeString(it, "yyyy/MM/dd") }
                val endStz = bean.endDate?.let { DateTimeUtils.getDateTimeString(it, "yyyy/MM/dd") }
                lt_item_topic_list_topic_content_tv?.visibility = View.VISIBLE
                if (startStz != null) {
                    lt_item_topic_list_topic_content_tv?.text = "$startStz-$endStz   ${bean.content}"
                } else {
                    lt_item_topic_list_topic_content_tv?.text = bean.content
                }
            }
            val lt_item_topic_list_read_num_tv = helper.getView<TextView>(R.id.lt_item_topic_list_read_num_tv)
            // A view count of zero or less shows a placeholder string instead of a number; the
            // reply count below follows the same rule.
            if (bean.viewNum > 0) {
                lt_item_topic_list_read_num_tv?.text = NumberFormatUtil().formatNumberToW(bean.viewNum)
            } else {
                lt_item_topic_list_read_num_tv?.text = mContext.getString(R.string.lt_list_read_text)
            }

            val lt_item_topic_list_common_num_tv = helper.getView<TextView>(R.id.lt_item_topic_list_common_num_tv)
            if (bean.replyNum > 0) {
                lt_item_topic_list_common_num_tv?.text = NumberFormatUtil().formatNumberToW(bean.replyNum)
            } else {
                lt_item_topic_list_common_num_tv?.text = mContext.getString(R.string.lt_list_comment_text)
            }

            if (mul_bean is TopicSpecial) {
                //我的收藏-》专题分类
                val lt_item_topic_list_public2_category_tv = helper.getView<TextView>(R.id.lt_item_topic_list_public2_category_tv)
                // Looks up the category label by type; a type missing from typeToNameMap sets null
                // text, which TextView shows as empty.
                lt_item_topic_list_public2_category_tv?.text = TopicSpecial.typeToNameMap[mul_bean.type] as CharSequence?

                //我的收藏-》专题分类图片
                val lt_item_topic_list_big_pic_sdv = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_big_pic_sdv)
                lt_item_topic_list_big_pic_sdv?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(bean.getTopicCoverUrl()))

                //收藏更多按钮
                if (mIsCollect) {
                    // In bookmark mode, the right-hand text becomes an 18sp cancel button that
                    // opens the cancel dialog for a special topic.
                    lt_item_topic_list_user_right_tv?.text = mContext.getString(R.string.lt_cancel_collect_bt)
                    lt_item_topic_list_user_right_tv?.textSize = 18f
                    // helper.adapterPosition is read when the button is tapped, not when the row
                    // is bound, so the position stays correct after earlier rows were removed.
                    lt_item_topic_list_user_right_tv?.setOnClickListener {
                        //进行编辑按钮
                        clickCollectListCancelBt(iForumListRVView, helper.adapterPosition, (mul_bean as TopicPublic).id, true)
                    }
                } else {
                    // Without bookmark mode, the right-hand text is blank at 12sp and any click
                    // handler is removed.
                    lt_item_topic_list_user_right_tv?.text = ""
                    lt_item_topic_list_user_right_tv?.textSize = 12f
                    lt_item_topic_list_user_right_tv?.setOnClickListener(null)
                }
            } else {
                if (mIsCollect) {
                    lt_item_topic_list_user_right_tv?.textSize = 18f
                    lt_item_topic_list_user_right_tv?.text = mContext.getString(R.string.lt_cancel_collect_bt)
                    lt_item_topic_list_user_right_tv?.setOnClickListener {
                        // Same cancel flow as for special topics but with isSpecialTopic false, so
                        // cancelCollectTopic is the request sent.
                        clickCollectListCancelBt(iForumListRVView, helper.adapterPosition, (mul_bean as TopicPublic).id, false)
                    }
                } else {
                    // Outside bookmark mode, a non-special item in the common layout is cast to
                    // TopicGeneral; any other TopicPublic subclass makes this cast throw.
                    val topicGeneral = mul_bean as TopicGeneral
                    lt_item_topic_list_user_right_tv?.textSize = 12f
                    if (topicGeneral.type == TopicGeneral.TOPIC_TYPE_QIU_ZHU) {
                        lt_item_topic_list_user_right_tv?.text = ""
                    } else {
                        lt_item_topic_list_user_right_tv?.text = ""
                    }
                }
            }

            //点赞
            when (helper.itemViewType) {
                // Like controls are bound only for TOPOC_ITEM_TYPE_OTHER, TOPOC_ITEM_TYPE_DIANTAI
                // and TOPOC_ITEM_TYPE_ZIXUN rows; TOPOC_ITEM_TYPE_HUODONG rows skip this block.
                TOPOC_ITEM_TYPE_OTHER, TOPOC_ITEM_TYPE_DIANTAI, TOPOC_ITEM_TYPE_ZIXUN -> {
                    val lt_item_topic_list_zan_layout = helper.getView<LinearLayout>(R.id.lt_item_topic_list_zan_layout)
                    val lt_item_topic_list_zan_num_tv = helper.getView<TextView>(R.id.lt_item_topic_list_zan_num_tv)
                    val lt_item_topic_list_zan_ictv = helper.getView<IconFontTextView>(R.id.lt_item_topic_list_zan_ictv)
                    // A new PraiseClickListener is attached on every bind, so the handler always
                    // refers to the entity this holder currently shows.
                    setPraiseClickListenner(mContext, lt_item_topic_list_zan_layout, lt_item_topic_list_zan_num_tv, lt_item_topic_list_zan_ictv, mul_bean)
                    if (mul_bean.upNum > 0) {
                        lt_item_topic_list_zan_num_tv?.text = NumberFormatUtil().formatNumberToW(mul_bean.upNum)
                    } else {
                        lt_item_topic_list_zan_num_tv?.text = mContext.getString(R.string.lt_list_click_zan_text)
                    }

                    //判断是否点赞
                    if (mul_bean.isPraise_2()) {
                        // A praised topic gets bang_color5 on both the count and the icon, and an
                        // unpraised one gets bang_color8. Both are set on every bind because
                        // holders are reused.
                        lt_item_topic_list_zan_num_tv?.setTextColor(mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
                        lt_item_topic_list_zan_ictv?.setTextColor(mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
                    } else {
                        lt_item_topic_list_zan_num_tv?.setTextColor(mContext.resources?.getColor(R.color.bang_color8) ?: R.color.bang_color8)
                        lt_item_topic_list_zan_ictv?.setTextColor(mContext.resources?.getColor(R.color.bang_color8) ?: R.color.bang_color8)
                    }
                }
            }

            when (helper.itemViewType) {
                TOPOC_ITEM_TYPE_HUODONG -> {
                    //判断是否需要占位
                    val lay_visit = helper.getView<RelativeLayout>(R.id.ll_visit)
                    (mul_bean as TopicSpecial)
                    // An activityStatus of 0 hides the ll_visit block; every other value shows it.
                    lay_visit.visibility = if (mul_bean.activityStatus == 0) View.GONE else View.VISIBLE
                    val lt_item_topic_list_huodong_join_num_tv = helper.getView<TextView>(R.id.lt_item_topic_list_huodong_join_num_tv)
                    val lt_item_topic_list_huodong_common_himg_rv = helper.getView<RecyclerView>(R.id.lt_item_topic_list_huodong_common_himg_rv)
                    lt_item_topic_list_huodong_join_num_tv?.text = NumberFormatUtil().formatNumberToW(mul_bean.actNum).toString()
                    // A fresh horizontal layout manager is set on each bind.
                    val horizontalLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    lt_item_topic_list_huodong_common_himg_rv?.layoutManager = horizontalLayoutManager
                    if (lt_item_topic_list_huodong_common_himg_rv.itemDecorationCount > 0) {
                        if (lt_item_topic_list_huodong_common_himg_rv.getItemDecorationAt(0) == null) {
                            lt_item_topic_list_huodong_common_himg_rv.addItemDecoration(SpacesItemDecoration(ScreenUtil.dip2px(mContext, 5f), 0))
                        }
                    }
                    // A null usersList makes the adapter null, which also clears avatars left over
                    // from a previous binding of this holder.
                    val adapter = mul_bean.usersList?.let { TopicHuoDongJoinHImgAdapter(it) }
                    lt_item_topic_list_huodong_common_himg_rv.adapter = adapter
                    if (adapter != null) {
                        // Tapping an avatar opens that user's page by id; position indexes the
                        // inner adapter's data.
                        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                            val item = adapter.data[position] as TopicSpecial.UsersListBean
                            OtherPersionPageActivity.open(mContext, item.id)
                        }
                    }
                }
                TOPOC_ITEM_TYPE_ZIXUN -> {

                }
                TOPOC_ITEM_TYPE_DIANTAI -> {
                    val lt_item_topic_list_dianta_topic_time_tv = helper.getView<TextView>(R.id.lt_item_topic_list_dianta_topic_time_tv)
                    val lt_item_topic_list_dianta_topic_lesson_num_tv = helper.getView<TextView>(R.id.lt_item_topic_list_dianta_topic_lesson_num_tv)
                    (mul_bean as TopicSpecial)
                    // The size text comes from getDianTaiFileSize with the shared TimeUtil, and
                    // the listen count is formatted like the other counts. The picture layout is
                    // then registered as a child click, so BaseQuickAdapter forwards taps on it to
                    // the item-child click listener.
                    lt_item_topic_list_dianta_topic_time_tv?.text = mul_bean.getDianTaiFileSize(mTimeUtil)
                    lt_item_topic_list_dianta_topic_lesson_num_tv?.text = NumberFormatUtil().formatNumberToW(mul_bean.listenNum)

                    //添加点击播放音频点击事件
                    helper.addOnClickListener(R.id.lt_item_topic_list_dianta_pic_layout)

                }
                TOPOC_ITEM_TYPE_OTHER -> {
                    val recyclerView = helper.getView<RecyclerView>(R.id.lt_item_topic_list_topic_imgs_rv)
                    val topicGeneral = mul_bean as TopicGeneral
                    // The vote panel replaces the picture area only when voteOpen is 1, topicVote
                    // is present and shareType is 7. In every other case ll_pic is shown and
                    // vote_layout is hidden; setGone(id, true) makes a view visible and false sets
                    // it to GONE.
                    if (topicGeneral.voteOpen == 1) {
                        if (topicGeneral.topicVote != null && topicGeneral.shareType == 7) {
                            //处理投票信息
                            helper.setGone(R.id.ll_pic, false)
                            helper.setGone(R.id.vote_layout, true)
                            setVoteViewData(helper, topicGeneral)
                        } else {
                            helper.setGone(R.id.ll_pic, true)
                            helper.setGone(R.id.vote_layout, false)
                        }
                    } else {
                        helper.setGone(R.id.ll_pic, true)
                        helper.setGone(R.id.vote_layout, false)
                    }
                    val image = helper.getView<SimpleDraweeView>(R.id.image)
                    val surplusQue = image.layoutParams
                    // The banner spans the full screen width, and its height is width*170/760.
                    // Multiplying first keeps precision; for example, a 1080px screen gives
                    // 183600/760 = 241px after integer division.
                    surplusQue.width = screenWidth
                    //图片高宽比例为 : 170/760
                    surplusQue.height = screenWidth * 170 / 760
                    image.layoutParams = surplusQue
                    // The ad banner appears only when both adImgUrl and adLink are non-empty;
                    // otherwise it is GONE.
                    if (!TextUtils.isEmpty(topicGeneral.adImgUrl) && !TextUtils.isEmpty(topicGeneral.adLink)) {
                        image.visibility = View.VISIBLE
                        // GIF URLs need a controller with auto-play enabled to animate; other
                        // images go through setImageURI.
                        if (topicGeneral.adImgUrl!!.endsWith(".gif")) {
                            val url = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicGeneral.adImgUrl)
                            val controller = Fresco.newDraweeControllerBuilder()
                                    .setUri(Uri.parse(url))
                                    .setAutoPlayAnimations(true)
                                    .build()
                            image.controller = controller
                        } else {
                            image.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicGeneral.adImgUrl))
                        }
                        image.setOnClickListener {
                            // Logs an analytics event whose id is GROUP_ID, then guanggao, then
                            // the 1-based row index with headers excluded; for example, one header
                            // and layoutPosition 3 give the suffix 3.
                            MobclickAgent.onEvent(mContext, "${SkuHelper.GROUP_ID}guanggao${helper.layoutPosition - headerLayoutCount + 1}")
                            // adType chooses the target: 0 is a web page, 5 a book detail, 6 a
                            // WeChat mini program, 7 and 8 a promotion web page, and any other
                            // value a topic detail whose id is parsed from adLink.
                            when (topicGeneral.adType) {
                                0 -> {
                                    WebActivity.newInstance(mContext, topicGeneral.adLink!!)
                                }
                                5 -> {
                                    WapJumpUtils.jumpToBookDetail(mContext, topicGeneral.adLink!!, "")
                                }
                                6 -> {//跳转小程序
                                    // Type 6 needs a logged-in user, otherwise the login screen
                                    // opens with source tags "ad". The path is adLink followed by
                                    // &userId= and the current USERID.
                                    if (LoginUserInfoHelper.getInstance().isLogin) {
                                        launchMiniProgram(mContext, topicGeneral.adLink + "&userId=" + UserHelper.USERID)
                                    } else {
                                        UserHelper.startDuiaLoginActivity(mContext, "ad", "ad")
                                    }
                                }
                                7 -> {//跳转合作渠道
                                    val adLink = topicGeneral.adLink ?: return@setOnClickListener
                                    PromotionWebviewActivity.startPromotionWeb(mContext, adLink)
                                }
                                // Type 8 opens the same promotion page as type 7 but asks a
                                // logged-out user to log in first.
                                8 -> {
                                    if (LoginUserInfoHelper.getInstance().isLogin) {
                                        val adLink = topicGeneral.adLink ?: return@setOnClickListener
                                        PromotionWebviewActivity.startPromotionWeb(mContext, adLink)
                                    } else {
                                        UserHelper.startDuiaLoginActivity(mContext, "", "");
                                    }
                                }
                                else -> {
                                    // A non-numeric adLink makes toLong throw; the catch only
                                    // prints it, so the tap does nothing.
                                    try {
                                        TopicDetailActivity.open(
                                                mContext,
                                                topicGeneral.adLink!!.toLong(),
                                                topicGeneral.getAdvertTypeName(),
                                                topicGeneral.adImgUrl,
                                                topicGeneral.activityStatus
                                        )
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        image.visibility = View.GONE
                    }

                    val stringList = topicGeneral.imgs
                    // Only the first three image URLs are shown; for example, five images become a
                    // list of the first three.
                    if (stringList != null && stringList.isNotEmpty()) {
                        var newStringList: MutableList<String> = stringList.toMutableList()
                        //如果有3张图片以上,只取前3张
                        if (newStringList.size > 3) {
                            newStringList = newStringList.subList(0, 3).toMutableList()
                        }
                        recyclerView?.visibility = View.VISIBLE
                        // The grid's layout manager, animator, spacing decoration, adapter and
                        // listeners are created only when no adapter is set. Later binds only swap
                        // the data, so decorations are not added again on every bind.
                        if (recyclerView?.adapter == null) {
                            // Three columns, matching the three-image cap above.
                            val gridLayoutManager = GridLayoutManager(ApplicationHelper.mAppContext, 3)
                            recyclerView?.layoutManager = gridLayoutManager
                            recyclerView?.itemAnimator = DefaultItemAnimator()
                                recyclerView?.addItemDecoration(SpacesGridLayoutManagerItemDecoration(TopicOtherImgListAdapter.PIC_MARGIN / 2, TopicOtherImgListAdapter.PIC_MARGIN))
                            val imgAdapter = TopicOtherImgListAdapter(newStringList)
                            recyclerView?.adapter = imgAdapter
                            // An ACTION_UP that reaches the grid's own touch listener counts as a
                            // tap on the whole row. It calls the adapter's item click listener
                            // with the header-adjusted position and consumes the event; every
                            // other action passes through.
                            recyclerView?.setOnTouchListener(object : View.OnTouchListener {
                                var touchActtionDown = 0f
                                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                                    when (event?.action) {
                                        MotionEvent.ACTION_UP -> {
                                            onItemClickListener.onItemClick(this@TopicListAdapter, helper.itemView, helper.adapterPosition - headerLayoutCount)
                                            return true
                                        }
                                    }
                                    return false
                                }
                            })
                            // Image taps go to ImageItemClickListener, which opens the image
                            // viewer or forwards placeholder taps to the row click.
                            imgAdapter.onItemClickListener = ImageItemClickListener(imgAdapter, this, helper)
                        } else {
                            // Any adapter already on this grid was created above as
                            // TopicOtherImgListAdapter, so the cast holds for grids set up by this
                            // code.
                            val adapter = recyclerView?.adapter as TopicOtherImgListAdapter
                            adapter.setNewData(newStringList)
                        }
                    } else {
                        //没有图片
                        recyclerView?.adapter = null
                        // With no images, the adapter is dropped and the grid hidden; the next
                        // bind with images rebuilds it through the adapter == null path.
                        recyclerView?.visibility = View.GONE
                    }
                }
            }
        }
       
    }


    /**
     * Exposes the constructor's UseWhereConfig to the nested listener and callback classes, which
     * hold the adapter rather than the config.
     */
    fun getIForumListRVView(): UseWhereConfig = iForumListRVView

    /**
     * Item view type ids registered in init, time spans in milliseconds, and shared date formats.
     */
    companion object ConstantsHolder {
        /**
         * Item types are negative ids; each registered one maps to its own layout in init.
         */
        val TOPOC_ITEM_TYPE_HUODONG = -1
        val TOPOC_ITEM_TYPE_ZIXUN = -2
        val TOPOC_ITEM_TYPE_DIANTAI = -3
        val TOPOC_ITEM_TYPE_OTHER = -4
        val TOPOC_ITEM_TYPE_UNKNOWN_SPECAIL = -100
        val TOPOC_ITEM_TYPE_SHE_QU_HOME_TOP3 = -5//社区首页-置顶3贴中的贴
        /**
         * 60 * 1000 = 60,000 ms. MS_1_H is 60 of those (3,600,000 ms), and MS_24_H is 86,400,000
         * ms.
         */
        val MS_1_m = 1 * 60 * 1000L//1分钟
        val MS_1_H = 1 * 60 * MS_1_m//1小时
        val MS_24_H = 24 * MS_1_H//24小时
        /**
         * Formats only the date part, as yyyy/MM/dd.
         */
        val yyyyMMddHHmm = SimpleDateFormat("yyyy/MM/dd")
        var HHmmss = SimpleDateFormat("HH:mm:ss")
        var mmss = SimpleDateFormat("mm:ss")

    }

    /**
     * Maps each item type id to the layout inflated for it; convert then reads that layout's views
     * by id.
     */
    init {
        addItemType(TOPOC_ITEM_TYPE_HUODONG, R.layout.lt_item_topic_list_huodong)
        addItemType(TOPOC_ITEM_TYPE_ZIXUN, R.layout.lt_item_topic_list_zixun)
        addItemType(TOPOC_ITEM_TYPE_DIANTAI, R.layout.lt_item_topic_list_diantai)
        addItemType(TOPOC_ITEM_TYPE_OTHER, R.layout.lt_item_topic_list_other)
        addItemType(TOPOC_ITEM_TYPE_SHE_QU_HOME_TOP3, R.layout.lt_topic_list_she_qu_home_page_top3)

        // 收藏的帖子需要判断是否登录了同一个账号和账号id
        if (iForumListRVView.useWhere == UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_HUO_DONG ||
                iForumListRVView.useWhere == UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_ZI_XUN ||
                iForumListRVView.useWhere == UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_DIAN_TAI ||
                iForumListRVView.useWhere == UseWhereConfig.USE_WHERE_COLLECT_GENERAL) {
            // Bookmark pages enable the cancel button only when POST_PERSON_UID is 0 or equals the
            // logged-in USERID; for example, viewing user 7's bookmarks while logged in as 9
            // leaves mIsCollect false.
            mIsCollect = UserHelper.POST_PERSON_UID.toInt() == 0 || UserHelper.POST_PERSON_UID.toInt().toLong() == UserHelper.USERID.toLong()
        }

        // Every String posted on RxBus2 is treated as a vote result; the subscription is
        // registered with DisposableManager rather than kept by the adapter.
        DisposableManager.add(RxBus2.getDefault()
                .toObservable(String::class.java)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        // Strings that do not describe a vote on a topic in mData end in an
                        // exception here or in the lines below. The catch prints it and the event
                        // is ignored.
                        val voteCB = Gson().fromJson(it, TopicPublic.VoteCallBack::class.java)
                        val topicGeneral = mData.firstOrNull {
                            (it as TopicPublic).id == voteCB.topicId
                        } as TopicGeneral
                        // Copies the server's vote state onto the entity, so the rebind through
                        // setVoteViewData shows the new result.
                        topicGeneral.topicVote?.alreadyVoted = voteCB.rel.alreadyVoted
                        topicGeneral.topicVote?.userAlreadyVoted = voteCB.rel.userAlreadyVoted
                        topicGeneral.topicVote?.voteOptions = voteCB.rel.voteOptions
                        refreshNotifyItemChanged(mData.indexOf(topicGeneral))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { it.printStackTrace() })
        )
    }

    /**
     * Handles taps in a row's image grid; holder is the outer row's holder, so placeholder taps
     * can be forwarded with its current position.
     */
    class ImageItemClickListener(
            private val imgAdapter: TopicOtherImgListAdapter,
            private val listAdapter: TopicListAdapter,
            private val holder: BaseViewHolder) : OnItemClickListenerNoDouble() {
        override fun itemClickListenerNoDoubleClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val url = imgAdapter.data[position] as String?
            if (url == TopicOtherImgListAdapter.NULL_IMG_URL) {
                // A tap on the NULL_IMG_URL placeholder behaves like a tap on the row itself.
                listAdapter.onItemClickListener?.onItemClick(listAdapter, holder.itemView, holder.adapterPosition - listAdapter.headerLayoutCount)
                return
            }
            val urls = ArrayList<String>()
            urls.addAll(imgAdapter.data as ArrayList<String>)
            // remove drops only the first placeholder and reports whether one was found.
            val hasNullImg = urls.remove(TopicOtherImgListAdapter.NULL_IMG_URL)

            // Positions after the placeholder shift down by one once it is removed; for example,
            // data [a, NULL, b] with a tap on b at 2 maps to 1 in [a, b]. Positions 0 and 1 are
            // kept unchanged.
            val newPos = if (hasNullImg && position > 1) {
                position - 1
            } else {
                position
            }
            ShowImageArrayActivity.open(listAdapter.getIForumListRVView().mContext(),
                    urls,
                    newPos
            )
        }
    }

    /**
     * Opens the author's profile page by user id; a topic without a user is ignored.
     */
    class UserClickListener(private val entity: MultiItemEntity, private val listAdapter: TopicListAdapter) : OnViewClickListener {
        override fun click(view: View) {
            val user = (entity as TopicPublic).user
            user?.let {
                OtherPersionPageActivity.open(listAdapter.mContext, it.id)
            }
        }
    }

    class PraiseClickListener(
            private val tp: TopicPublic,
            private val context: Context,
            private val layout: LinearLayout?,
            private val listAdapter: TopicListAdapter,
            private val textView: TextView?,
            private val iconView: IconFontTextView?) : OnViewClickListener {
        /**
         * An already-praised topic only gets a toast, and without a network connection the request
         * is not sent.
         */
        override fun click(view: View) {
            if (tp.isPraise_2()) {
                DuiaToastUtil.show(context, R.string.lt_list_click_zan_already_zan)
            } else {
                if (!NetWorkUtils.hasNetWorkConection(context)) {
                    DuiaToastUtil.show(context, R.string.net_error)
                    return
                }
                // The layout's click listener is cleared before the request; PraiseCallback and
                // PraiseSpecialCallback attach a new one through setPraiseClickListenner on both
                // success and failure.
                layout?.setOnClickListener(null)
                // TopicSpecial entities use praiseTopicSpecial and all others use praiseTopic;
                // both pass the current USERID and a null third argument.
                if(tp is TopicSpecial) {
                    listAdapter.mTopicListModuleImp.praiseTopicSpecial(
                            UserHelper.USERID.toLong(), tp.id, null,
                            PraiseSpecialCallback(tp, context, listAdapter, layout, textView, iconView))
                }else {
                    listAdapter.mTopicListModuleImp.praiseTopic(
                            UserHelper.USERID.toLong(), tp.id, null,
                            PraiseCallback(tp, context, listAdapter, layout, textView, iconView))
                }
            }
        }

        /**
         * Updates the entity and the bound views directly when a like response arrives, without
         * rebinding the row.
         */
        class PraiseCallback(
                private val tp: TopicPublic,
                private val context: Context,
                private val listAdapter: TopicListAdapter,
                private val layout: LinearLayout?,
                private val textView: TextView?,
                private val iconView: IconFontTextView?) : OnHttpResponseListenner2<PraiseTopicResInfo> {
            override fun onSubscribe(disposable: Disposable) {
                // The request's disposable is stored in the page's disposables, so it is disposed
                // together with that page's other requests.
                listAdapter.getIForumListRVView().disposables.add(disposable)
            }

            override fun onSuccsess(data: PraiseTopicResInfo?) {
                // The entity is marked praised first, so a later rebind shows the praised state.
                // upNum is replaced only when data is non-null and otherwise keeps its old value.
                tp.isPraise = TopicPublic.ALREADY_PRAISE
                if (data != null) {
                    tp.upNum = data.upNum
                }

                DuiaToastUtil.show(context, R.string.lt_list_click_zan_success)

                // Reattaches the click handler that PraiseClickListener.click cleared, then
                // updates the count and colours in place.
                listAdapter.setPraiseClickListenner(context, layout, textView, iconView, tp)
                textView?.text = NumberFormatUtil().formatNumberToW(tp.upNum)
                textView?.setTextColor(listAdapter.mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
                iconView?.setTextColor(listAdapter.mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
            }

            /**
             * On failure the entity and views stay unchanged; only the handler is restored, so the
             * user can tap again.
             */
            override fun onFailure(data: PraiseTopicResInfo?, throwable: Throwable) {
                DuiaToastUtil.show(context, R.string.lt_list_click_zan_fail)
                listAdapter.setPraiseClickListenner(context, layout, textView, iconView, tp)
            }
        }
        /**
         * Same handling as PraiseCallback, used for praiseTopicSpecial requests.
         */
        class PraiseSpecialCallback(
                private val tp: TopicPublic,
                private val context: Context,
                private val listAdapter: TopicListAdapter,
                private val layout: LinearLayout?,
                private val textView: TextView?,
                private val iconView: IconFontTextView?) : OnHttpResponseListenner2<PraiseTopicResInfo> {
            override fun onSubscribe(disposable: Disposable) {
                listAdapter.getIForumListRVView().disposables.add(disposable)
            }

            override fun onSuccsess(data: PraiseTopicResInfo?) {
                tp.isPraise = TopicPublic.ALREADY_PRAISE
                if (data != null) {
                    tp.upNum = data.upNum
                }

                DuiaToastUtil.show(context, R.string.lt_list_click_zan_success)

                listAdapter.setPraiseClickListenner(context, layout, textView, iconView, tp)
                textView?.text = NumberFormatUtil().formatNumberToW(tp.upNum)
                textView?.setTextColor(listAdapter.mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
                iconView?.setTextColor(listAdapter.mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
            }

            override fun onFailure(data: PraiseTopicResInfo?, throwable: Throwable) {
                DuiaToastUtil.show(context, R.string.lt_list_click_zan_fail)
                listAdapter.setPraiseClickListenner(context, layout, textView, iconView, tp)
            }
        }
    }

    /**
     * Launches a WeChat mini program at miniPath using the app id from diff_ali_wechat_appid; it
     * returns early with a toast when WeChat is not installed.
     */
    private fun launchMiniProgram(context: Context, miniPath: String) {
        val iwxapi = WXAPIFactory.createWXAPI(context, context.getString(R.string.diff_ali_wechat_appid))
        if (!iwxapi.isWXAppInstalled) {
            Toast.makeText(context, "下载微信后可跳转", Toast.LENGTH_SHORT).show()
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = "MINI_PROGRAM_ORIGINAL_ID"
        req.path = miniPath
        // miniprogramType is 0 when ApiEnvHelper.API_ENV is "release" and 2 for any other
        // environment.
        if ("release" == ApiEnvHelper.API_ENV) {//正式线
            req.miniprogramType = 0
        } else {//测试线
            req.miniprogramType = 2
        }
        iwxapi.sendReq(req)
    }

    /**
     * 设置点赞监听
     * @param context Context
     * @param lt_item_topic_list_zan_layout LinearLayout?
     * @param lt_item_topic_list_zan_num_tv TextView?
     * @param lt_item_topic_list_zan_ictv IconFontTextView?
     * @param topicPublic TopicPublic
     */
    fun setPraiseClickListenner(context: Context, lt_item_topic_list_zan_layout: LinearLayout?, lt_item_topic_list_zan_num_tv: TextView?, lt_item_topic_list_zan_ictv: IconFontTextView?, topicPublic: TopicPublic) {
        // Wraps the views and the entity in a new PraiseClickListener each time; the like
        // callbacks call this again to restore the handler they cleared.
        ViewClickHelper.clicks(lt_item_topic_list_zan_layout, PraiseClickListener(topicPublic, context, lt_item_topic_list_zan_layout, this, lt_item_topic_list_zan_num_tv, lt_item_topic_list_zan_ictv))
    }

    /**
     * Shows a one-item action sheet. Choosing the item removes the row locally at once and then
     * sends the cancel request.
     */
    private fun clickCollectListCancelBt(listView: UseWhereConfig, adapterPosition: Int, topicId: Long, isSpecialTopic: Boolean) {
        ActionSheetDialog(listView.mContext()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("取消收藏", ActionSheetDialog.SheetItemColor.Blue) {
                    // Without a network connection the row is kept and an error toast is shown.
                    if (NetWorkUtils.hasNetWorkConection(mContext)) {
                        //开始删除数据
                        remove(adapterPosition)
                        // If the data list is empty after the removal, the page shows its no-data
                        // placeholder.
                        if (data == null || data.isEmpty()) {
                            listView.showNoDataPlaceholder(Throwable("data is null after removeing."))
                        }
                        // The cancel request is sent with null callbacks, so its result does not
                        // change the list; special topics use cancelCollectTopicSpecial and others
                        // use cancelCollectTopic.
                        val model = TopicDetailModuleImpl()
                        val userId: Long = UserHelper.USERID.toLong()
                        if (isSpecialTopic) {
                            model.cancelCollectTopicSpecial(userId, topicId, null, null)
                        } else {
                            model.cancelCollectTopic(userId, topicId, null, null)
                        }
                    } else {
                        DuiaToastUtil.show(mContext, mContext.getString(R.string.net_error))
                    }
                }
                .show()
    }

    /**
     * Fills the vote title and VoteView from item.topicVote; nothing is drawn when topicVote or
     * its voteOptions is null.
     */
    fun setVoteViewData(viewHolder: BaseViewHolder, item: TopicPublic) {
        viewHolder.setText(R.id.vote_title, item.voteDescription)
        val voteView = viewHolder.getView<VoteView>(R.id.vote_view)
        // The linked map keeps options in server order. Each key is the option, a 、 separator and
        // the value, mapped to its percentage, so two options with the same label collapse into
        // one entry.
        val votePositionMap = linkedMapOf<String, Int>()
        var defaultSelected = -1
        item.topicVote?.let { vote ->
            if (vote.voteOptions != null) {
                vote.voteOptions.forEachIndexed { index, voteOption ->
                    votePositionMap["${voteOption.option}、${voteOption.value}"] = voteOption.percentage
                    // defaultSelected stays -1 when no option has selected == 1; if several do,
                    // the last index wins.
                    if (voteOption.selected == 1) {
                        defaultSelected = index
                    }
                }
                voteView.initVote(votePositionMap)
                // A user who already voted sees the result at once with no animation; otherwise a
                // listener is installed that votes on tap.
                if (vote.userAlreadyVoted == 1) {//如果当前用户已经投过票了
                    voteView.animationRate = 0
                    voteView.notifySelectedView(defaultSelected)
                } else {
                    // The listener votes only when the user is logged in and item.alreadyVoted is
                    // not 1; a logged-out user gets the login broadcast instead. It always returns
                    // false.
                    voteView.voteListener = VoteView.VoteListener { view, i, view1 ->
                        if (UserInfoHelper.isLogin()) {
                            if (item.alreadyVoted != 1) {
                                updateVoteInfo(view, voteView, item, vote.voteOptions[i])
                            }
                        } else {//登录去
                            LoginDialogHelper().sendBroadOpenLoginActivity(mContext)
                        }
                        false
                    }
                }
            }

        }
    }

    /**
     * Redraws a VoteView from fresh options after a successful vote. It builds the same
     * option-to-percentage map with a ". " separator and animates at rate 600.
     */
    fun updateVoteAfterVote(voteview: VoteView, data: List<TopicPublic.VoteOption>) {
        val votePositionMap = linkedMapOf<String, Int>()
        var defaultSelected = -1
        data.forEachIndexed { index, voteOption ->
            votePositionMap["${voteOption.option}. ${voteOption.value}"] = voteOption.percentage
            if (voteOption.selected == 1) {
                defaultSelected = index
            }
        }
        voteview.initVote(votePositionMap)
        voteview.animationRate = 600
        voteview.notifySelectedView(defaultSelected)
    }

    /**
     * Sends the vote for the chosen option and returns false at once, before the response arrives.
     */
    fun updateVoteInfo(view: View, voteview: VoteView, item: TopicPublic, selected: TopicPublic.VoteOption): Boolean {
        ForumHttpServer.getForumHttpApi().userVote(UserInfoHelper.getUserId(), item.id, selected.option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null response or resInfo leaves everything unchanged, and errors are only
                    // printed. On success the entity is marked as voted, so later taps and rebinds
                    // show results.
                    it?.resInfo?.let { vote ->
                        item.alreadyVoted = 1
                        item.topicVote?.userAlreadyVoted = 1
                        // The VoteView is redrawn before voteOptions is stored on the entity; both
                        // use the same list from the response.
                        updateVoteAfterVote(voteview, vote.voteOptions)
                        item.topicVote?.voteOptions = vote.voteOptions
                    }
                }, { it.printStackTrace() })
        return false
    }


}
