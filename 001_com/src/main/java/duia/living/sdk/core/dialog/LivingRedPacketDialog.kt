package duia.living.sdk.core.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.bokecc.sdk.mobile.live.DWLive
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mars.xlog.Log
import duia.living.sdk.R
import duia.living.sdk.chat.tools.ChatResourceManager
import duia.living.sdk.chat.tools.DuiaChatMessage
import duia.living.sdk.core.base.DActivity
import duia.living.sdk.core.commonadapter.CommonAdapter
import duia.living.sdk.core.commonadapter.ViewHolder
import duia.living.sdk.core.helper.common.LivingUtils
import duia.living.sdk.core.helper.jump.LVDataTransfer
import duia.living.sdk.core.helper.jump.LivingBroadcastElement
import duia.living.sdk.core.model.RedpacketReceiveEntity
import duia.living.sdk.core.model.RedpacketRecordDetailEntity
import com.evdanix.tool_core.net.BaseModel
import duia.living.sdk.core.net.LivingMVPModelCallbacks
import duia.living.sdk.core.presenter.RedpacketPresenter
import duia.living.sdk.core.utils.LivingDialogUtils
import duia.living.sdk.core.utils.PlayTypeUtils
import duia.living.sdk.core.utils.ToolUtils
import duia.living.sdk.core.utils.rsa.RSAUtil
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView
import org.json.JSONObject
import unnamed.AppContextHolder5
import unnamed.BaseDanmaku
import unnamed.CacheCleaner
import unnamed.CommonUtils2
import unnamed.DanmakuCacheStuffer
import unnamed.DanmakuEngine
import unnamed.DeltaTracker
import unnamed.FrescoImageUtils
import unnamed.MemberInfoFacade
import unnamed.OnViewClickListener2
import unnamed.PicUrlHelper2
import unnamed.ToastUtils
import unnamed.UserInfoHelper
import unnamed.ViewClickUtils
import java.net.URLEncoder

class LivingRedPacketDialog : BaseDialogHelper() {

    /**
     * Lottie open button; clicks on it take effect only once allowOpen has been latched by passing
     * frame 110, and animatorListenerAdapter restarts it from that frame when it ends.
     */
    private var btnOpen: LottieAnimationView? = null
    var ivClose: ImageView? = null
    var ivTop: ImageView? = null
    var teachNameTv: TextView? = null
    var detailMoney: TextView? = null
    var teacherImg: SimpleDraweeView? = null
    var clOpen: ConstraintLayout? = null
    private var detailTopAnim: LottieAnimationView? = null
    var danmuku: DanmakuView? = null
    var mContext: DanmakuContext? = null
    var manager: FragmentManager? = null
    var detailGuysLuck: ImageView? = null
    var detailReply: ImageView? = null
    var detailWallet: TextView? = null
    var detailClose: ImageView? = null
    var detailReplyTv1: TextView? = null
    var detailReplyTv2: TextView? = null
    var detailReplyTv3: TextView? = null
    var detailHBCl: RelativeLayout? = null
    var guysRv: RecyclerView? = null
    var guysClose: ImageView? = null
    var guysBack: ImageView? = null
    var detailClLuck: ConstraintLayout? = null
    var detailBgCl: ConstraintLayout? = null
    var openBgLp: ConstraintLayout? = null
    var luckBgCl: ConstraintLayout? = null
    var guysLuckCl: ConstraintLayout? = null
    var detailTvunLuck: TextView? = null
    var parentCl: ConstraintLayout? = null
    var unsentCl: ConstraintLayout? = null
    var unsentClose: ImageView? = null
    var clDetail: ConstraintLayout? = null

    /**
     * Page chosen by setOpenType: 0 TEACHER_SENT, 1 TEACHER_UNSENT, 2 STUDENT_ROB, 3 STUDENT_NONE;
     * read by setPage at start and by toRedpacketDetail.
     */
    var showPageType = 0
    /**
     * Panel marker read when showAnimators ends: 1 opening cover (initial), 2 detail panel, 3
     * recipient list, 4 detail panel reached again from the list, for which nothing extra plays.
     */
    var pageStatus = 1

    /**
     * Starts as an empty list handed to the adapter in initData and is replaced by the server list
     * in getRecordDetail.
     */
    var recordDetailEntity: java.util.ArrayList<RedpacketRecordDetailEntity>? = null
    var adapter: CommonAdapter<RedpacketRecordDetailEntity>? = null

    /**
     * Set by toRedpacketDetail when quick replies were received; detailConfigurationChanged uses
     * it to place the recipient-list button and to show the reply button in portrait.
     */
    var haveReplay = false
    /**
     * Refreshed from LivingUtils in initData and onResume and from the new Configuration in
     * onConfigurationChanged; every layout choice in the resize helpers branches on it.
     */
    var isPortrait = true
    /**
     * Reset to 0.0 before each open request; a value above zero shows the amount, zero shows the
     * unlucky text.
     */
    var money = 0.0
    /**
     * Latched true by the open button's update listener once its frame passes 110.
     */
    var allowOpen = false

    val redPacketPresenter: RedpacketPresenter? by lazy { RedpacketPresenter() }

    /**
     * One AnimatorSet reused by every showDialogAnim call; animatorListener recognises its end by
     * identity and then acts on pageStatus.
     */
    var showAnimators = AnimatorSet()
    /**
     * Latest slide-in and slide-out animators for the quick replies, kept so animatorListener can
     * tell which chain just ended.
     */
    private var animatorReply: ObjectAnimator? = null
    private var animatorReplyBack: ObjectAnimator? = null
    /**
     * Reply chain cursors: replyAnimTag is the reply sliding in (1 to 3, 0 when done),
     * replyAnimBackTag the reply sliding out (3 down to 1, 0 when done).
     */
    var replyAnimTag = 0
    var replyAnimBackTag = 0
    /**
     * True once a close has hidden the dialog window; onResume and onConfigurationChanged keep it
     * hidden instead of showing it again, and showAnim clears it.
     */
    var dialogIsHide = false

    /**
     * Single click handler for every interactive view, dispatching on view id.
     */
    private val onClickListener = OnViewClickListener2 {
        when (it.id) {
            // First press slides the packet and close button up 200 and starts the reply chain at
            // reply 1; a press while reply 1 is visible retracts them instead.
            R.id.red_packet_detail_reply ->
                if (detailReplyTv1?.visibility != View.VISIBLE) {
                    replyAnimTag = 1
                    detailHBCl?.let { executeDetailAnim(it, 0f, -200f) }
                    detailClose?.let { executeDetailAnim(it, 0f, -200f) }
                    executeReplyAnim(detailReplyTv1, -200f, 300)
                } else {
                    onReply(null)
                }
            // Ignored until allowOpen; a logged-out user gets the login dialog, which requires the
            // host context to be a DActivity.
            R.id.living_red_packet_open ->
                if (allowOpen) {
                    if (!UserInfoHelper.isLogin()) {
                        LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, (context as DActivity).supportFragmentManager, "登录参与抢红包", "登录了才能提现哦~")
                    } else {
                        openRedpacket()
                    }
                }
            R.id.red_packet_detail_guys_luck -> {
                getRecordDetail()
            }
            // Wallet link forces portrait, opens the balance page and sends the balance broadcast.
            R.id.red_packet_detail_wallet -> {
                toPortrait()
            }
            // Tapping a reply sends its text to chat and then retracts the reply list.
            R.id.red_packet_detail_reply1 -> {
                detailReplyTv1?.let { onReply(it) }
            }
            R.id.red_packet_detail_reply2 -> {
                detailReplyTv2?.let { onReply(it) }
            }
            R.id.red_packet_detail_reply3 -> {
                detailReplyTv3?.let { onReply(it) }
            }
            // Each close button shrinks its own panel through hideAnim, which hides the dialog
            // when done.
            R.id.red_packet_detail_close -> {
                clDetail?.let { hideAnim(it) }
            }
            R.id.red_packet_unsent_close -> {
                unsentCl?.let { hideAnim(it) }
            }
            R.id.living_red_packet_close -> {
                clOpen?.let { hideAnim(it) }
            }
            R.id.red_packet_guys_close -> {
                guysLuckCl?.let { hideAnim(it) }
            }
            // Back from the list to detail; pageStatus 4 keeps the pop-in from replaying the top
            // Lottie or top image.
            R.id.red_packet_guys_back -> {
                pageStatus = 4
                guysLuckCl?.visibility = View.GONE
                clDetail?.visibility = View.VISIBLE
                clDetail?.let { showDialogAnim(it, 0f, 1f) }
            }
        }
    }

    /**
     * Order: orientation is requested before jumping, so the balance page opens with the host
     * locked to portrait.
     */
    private fun toPortrait() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        IntegralAExportHelper.getInstance().jumpToUserBalanceActivity()
        LivingBroadcastElement.sendToUserBalanceBroadcast(activity)
    }

    /**
     * A null view only retracts the replies. Retraction starts from the last reply tagged "show"
     * and walks down to reply 1.
     */
    private fun onReply(v: TextView?) {
        // Only a tapped reply is sent and toasted; a null view just retracts.
        v?.let {
            sendMessage(it.text.toString())
            ToastUtils.showCenterMessage("已发送")
        }
        when {
            detailReplyTv3?.tag == "show" -> {
                executeReplayAnimBack(detailReplyTv3, -150f, 150)
                replyAnimBackTag = 3
            }
            detailReplyTv2?.tag == "show" -> {
                executeReplayAnimBack(detailReplyTv2, -150f, 150)
                replyAnimBackTag = 2
            }
            else -> {
                executeReplayAnimBack(detailReplyTv1, -200f, 300)
                replyAnimBackTag = 1
            }
        }
        // Moves the packet and close button from -200 back to 0, undoing the offset the reply
        // button applied.
        detailHBCl?.let { executeDetailAnim(it, -200f, 0f) }
        detailClose?.let { executeDetailAnim(it, -200f, 0f) }
    }

    /**
     * Needs redpackRecordId from LVDataTransfer; without it a toast is shown and no request is
     * made. On error or exception nothing changes and the detail panel stays.
     */
    private fun getRecordDetail() {
        if (LVDataTransfer.getInstance().dataBean.redpackRecordId == null) {
            ToastUtils.showCenterMessage("请求异常，请稍后重试")
            return
        }
        redPacketPresenter?.getRecordDetail(LVDataTransfer.getInstance().dataBean.redpackRecordId, LVDataTransfer.getInstance().lvData.liveId, object : LivingMVPModelCallbacks<java.util.ArrayList<RedpacketRecordDetailEntity>>() {
            override fun onException(p0: BaseModel<*>?) {
            }

            override fun onError(p0: Throwable?) {
            }

            override fun onSuccess(p0: java.util.ArrayList<RedpacketRecordDetailEntity>?) {
                // On success the new list replaces the adapter data, pageStatus becomes 3 and the
                // list panel pops in where the detail panel was.
                recordDetailEntity = p0
                adapter?.setDatas(recordDetailEntity)
                adapter?.notifyDataSetChanged()
                pageStatus = 3
                clDetail?.visibility = View.GONE
                guysLuckCl?.visibility = View.VISIBLE
                guysLuckCl?.let {
                    showDialogAnim(it, 0f, 1f)
                }
            }
        })
    }

    private fun openRedpacket() {
        // Every failure, including encryption, ends in toRedpacketDetail(null) with money at 0.
        // The user still reaches the detail panel, shown as "unlucky" when money is 0.
        money = 0.0
        try {
            // A failure cancelling the button animation is only logged, so the request still goes
            // out.
            try {
                btnOpen?.cancelAnimation()
            } catch (e: Exception) {
                Log.e("LivingRedPacketDialog", "(openRedpacket:${Thread.currentThread().stackTrace[2].lineNumber}) catch animation End !!!!")
                e.printStackTrace()
            }
            // Request body fields, serialised to JSON before encryption.
            val map = HashMap<String, String>()
            map["redpackRecordId"] = LVDataTransfer.getInstance().dataBean.redpackRecordId
            map["roomId"] = LVDataTransfer.getInstance().dataBean.roomId
            map["userId"] = UserInfoHelper.getUserId().toString()
            map["relationId"] = LVDataTransfer.getInstance().lvData.id.toString()
            val mapToJsonStr = JSONObject(map).toString()
            // 请求参数经 RSA 公钥加密后再做 Base64 和 URL 编码
            val bytes = Base64.encode(RSAUtil.encryptByPublicKey(mapToJsonStr.toByteArray()
                    , RSAUtil.getPublickKey()), Base64.NO_WRAP)
            // Turning the Base64 bytes into a String and back leaves the text unchanged; URL
            // encoding is needed because Base64 output can contain '+', '/' and '='.
            val data = String(bytes).toByteArray()
            val encodeData = URLEncoder.encode(String(data), "UTF-8")
            // Relation type sent to the server: SystemClass 0, OpenClass 1, Mock 2, any other type
            // also 1.
            val relatonTypeId = when (PlayTypeUtils.relationType()) {
                PlayTypeUtils.playType.SystemClass -> 0
                PlayTypeUtils.playType.OpenClass -> 1
                PlayTypeUtils.playType.Mock -> 2
                else -> 1
            }
            // Room flag: SystemClass 0, SpecialClass 1, OpenClass and any other type -1.
            val roomFlag = when (PlayTypeUtils.livingClassType()) {
                PlayTypeUtils.playType.SystemClass -> 0
                PlayTypeUtils.playType.OpenClass -> -1
                PlayTypeUtils.playType.SpecialClass -> 1
                else -> -1
            }
            // The username is sent with ChatResourceManager.VIP removed, together with the SKU id
            // and name, the two codes above, the lesson title and the encoded payload.
            redPacketPresenter?.receiveRedpack(LVDataTransfer.getInstance().lvData.username.replace(ChatResourceManager.VIP, "")
                    , MemberInfoFacade.getSkuId(AppContextHolder5.context()), MemberInfoFacade.getSkuName(AppContextHolder5.context()),
                relatonTypeId, roomFlag, LVDataTransfer.getInstance().lvData.title, encodeData
                    , object : LivingMVPModelCallbacks<RedpacketReceiveEntity>() {
                override fun onError(p0: Throwable?) {
                    toRedpacketDetail(null)
                }

                override fun onException(p0: BaseModel<*>?) {
                    toRedpacketDetail(null)
                }

                override fun onSuccess(p0: RedpacketReceiveEntity?) {
                    // A null or empty amount leaves money at 0.0; for example "1.5" gives 1.5,
                    // which the detail panel shows as "1.5".
                    money = if (p0?.amount?.isNotEmpty() == true) p0.amount.toDouble() else 0.0
                    // speedyReply becomes the quick-reply texts; null means no replies are
                    // offered.
                    toRedpacketDetail(p0?.speedyReply)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            toRedpacketDetail(null)
        }
    }

    /**
     * Resizes every panel for the current isPortrait: danmaku is visible only in portrait and the
     * root is set to the full screen size before each panel is adjusted.
     */
    private fun setWindowStyleConfigurationChanged() {
        danmuku?.visibility = isPortrait.doJudge(View.VISIBLE, View.GONE)
        parentCl?.layoutParams = FrameLayout.LayoutParams(CommonUtils2.getScreenWidth(), CommonUtils2.getScreenHeight())
        coverConfigurationChanged()
        detailConfigurationChanged()
        guysLuckConfigurationChanged()
        unSentConfigurationChanged()
    }

    private fun unSentConfigurationChanged() {
        // Unsent card is 264x373 dp in portrait and 210x280 dp in landscape, centred in its
        // container.
        val width = CommonUtils2.dip2px(isPortraitJudge(264f, 210f))
        val height = CommonUtils2.dip2px(isPortraitJudge(373f, 280f))
        // Uses view!!, so this must run only while the fragment view exists.
        val pack: ViewGroup? = view!!.findViewById<ConstraintLayout>(R.id.red_packet_unsent_bj)
        pack?.layoutParams = ConstraintLayout.LayoutParams(width, height).also {
            it.topToTop = R.id.red_packet_unsent_cl
            it.bottomToBottom = R.id.red_packet_unsent_cl
            it.leftToLeft = R.id.red_packet_unsent_cl
            it.rightToRight = R.id.red_packet_unsent_cl
        }
    }

    private fun guysLuckConfigurationChanged() {
        luckBgCl?.let {
            // Scale animates 0.8 to 1 in portrait and 1 to 0.8 in landscape, so the panel always
            // ends at the size for the new orientation.
            scaleWindowAnim(it, isPortraitJudge(0.8f, 1f), isPortraitJudge(1f, 0.8f))
        }
    }

    private fun detailConfigurationChanged() {
        detailBgCl?.let {
            scaleWindowAnim(it, isPortraitJudge(0.8f, 1f), isPortraitJudge(1f, 0.8f))
        }
        // Detail background ends at translationY 0 in portrait and 40 in landscape, over 50 ms.
        ObjectAnimator.ofFloat(detailBgCl, "translationY", isPortraitJudge(40f, 0f), isPortraitJudge(0f, 40f)).also {
            it.duration = 50
        }.start()
        // With replies, the recipient-list button sits 20 dp from the bottom in portrait and 40 dp
        // in landscape, and the reply button is shown only in portrait.
        if (this.haveReplay) {
            detailGuysLuck?.let {
                val params = ConstraintLayout.LayoutParams(it.layoutParams).also { params ->
                    params.leftToLeft = R.id.red_packet_detail_bg_cl
                    params.rightToRight = R.id.red_packet_detail_bg_cl
                    params.bottomToBottom = R.id.red_packet_detail_bg_cl
                    params.bottomMargin = CommonUtils2.dip2px(isPortraitJudge(20f, 40f))
                }
                it.layoutParams = params
            }
            detailReply?.visibility = isPortraitJudge(View.VISIBLE, View.GONE)
        }
        // Close button is anchored to the right of the packet container, 270 dp (portrait) or 260
        // dp (landscape) from its bottom.
        detailClose?.let { imageView ->
            imageView.layoutParams = ConstraintLayout.LayoutParams(imageView.layoutParams).also { params ->
                params.leftToRight = R.id.living_red_packet_detail_cl
                params.bottomToBottom = R.id.living_red_packet_detail_cl
                params.bottomMargin = CommonUtils2.dip2px(isPortraitJudge(270f, 260f))
            }
        }
        detailClose?.let {
            // Close button ends at offset (0, 0) in portrait and (-70, 60) in landscape.
            translationWindowAnim(it, isPortraitJudge(-70f, 0f), isPortraitJudge(0f, -70f)
                    , isPortraitJudge(60f, 0f), isPortraitJudge(0f, 60f))
        }
        // Top Lottie ends at translationY 0 in portrait or 120 in landscape and is sized 264x126
        // dp or 211x101 dp.
        detailTopAnim?.let {
            ObjectAnimator.ofFloat(it, "translationY", isPortraitJudge(120f, 0f), isPortraitJudge(0f, 120f)).also { animator ->
                animator.duration = 50
            }.start()
            it.layoutParams = ConstraintLayout.LayoutParams(CommonUtils2.dip2px(isPortraitJudge(264f, 211f)),
                    CommonUtils2.dip2px(isPortraitJudge(126f, 101f))).also { params ->
                params.leftToLeft = R.id.living_red_packet_detail_cl
                params.rightToRight = R.id.living_red_packet_detail_cl
                params.bottomToBottom = R.id.red_packet_detail_cl
                params.topToTop = R.id.red_packet_detail_cl
                params.bottomMargin = CommonUtils2.dip2px(isPortraitJudge(343f, 332f))
            }
        }

        // Landscape hides the reply button, so the packet offset is undone and all three replies
        // are hidden in case the reply list was open.
        if (!isPortrait) {
            detailHBCl?.let { executeDetailAnim(it, -200f, 0f) }
            detailReplyTv1?.visibility = View.GONE
            detailReplyTv2?.visibility = View.GONE
            detailReplyTv3?.visibility = View.GONE
        }
    }

    private fun coverConfigurationChanged() {
        // Cover scales like the other panels; the top image is 225x77 dp in portrait or 203x70 dp
        // in landscape, and the close button ends at translationX 0 or -80.
        openBgLp?.let {
            scaleWindowAnim(it, isPortraitJudge(0.8f, 1f), isPortraitJudge(1f, 0.8f))
        }
        ivTop?.let { imageView ->
            val width = CommonUtils2.dip2px(isPortraitJudge(225f, 203f))
            val height = CommonUtils2.dip2px(isPortraitJudge(77f, 70f))
            imageView.layoutParams = ConstraintLayout.LayoutParams(width, height).also { params ->
                params.leftToLeft = R.id.living_red_packet_open_bg_cl
                params.rightToRight = R.id.living_red_packet_open_bg_cl
                params.topToTop = R.id.red_packet_open_cl
                params.bottomToBottom = R.id.red_packet_open_cl
                params.bottomMargin = CommonUtils2.dip2px(isPortraitJudge(330f, 268f))
            }
        }
        ivClose?.let {
            ObjectAnimator.ofFloat(it, "translationX", isPortraitJudge(-80f, 0f), isPortraitJudge(0f, -80f)).also {
                it.duration = 50
            }.start()
        }
    }

    /**
     * Returns onTrue when the receiver is true, otherwise onFalse.
     */
    private fun <R> Boolean.doJudge(onTrue: R, onFalse: R): R {
        return if (this) onTrue else onFalse
    }

    /**
     * Runs term on the receiver when it is not null, otherwise nullTerm.
     */
    fun <T, R> T.forObj(term: (T) -> R, nullTerm: () -> R): R {
        return if (this == null) nullTerm() else term(this!!)
    }

    /**
     * Scales both axes together over 50 ms, so an orientation change looks close to a jump.
     */
    private fun scaleWindowAnim(view: View, from: Float, to: Float) {
        AnimatorSet().also {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to).also {
                it.duration = 50
            }
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to).also {
                it.duration = 50
            }
            it.playTogether(scaleX, scaleY)
            it.start()
        }
    }

    /**
     * Same 50 ms pattern as scaleWindowAnim, for translation on both axes.
     */
    private fun translationWindowAnim(view: View, xform: Float, xto: Float, yform: Float, yto: Float) {
        AnimatorSet().also {
            val translationX = ObjectAnimator.ofFloat(view, "translationX", xform, xto).also {
                it.duration = 50
            }
            val translationY = ObjectAnimator.ofFloat(view, "translationY", yform, yto).also {
                it.duration = 50
            }
            it.playTogether(translationX, translationY)
            it.start()
        }
    }

    /**
     * Landscape hides and dismisses at once and shows the floating red packet again. Portrait
     * first shrinks the panel toward the floating icon and does the same when the animation ends.
     */
    private fun hideAnim(view: View) {
        try {
            if (!isPortrait) {
                if (ToolUtils.NonNull(dialog)) {
                    dialog?.hide()
                    dialogIsHide = true
                }
                onDismiss()
                LVDataTransfer.getInstance().dataBean.redpacketCl?.visibility = View.VISIBLE
                return
            }
            val redpacketIconLocation = IntArray(2)
            LVDataTransfer.getInstance().dataBean.redpacketIcon?.getLocationOnScreen(redpacketIconLocation)
            val size = IntArray(2)
            view.getLocationOnScreen(size)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f).also {
                // When the icon is lower on screen than the panel, the pivot is moved to the
                // icon's height: icon y 1500 and panel y 400 give pivotY 1100.
                if (redpacketIconLocation[1] > size[1]) {
                    view.pivotY = (redpacketIconLocation[1] - size[1]).toFloat()
                }
            }
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f)
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            // Target X is half the screen width minus dip2px(33f); a width of 1080 and a dip2px
            // result of 99 give 441.
            val trancelX = ObjectAnimator.ofFloat(view, "translationX", 0f, (CommonUtils2.getScreenWidth() / 2) - CommonUtils2.dip2px(33f).toFloat())
            val animatorSet = AnimatorSet()
            animatorSet.play(scaleY).with(scaleX).with(trancelX).with(alpha)
            animatorSet.duration = 300
            animatorSet.start()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    dialogIsHide = true
                    if (ToolUtils.NonNull(dialog)) {
                        dialog?.hide()
                    }
                    LVDataTransfer.getInstance().dataBean.redpacketCl?.visibility = View.VISIBLE
                    onDismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Picks the portrait or landscape value from isPortrait.
     */
    private fun <R> isPortraitJudge(onTrue: R, onFalse: R): R {
        return isPortrait.doJudge(onTrue, onFalse)
    }

    /**
     * Inflates the red packet layout without attaching it; the base class adds it.
     */
    override fun createView(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return inflater?.inflate(R.layout.living_dialog_red_packet, parent, false)
    }

    /**
     * Views are bound here because the fragment view exists by now; isShow marks the dialog as on
     * screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView(view)
        isShow = true
    }

    /**
     * Every panel view is looked up before initData runs, since initData and the resize helpers
     * use them.
     */
    fun initView(view: View?) {
        view?.let { valueView ->
            unsentCl = valueView.findViewById<ConstraintLayout>(R.id.red_packet_unsent_cl)
            btnOpen = valueView.findViewById<LottieAnimationView>(R.id.living_red_packet_open)
            ivClose = valueView.findViewById<ImageView>(R.id.living_red_packet_close)
            unsentClose = valueView.findViewById<ImageView>(R.id.red_packet_unsent_close)
            ivTop = valueView.findViewById<ImageView>(R.id.living_red_packet_top_iv)
            teachNameTv = valueView.findViewById<TextView>(R.id.living_red_packet_user_name)
            teacherImg = valueView.findViewById<SimpleDraweeView>(R.id.living_red_packet_user_head)
            clOpen = valueView.findViewById<ConstraintLayout>(R.id.red_packet_open_cl)
            detailTopAnim = valueView.findViewById<LottieAnimationView>(R.id.red_packet_detail_top_anim)
            danmuku = valueView.findViewById<DanmakuView>(R.id.danmuku)
            clDetail = valueView.findViewById<ConstraintLayout>(R.id.red_packet_detail_cl)
            detailHBCl = valueView.findViewById<RelativeLayout>(R.id.living_red_packet_detail_cl)
            detailGuysLuck = valueView.findViewById<ImageView>(R.id.red_packet_detail_guys_luck)
            detailReply = valueView.findViewById<ImageView>(R.id.red_packet_detail_reply)
            detailWallet = valueView.findViewById<TextView>(R.id.red_packet_detail_wallet)
            detailClose = valueView.findViewById<ImageView>(R.id.red_packet_detail_close)
            detailReplyTv1 = valueView.findViewById<TextView>(R.id.red_packet_detail_reply1)
            detailReplyTv2 = valueView.findViewById<TextView>(R.id.red_packet_detail_reply2)
            detailReplyTv3 = valueView.findViewById<TextView>(R.id.red_packet_detail_reply3)
            detailClLuck = valueView.findViewById<ConstraintLayout>(R.id.red_packet_detail_cl_luck)
            detailTvunLuck = valueView.findViewById<TextView>(R.id.red_packet_detail_tv_unluck)
            guysRv = valueView.findViewById<RecyclerView>(R.id.red_packet_guys_rv)
            guysBack = valueView.findViewById<ImageView>(R.id.red_packet_guys_back)
            guysClose = valueView.findViewById<ImageView>(R.id.red_packet_guys_close)
            guysLuckCl = valueView.findViewById<ConstraintLayout>(R.id.dialog_red_packet_guys_luck_cl)
            detailBgCl = valueView.findViewById<ConstraintLayout>(R.id.red_packet_detail_bg_cl)
            openBgLp = valueView.findViewById<ConstraintLayout>(R.id.living_red_packet_open_bg_cl)
            luckBgCl = valueView.findViewById<ConstraintLayout>(R.id.living_red_packet_luck_bg_cl)
            parentCl = valueView.findViewById<ConstraintLayout>(R.id.dialog_red_packet_parent)
            detailMoney = valueView.findViewById<TextView>(R.id.red_packet_detail_money)
            initData()
        }
    }

    private fun initData() {
        // Orientation is read before any layout work so the first resize uses the right values.
        isPortrait = LivingUtils.isPortrait()
        setWindowStyleConfigurationChanged()
        ViewClickUtils.setOnClickListener(ivClose, onClickListener)
        ViewClickUtils.setOnClickListener(detailClose, onClickListener)
        ViewClickUtils.setOnClickListener(unsentClose, onClickListener)
        ViewClickUtils.setOnClickListener(detailReply, onClickListener)
        ViewClickUtils.setOnClickListener(detailGuysLuck, onClickListener)
        ViewClickUtils.setOnClickListener(detailWallet, onClickListener)
        ViewClickUtils.setOnClickListener(guysClose, onClickListener)
        ViewClickUtils.setOnClickListener(guysBack, onClickListener)
        ViewClickUtils.setOnClickListener(detailReplyTv3, onClickListener)
        ViewClickUtils.setOnClickListener(detailReplyTv2, onClickListener)
        ViewClickUtils.setOnClickListener(detailReplyTv1, onClickListener)
        // Chooses the first panel from showPageType after the listeners are set, because pages 2
        // and 3 start the open request at once.
        showPageType.setPage()
        btnOpen?.apply {
            setRenderMode(RenderMode.HARDWARE)
            ViewClickUtils.setOnClickListener(this, onClickListener)
            addAnimatorListener(animatorListenerAdapter)
            // Once the open animation passes frame 110 the button accepts clicks.
            addAnimatorUpdateListener {
                if (frame > 110) {
                    allowOpen = true
                }
            }
        }
        detailTopAnim?.setRenderMode(RenderMode.HARDWARE)
        // Cover pops in with pageStatus 1, so the top image scales in when it finishes.
        clOpen?.let {
            showDialogAnim(it, 0f, 1f)
        }
        teachNameTv?.text = LVDataTransfer.getInstance().lvData.teacherName + "的红包"
        teacherImg?.let {
            // The teacher head URL is used once and cleared, so a later dialog falls back to the
            // default head unless a new URL is stored.
            if (LVDataTransfer.getInstance().dataBean.teacherHeadImg != null) {
                it.setImageURI(PicUrlHelper2.getPicUrl(LVDataTransfer.getInstance().dataBean.teacherHeadImg))
                LVDataTransfer.getInstance().dataBean.teacherHeadImg = null
            } else {
                FrescoImageUtils.setImageUri(it, R.drawable.lv_icon_teacher_head_default)
            }
        }
        this.initDanmu()
        guysRv?.layoutManager = LinearLayoutManager(context)
        // Adapter starts with an empty list; getRecordDetail supplies the data later.
        recordDetailEntity = ArrayList()
        adapter = object : CommonAdapter<RedpacketRecordDetailEntity>(context, recordDetailEntity, R.layout.item_red_packet_guys_luck) {
            override fun convert(holder: ViewHolder?, t: RedpacketRecordDetailEntity?, position: Int) {
            }
        }
        guysRv?.adapter = adapter
    }

    /**
     * Shared by the reply animators and showAnimators; each end event is matched against them by
     * identity.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
            when {
                p0 == animatorReply -> {
                    // Slide-in chain: after reply 1 ends reply 2 starts, after reply 2 ends reply
                    // 3 starts, and the end of reply 3 sets the tag to 0.
                    when (replyAnimTag) {
                        1, 2 -> {
                            executeReplyAnim(if (replyAnimTag == 1) detailReplyTv2 else detailReplyTv3
                                    , -150f, 150)
                            replyAnimTag = if (replyAnimTag == 1) 2 else 3
                        }
                        3 -> replyAnimTag = 0
                    }
                }
                p0 == animatorReplyBack -> {
                    // Slide-out chain with three replies: onReply starts reply 3 (tag 3); its end
                    // hides it and starts reply 2 (tag 2); then reply 1 (tag 1); the last end
                    // hides reply 1 and sets the tag to 0.
                    when (replyAnimBackTag) {
                        1 -> {
                            detailReplyTv1?.visibility = View.GONE
                            replyAnimBackTag = 0
                        }
                        2 -> {
                            detailReplyTv2?.visibility = View.GONE
                            executeReplayAnimBack(detailReplyTv1, -200f, 300)
                            replyAnimBackTag = 1
                        }
                        3 -> {
                            detailReplyTv3?.visibility = View.GONE
                            executeReplayAnimBack(detailReplyTv2, -150f, 150)
                            replyAnimBackTag = 2
                        }
                    }
                }
                p0 == showAnimators -> {
                    // Cover finished popping in: scale in the top image; detail finished: play the
                    // top Lottie.
                    when (pageStatus) {
                        1 -> {
                            executeTopAnim()
                        }
                        2 -> {
                            detailTopAnim?.playAnimation()
                        }
                    }
                }
            }
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationStart(p0: Animator?) {
        }

    }

    /**
     * Makes the top image visible and scales it from 0 to 1 over 300 ms with overshoot.
     */
    fun executeTopAnim() {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(ivTop, "scaleX", 0f, 1f).also { it.duration = 300 }
        val scaleY = ObjectAnimator.ofFloat(ivTop, "scaleY", 0f, 1f).also { it.duration = 300 }
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.duration = 300
        animatorSet.play(scaleX).with(scaleY)
        ivTop?.visibility = View.VISIBLE
        animatorSet.start()
    }

    /**
     * Stores the manager before showing the fragment with no tag.
     */
    fun showDialog(manager: FragmentManager) {
        this.manager = manager
        show(manager, null)
    }

    /**
     * Moves the view vertically from `from` to `to` over 300 ms.
     */
    fun executeDetailAnim(view: View, from: Float, to: Float) {
        ObjectAnimator.ofFloat(view, "translationY", from, to).also {
            it.duration = 300
        }.start()
    }

    /**
     * Only views tagged "show" by toRedpacketDetail are made visible and slid from `from` to 0; an
     * untagged view is set GONE and starts no animator, which ends the slide-in chain. With one
     * reply, reply 1 ends, reply 2 is hidden and replyAnimTag stays 2.
     */
    fun executeReplyAnim(view: View?, from: Float, duration: Long) {
        this.takeIf { view?.tag == "show" }?.let {
            view?.visibility = View.VISIBLE
            animatorReply = ObjectAnimator.ofFloat(view, "translationY", from, 0f)
            animatorReply?.let {
                it.duration = duration
                it.start()
                it.addListener(animatorListener)
            }
        } ?: let { view?.visibility = View.GONE }
    }

    /**
     * Slides a "show" reply from 0 to `to` and lets animatorListener hide it and continue;
     * untagged views are left alone.
     */
    fun executeReplayAnimBack(view: View?, to: Float, duration: Long) {
        if (view?.tag == "show") {
            animatorReplyBack = ObjectAnimator.ofFloat(view, "translationY", 0f, to)
            animatorReplyBack?.let { objectAnimator ->
                objectAnimator.duration = duration
                objectAnimator.start()
                objectAnimator.addListener(animatorListener)
            }
        }

    }

    /**
     * Page 1 swaps the cover for the unsent panel grown from the icon; pages 2 and 3 skip the
     * cover and open at once; 0 keeps the cover.
     */
    private fun Int.setPage() {
        when (this) {
            1 -> {
                unsentCl?.visibility = View.VISIBLE
                clOpen?.visibility = View.GONE
                unsentCl?.let { showAnim(it) }
            }
            2, 3 -> {
                clOpen?.visibility = View.GONE
                openRedpacket()
            }
        }
    }

    private fun initDanmu() {
        // Per-type danmaku settings: key 1 limited to 2 lines, keys 1 and 5 kept from overlapping.
        val maxLinesPair = HashMap<Int, Int>().also { it[1] = 2 }
        val overlappingEnablePair = HashMap<Int, Boolean>().also {
            it[1] = true
            it[5] = true
        }

        mContext = DanmakuContext.create()
        try {
            // Frame interval in ms from the display refresh rate, for example 1000 / 60 gives 16;
            // any failure keeps the library default.
            val display: Display = (context as DActivity).windowManager.defaultDisplay
            val refreshRate = (1000 / display.refreshRate).toInt()
            mContext?.setFrameUpateRate(refreshRate)
        } catch (e: Exception) {

        }
        mContext?.setDanmakuStyle(1, 4f)
            ?.setDuplicateMergingEnabled(false)
            ?.setScrollSpeedFactor(1.2f)
            ?.setScaleTextSize(1.2f)
            ?.setCacheStuffer(DanmakuCacheStuffer(), mCacheStufferAdapter)
            ?.setMaximumLines(maxLinesPair)
            ?.preventOverlapping(overlappingEnablePair)
            ?.setDanmakuMargin(40)

        danmuku?.run {
            setCallback(drawHandlerCallback)
            // The parser returns an empty Danmakus so the view starts blank and only addDanmu
            // fills it; prepared() in drawHandlerCallback starts playback.
            prepare(object : BaseDanmakuParser() {
                override fun parse(): IDanmakus {
                    return Danmakus()
                }
            }, this@LivingRedPacketDialog.mContext)
            showFPS(false)
            enableDanmakuDrawingCache(true)
            visibility = isPortrait.doJudge(View.VISIBLE, View.GONE)
        }
    }

    /**
     * True only for a non-null, non-empty string.
     */
    private fun String?.notNull(): Boolean {
        return this != null && !TextUtils.isEmpty(this)
    }

    private fun sendMessage(str: String) {
        // Empty text sends nothing; the nickname is set from lvData before the public chat message
        // goes out.
        if (str.notNull()) {
            val duiaChatMessage = DuiaChatMessage().also {
                it.strText = str
                it.chatType = 2
                it.userRole = "self"
                it.headImg = LVDataTransfer.getInstance().lvData.picUrl
            }
            val strText = duiaChatMessage.strText
            DWLive.getInstance().changeNickName(LVDataTransfer.getInstance().lvData.username)
            DWLive.getInstance().sendPublicChatMsg(strText)
        }
    }

    /**
     * Resumes the button animation, keeps the dialog hidden if a close hid it, and lays out again
     * for the current orientation.
     */
    override fun onResume() {
        super.onResume()
        btnOpen?.resumeAnimation()
        if (dialogIsHide) {
            dialog?.hide()
        } else {
            dialog?.show()
        }
        isPortrait = LivingUtils.isPortrait()
        setWindowStyleConfigurationChanged()
    }

    /**
     * Reverse of hideAnim: grows the panel from 0.1 and fades it in from the icon's side and
     * height, then hides the floating red packet container.
     */
    fun showAnim(view: View) {
        try {
            if (ToolUtils.NonNull(dialog)) {
                dialog?.show()
                dialogIsHide = false
            }
            val redpacketIvHeight = LVDataTransfer.getInstance().dataBean.redpacketIcon?.height?.toFloat()
            val animator3 = ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 1f)
            val animator7 = ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 1f)
            val animator2 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            val animator41 = ObjectAnimator.ofFloat(view, "translationX", (CommonUtils2.getScreenWidth() / 2) - CommonUtils2.dip2px(33f).toFloat(), 0f)
            // Starts above by the icon height minus 20, for example height 120 starts at -100; a
            // missing icon makes !! throw and the catch skips the animation after the dialog was
            // shown.
            val animator51 = ObjectAnimator.ofFloat(view, "translationY", -(redpacketIvHeight!! - 20), 0f)
            val animatorSet = AnimatorSet()
            animatorSet.play(animator3).with(animator7).with(animator41).with(animator51).with(animator2)
            animatorSet.duration = 300
            animatorSet.start()
            LVDataTransfer.getInstance().dataBean.redpacketCl?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Pops the view in by scaling both axes from `from` to `to` over 300 ms through showAnimators,
     * whose end runs the pageStatus action in animatorListener.
     */
    fun showDialogAnim(view: View, from: Float, to: Float) {
        val animator3 = ObjectAnimator.ofFloat(view, "scaleX", from, to).also {
            it.duration = 300
        }
        val animator7 = ObjectAnimator.ofFloat(view, "scaleY", from, to).also {
            it.duration = 300
        }
        showAnimators.playTogether(animator3, animator7)
        showAnimators.start()
        showAnimators.addListener(animatorListener)
    }


    /**
     * Same pivot rule as in hideAnim: the pivot moves only when t is greater than y.
     */
    private fun View.setPivotY(t: Int, y: Int) {
        if (t > y) {
            pivotY = (t - y).toFloat()
        }
    }

    /**
     * 绘制事件回调
     */
    private val drawHandlerCallback = object : DanmakuEngine.DanmakuEventListener {
        override fun updateTimer(timer: DeltaTracker?) {
        }

        override fun drawingFinished() {
        }

        override fun danmakuShown(danmaku: BaseDanmaku?) {
        }

        // Starts the danmaku view once prepare has finished.
        override fun prepared() {
            danmuku?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the button animation while the fragment is not visible.
        btnOpen?.pauseAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Cleans up animations, the danmaku view and the stored instance so the next instance call
     * builds a fresh dialog. dismiss() is outside the try, so it still runs if cleanup throws.
     */
    fun onDismiss() {
        try {
            detailTopAnim?.cancelAnimation()
            btnOpen?.cancelAnimation()
            dialogFragment = null
            isShow = false
            danmuku?.clearDanmakusOnScreen()
            danmuku?.release()
            danmuku = null
            manager = null
            mContext = null
            CacheCleaner.clearCache(AppContextHolder5.context())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismiss()
    }

    /**
     * When the open animation ends it plays again from frame 110, so after the first pass only the
     * part past frame 110 repeats.
     */
    private val animatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            try {
                btnOpen?.playAnimation()
                btnOpen?.frame = 110
            } catch (e: Exception) {
                Log.e("LivingRedPacketDialog", "(onAnimationEnd:${Thread.currentThread().stackTrace[2].lineNumber}) catch animation End !!!!")
                e.printStackTrace()
            }
        }
    }

    enum class OpenType {
        TEACHER_SENT, TEACHER_UNSENT, STUDENT_ROB, STUDENT_NONE
    }

    /**
     * Must be called before the dialog view is created, because initData reads showPageType.
     */
    fun setOpenType(openType: OpenType) {
        showPageType = when (openType) {
            OpenType.TEACHER_SENT -> 0
            OpenType.TEACHER_UNSENT -> 1
            OpenType.STUDENT_ROB -> 2
            OpenType.STUDENT_NONE -> 3
        }
    }

    fun addDanmu(str: String) {
        try {
            // Uses the danmaku context's factory to create a scrolling item of type 1; without a
            // context nothing is added.
            mContext?.J?.notifyDispSizeChanged(mContext)
            val danmaku = mContext?.run {
                val danmuFactory = J
                danmuFactory?.createDanmaku(1)
            }
            danmaku?.run {
                val spannableStringBuilder = SpannableStringBuilder(str)
                // Red runs from just after "抢到" to the end, so in "某人抢到1.5元" the "1.5元" is red;
                // without "抢到" indexOf gives -1 and red starts at index 1.
                spannableStringBuilder.setSpan(ForegroundColorSpan(Color.argb(255, 255, 0, 0))
                        , spannableStringBuilder.indexOf("抢到", 0, false) + 2
                        , spannableStringBuilder.length
                        , Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                text = spannableStringBuilder
                // Timed at the view's current time and marked live so it appears at once.
                setTime(danmuku?.currentTime ?: 0)
                padding = 5
                priority = 0
                textSize = 40f
                textColor = Color.WHITE
                textShadowColor = Color.BLACK
                isLive = true
                danmuku?.addDanmaku(this)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the hidden state, then takes the orientation from the new Configuration and lays
     * everything out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (dialogIsHide) {
            dialog?.hide()
        } else {
            dialog?.show()
        }
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        setWindowStyleConfigurationChanged()
    }

    /**
     * 为弹幕解析器，渲染器获取自定义的缓存布局提供支持
     */
    private val mCacheStufferAdapter: BaseCacheStuffer.Proxy = object : BaseCacheStuffer.Proxy() {
        override fun prepareDrawing(danmaku: BaseDanmaku?, fromWorkerThread: Boolean) {
        }

        override fun releaseResource(danmaku: BaseDanmaku?) {
        }
    }

    /**
     * 处理抢红包的跳转事件
     */
    fun toRedpacketDetail(value: List<String>?) {
        // Zero money, including every failed open, shows the unlucky text in place of the amount
        // block.
        if (money > 0) {
            detailMoney?.text = money.toString()
        } else {
            detailTvunLuck?.visibility = View.VISIBLE
            detailClLuck?.visibility = View.GONE
        }
        // Replies are used only when present and showPageType is not 3; each of the first one to
        // three views gets text and the "show" tag that the slide animations check. A list longer
        // than three matches no branch, so no view is tagged while haveReplay still becomes true.
        if (value != null && value.isNotEmpty() && showPageType != 3) {
            when (value.size) {

                3 -> {
                    detailReplyTv1?.text = value[0]
                    detailReplyTv1?.tag = "show"
                    detailReplyTv2?.text = value[1]
                    detailReplyTv2?.tag = "show"
                    detailReplyTv3?.text = value[2]
                    detailReplyTv3?.tag = "show"
                }
                2 -> {
                    detailReplyTv1?.text = value[0]
                    detailReplyTv1?.tag = "show"
                    detailReplyTv2?.text = value[1]
                    detailReplyTv2?.tag = "show"
                }
                1 -> {
                    detailReplyTv1?.text = value[0]
                    detailReplyTv1?.tag = "show"
                }
            }
            haveReplay = true
        } else {
            // Without replies the recipient-list button sits 40 dp from the bottom and the reply
            // button is hidden.
            detailGuysLuck?.let {
                val params = ConstraintLayout.LayoutParams(it.layoutParams).also { params ->
                    params.leftToLeft = R.id.red_packet_detail_bg_cl
                    params.rightToRight = R.id.red_packet_detail_bg_cl
                    params.bottomToBottom = R.id.red_packet_detail_bg_cl
                    params.bottomMargin = CommonUtils2.dip2px(40f)
                }
                it.layoutParams = params
            }
            detailReply?.visibility = View.GONE
            haveReplay = false
        }
        // pageStatus 2 makes the pop-in end play the top Lottie.
        pageStatus = 2
        clOpen?.visibility = View.GONE
        clDetail?.visibility = View.VISIBLE
        clDetail?.let {
            // Pages 2 and 3 skipped the cover, so the detail panel grows from the floating icon;
            // otherwise it pops in place.
            if (showPageType == 3 || showPageType == 2) showAnim(it) else showDialogAnim(it, 0f, 1f)
        }
        // Detail layout is reapplied because haveReplay may have just changed.
        detailConfigurationChanged()
    }

    companion object {
        /**
         * isShow is set in onActivityCreated and cleared in onDismiss; dialogFragment holds the
         * dialog until onDismiss sets it to null.
         */
        var isShow = false
        var dialogFragment: LivingRedPacketDialog? = null
        /**
         * Builds one dialog on first use, centred, dimmed, with the alpha animation style, and not
         * cancelable by an outside touch or back; later calls return the same dialog until
         * onDismiss clears it.
         */
        val instance: LivingRedPacketDialog?
            get() {
                if (null != dialogFragment) {
                    return dialogFragment
                }
                dialogFragment = LivingRedPacketDialog().also {
                    it.setGravity(Gravity.CENTER)
                    it.setAnimations(R.style.redPacketDialogAlphaAnim)
                    it.setDimEnabled(true)
                    it.setCanceledOnTouchOutside(false)
                    it.setCanceledBack(false)
                }
                return dialogFragment
            }
    }


}
