/*
 * Receives callbacks from the JavaScript of the topic detail web page and turns them into native
 * actions on the owning TopicDetailActivity: opening profiles, image viewers, ads and the reply
 * screen, showing a per-reply action sheet, and tracking reply-list paging. WebView calls these
 * methods off the UI thread, so most UI work is posted through mainThreadWeakHandler. The paging
 * cursor (mReplyListMid, mReplyListSt) is written by getId, getIdAgain and getst and read by
 * replyEmpty. alreayInformReplyIdList collects replies reported in this session and overrides the
 * page's report flag. A sort switch runs in order: getst bans touch, resets the cursor and reloads
 * page one, then the next getId restores touch and clears the switching flag.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.badoo.mobile.util.WeakHandler
import com.evdanix.duiabang.webivew.promotion.PromotionWebviewActivity
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.base_core.kt.ext.toIntNoException
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.duiba.duiabang_core.ShowBigImage.ShowImageArrayActivity
import com.evdanix.duiba.duiabang_core.baseui.WebViewUtilActivity
import com.evdanix.duiba.duiabang_core.view.ActionSheetDialog
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.ui.activity.ReplyTopicActivity
import com.evdanix.duiba.luntan.topicdetail.entity.TopicReplyDetailObject
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.ui.activity.OtherPersionPageActivity
import com.evdanix.duiba.luntan.voiceplay.DuiaVoicePlayer
import com.evdanix.duiba.luntan.voiceplay.view.VoicePlayActivity
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.tencent.mars.xlog.Log
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.Calendar
import pay.freelogin.WapJumpUtils

/**
 * @function 帖子详情web页的js回调类
 *           注意！！！！！！！！！与TopicDetailActivity深度耦合
 *
 */

class TopicDetailJsBridge (
        val mTopicDetailActivity : TopicDetailActivity,
        val mainThreadWeakHandler: WeakHandler
){

    /**
     * Flag values the page sends as strings. isInform uses 0 or 1, and recommendMark uses 0, 1 or
     * 2; detailClickComment parses them with toIntNoException before comparing.
     */
    companion object {
        /** 是否已举报  0否，1已举报 */
        val TOPIC_REPLY_IS_INFORM_NO : Int = 0
        /** 是否已举报  0否，1已举报 */
        val TOPIC_REPLY_IS_INFORM_ALREADY : Int = 1
        /** 有没有楼主回复  */
        val TOPIC_REPLY_ALREADY_REPLY : Int = 1
        /** 是否是楼主推荐的 */
        val TOPIC_REPLY_LZ_NOT_RECOMMEND : Int = 0
        /** 是否是楼主推荐的 */
        val TOPIC_REPLY_LZ_RECOMMEND : Int = 1
        /**管理员精选*/
        val TOPIC_REPLY_ADMIN_RECOMMEND : Int = 2

        /**接口一页的大小*/
        val TOPIC_REPLY_PAGE_SIZE : Int = 10

        /**
         * Text the page sends for an unset value; getId treats it like "0", meaning there is no
         * further page to load.
         */
        val JS_UNDEFINED : String = "undefined"

        /**评论列表最后一条评论id，mReplyListMid默认为该值，标识评论为无且加载的是第一页*/
        val REPLY_LIST_MID_DEFAULT : String = "null"
    }

    val iTopicDetailActivityModule: TopicDetailModule = TopicDetailModuleImpl()

    /**
     * Id of the last reply loaded. While it still equals REPLY_LIST_MID_DEFAULT, replyEmpty knows
     * the empty result came from the first page, not from scrolling past the end.
     */
    var mReplyListMid : String = REPLY_LIST_MID_DEFAULT

    /**
     * Sort order exactly as the page sent it; it is stored and never parsed here.
     */
    var mReplyListSt  : String = "0"

    /**
     * Each callback keeps its own last-accepted time for a 500 ms throttle, so quick taps on
     * different kinds of element do not block each other.
     */
    private var lastClickHeadTime : Long = 0

    private var lastDetailClickComment : Long = 0

    private var lastJumpAdClickTime : Long = 0

    private var lastClickDetailImgs : Long = 0



    /*********************************************************js方法*****************************************************************************/

    @JavascriptInterface
    fun allDatas(
            allDatasWithObjects: String?,
            title: String?,
            userName: String
    ) {
        // Only logs; none of the arguments is used.
        Log.e( "TopicDetailWebViewJsInterface" , "allDatas() allDatasWithObjects = $allDatasWithObjects")

    }


    /**
     * JS把所有的静态内容传递进来
     * @param contentJson
     */
    @JavascriptInterface
    fun allContent(contentJson: String?) {

        // Only logs, with an extra log line during a sort switch; the content itself is not
        // stored.
        Log.e("TopicDetailWebViewJsInterface",  "allContent() content = $contentJson")
        if(mTopicDetailActivity.positiveSequenceInReverseIng){
            //当前是正在切换正序倒序，其实点正序倒序的时候并不需要回调这个方法，没办法，前端那边已经设计成这样了
            Log.e("TopicDetailWebViewJsInterface", "allContent() 当前是正在切换正序倒序，其实点正序倒序的时候并不需要回调这个方法，没办法，前端那边已经设计成这样了")
        }

    }


    /**
     * 点击评论头像事件
     *
     * @param userId
     * @param imgAddress
     * @param userName
     */
    @JavascriptInterface
    fun detailClickHead(userId: String, imgAddress: String, userName: String) {

        Log.e("TopicDetailWebViewJsInterface","detailClickHead()  userId = $userId , imgAddress = $imgAddress  , userName = $userName")

        // Throttle example: if the last accepted tap was at 1000 ms, a tap at 1400 (gap 400) is
        // dropped and the stored time stays 1000, while a tap at 1600 (gap 600) is accepted. The
        // window always counts from the last accepted tap.
        val currentTime = Calendar.getInstance().timeInMillis

        if (currentTime - lastClickHeadTime > 500L) {
            lastClickHeadTime = currentTime

            // Called directly on the JavaScript thread, without posting to the handler.
            OtherPersionPageActivity.open(mTopicDetailActivity, userId.toLongNoException())
        }
    }


    /**
     * 点击评论评论事件
     */
    @JavascriptInterface
    fun detailClickComment(frId: String, userId: String, recommendMark: String, isInform: String, userName: String) {

        Log.e("TopicDetailWebViewJsInterface", "clickReply() frId = $frId")
        Log.e("TopicDetailWebViewJsInterface", "clickReply() userId = $userId")
        Log.e("TopicDetailWebViewJsInterface", "clickReply() recommendMark = $recommendMark")
        Log.e("TopicDetailWebViewJsInterface", "clickReply() isInform = $isInform")

        // The throttle runs before the login check, so a tap that only shows the login dialog
        // still starts the 500 ms window.
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastDetailClickComment > 500L) {
            lastDetailClickComment = currentTime
        }else{
            return
        }

        // A USERID of zero or below counts as not logged in. Only the login dialog is posted, and
        // no action sheet is built.
        if (UserHelper.USERID <= 0) {
            Log.e("TopicDetailWebViewJsInterface", "clickReply() 未登录 ${Thread.currentThread().name}")
            mainThreadWeakHandler.post {
                LoginDialogHelper().sendBroadShowLoginDialog(mTopicDetailActivity)
            }
            return
        }

        //点击评论的时候增加本地的举报判断：本地记录过已举报的回复按已举报处理
        var isInform = isInform
        // A reply reported earlier through this bridge counts as reported even if the page still
        // sends 0. This keeps the label and the tap behaviour in step with the local list.
        if (alreayInformReplyIdList.contains(frId.toLongNoException())) {
            isInform = TOPIC_REPLY_IS_INFORM_ALREADY.toString()
        }

        var informStr = ""
        // Any value other than 0 or 1 leaves informStr empty, so the report item is added with no
        // text.
        when (isInform.toIntNoException()) {
            TOPIC_REPLY_IS_INFORM_NO -> {
                informStr = "举报"
            }
            TOPIC_REPLY_IS_INFORM_ALREADY -> {
                informStr = "已举报"
            }
        }
        val finalIsInform = isInform
        val finalInformStr = informStr

        // The sheet is built and shown on the main thread. Items appear in the order they are
        // added: reply, accept, delete or report, then copy.
        mainThreadWeakHandler.post {
            val dialog = ActionSheetDialog(mTopicDetailActivity)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)

            //是否允许回复
            val mTopicDetailReplyStatus = mTopicDetailActivity.mTopicDetailAllContent?.replyStatus
            // Only the exact string "1" allows replying. Content that has not loaded (null) hides
            // the reply item.
            if ((mTopicDetailReplyStatus == "1")) {
                //回复
                dialog.addSheetItem("回复", ActionSheetDialog.SheetItemColor.Blue
                ) {
                    Log.e("TopicDetailWebViewJsInterface", "clickReply() 去回复")
                    val mIsSpecialTopic = mTopicDetailActivity.getIsSpecialTopic(mTopicDetailActivity.getTopicTypeName())
                    ReplyTopicActivity.open(mTopicDetailActivity, 3, mIsSpecialTopic, TopicDetailActivity.REPLY_SUCCESS_REQUEST_CODE, mTopicDetailActivity.getTopicId(), frId.toLongNoException(), userName)
                }
            }


            //首先判断这帖子是不是自己的
            val mTopicPublisherUserId = mTopicDetailActivity.getTopicPublisherUserId()
            //判断用户是否是楼主
            if ((mTopicPublisherUserId == UserHelper.USERID.toLong()) && mTopicDetailActivity.isQiuZhuTopic()) {
                //是楼主
                Log.d("TopicDetailWebViewJsInterface", "该帖是当前用户发的")

                // The accept item appears only when the current user published the topic and
                // isQiuZhuTopic() is true. Its label follows recommendMark, and an unknown value
                // gives an empty label.
                dialog.addSheetItem( when (recommendMark.toIntNoException()) {
                    TOPIC_REPLY_LZ_RECOMMEND -> //楼主已认可
                        "已认可他的答案"

                    TOPIC_REPLY_LZ_NOT_RECOMMEND -> //当没认可时可以点击认可
                        "认可他的答案"

                    TOPIC_REPLY_ADMIN_RECOMMEND -> //管理员已认可
                        "管理员认可他的答案"
                    else -> ""
                }, ActionSheetDialog.SheetItemColor.Blue
                ) {

                    // Only the not-yet-accepted state sends a request. Tapping the "already
                    // accepted" or admin labels does nothing.
                    if (recommendMark.toIntNoException() == TOPIC_REPLY_LZ_NOT_RECOMMEND) {
                        //当没精选时可以点击变楼主推荐
                        Log.e("TopicDetailWebViewJsInterface", "clickReply() 去认可这条回复")
                        iTopicDetailActivityModule.louZhuAccept(
                                UserHelper.USERID.toLong(),
                                frId.toLongNoException(),
                                mTopicDetailActivity,
                                object : OnHttpResponseListenner<Any> {
                                    override fun onFailure(data: Any?, throwable: Throwable) {
                                        mTopicDetailActivity.showToast("认可失败")
                                    }

                                    override fun onSuccsess(data: Any?) {
                                        mTopicDetailActivity.showToast("认可成功")
                                        //需要刷新页面
                                        mTopicDetailActivity.reLoadWapPage()
                                    }
                                })

                    }
                }
            }

            //判断下回复的用户id是否是userid
            if (userId.toIntNoException().toLong() == UserHelper.USERID.toLong()) {
                // The userId is parsed as an Int and then widened before the compare. The user's
                // own reply gets a delete item; anyone else's reply gets the report item.
                Log.d("TopicDetailWebViewJsInterface", "本条回复是当前用户回复的")
                //删除
                dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue
                ) {

                    // One listener serves both delete endpoints. Success reloads the whole web
                    // page instead of removing the single reply.
                    val listener = object : OnHttpResponseListenner<Any> {
                        override fun onFailure(data: Any?, throwable: Throwable) {
                            mTopicDetailActivity.showToast("删除失败")
                        }

                        override fun onSuccsess(data: Any?) {
                            mTopicDetailActivity.showToast("删除成功")
                            //需要刷新页面
                            mTopicDetailActivity.reLoadWapPage()
                        }
                    }
                    //是否是特殊帖子
                    val mIsSpecialTopic = mTopicDetailActivity.getIsSpecialTopic(mTopicDetailActivity.getTopicTypeName())
                    // The topic type name decides between the special and the general delete
                    // endpoint. The report and copy actions below make the same split.
                    if (mIsSpecialTopic) {
                        iTopicDetailActivityModule.deleteTopicReplySpecial(UserHelper.USERID.toLong(), frId.toLongNoException(), mTopicDetailActivity, listener)
                    } else {
                        iTopicDetailActivityModule.deleteTopicReplyGeneral(UserHelper.USERID.toLong(), frId.toLongNoException(), mTopicDetailActivity, listener)
                    }
                }
            }else{
                    //不是当前用户回复的，显示举报
                dialog.addSheetItem(finalInformStr, ActionSheetDialog.SheetItemColor.Blue
                ) {

                    Log.e("TopicDetailWebViewJsInterface", "clickReply() 去举报")
                    // An already reported reply only shows a toast, and no request is sent.
                    if (finalIsInform.toIntNoException() == TOPIC_REPLY_IS_INFORM_ALREADY) {
                        val informResultAlreayInformToastStr = mTopicDetailActivity.getString(R.string.lt_list_already_infrom)
                        mTopicDetailActivity.showToast(informResultAlreayInformToastStr)
                    } else {
                        //举报
                        Log.e("TopicDetailWebViewJsInterface", "clickReply() 去举报")
                        val mIsSpecialTopic = mTopicDetailActivity.getIsSpecialTopic(mTopicDetailActivity.getTopicTypeName())
                        val informTopicOrReplyActionName: Int
                        // The report action code differs for special topics; the same
                        // reportTopicOrReply call carries either code.
                        if (mIsSpecialTopic) {
                            informTopicOrReplyActionName = TopicApi.HTTP_ACTION_TOPIC_REPORT_REPORT_SPECIAL_TOPIC_REPLY
                        } else {
                            informTopicOrReplyActionName = TopicApi.HTTP_ACTION_TOPIC_REPORT_REPORT_GENERAL_TOPIC_REPLY
                        }

                        iTopicDetailActivityModule.reportTopicOrReply(UserHelper.USERID.toLong(), informTopicOrReplyActionName, frId.toLongNoException(), mTopicDetailActivity,
                                object : OnHttpResponseListenner<Any> {
                                    override fun onFailure(data: Any?, throwable: Throwable) {
                                        DuiaToastUtil.show(mTopicDetailActivity.applicationContext, "举报失败")
                                    }

                                    // Only a successful report records frId. Each += on the array
                                    // builds a new array holding one more id, and the list lasts
                                    // only as long as this bridge.
                                    override fun onSuccsess(data: Any?) {
                                        DuiaToastUtil.show(mTopicDetailActivity.applicationContext, "举报成功")
                                        //赋值这条回复已举报
                                        alreayInformReplyIdList += frId.toLongNoException()
                                    }
                                })
                    }
                }
            }

            //复制
            dialog.addSheetItem("复制", ActionSheetDialog.SheetItemColor.Blue
            ) {

                Log.e("TopicDetailWebViewJsInterface", "clickReply() 复制")
                //从接口获取回复内容并复制保存到剪贴板
                val currentTopicTypeName_forCopy = mTopicDetailActivity.mTopicTypeName

                // Copy fetches the reply text from the server instead of taking it from the page.
                // Here the topic type comes from the mTopicTypeName field, not from
                // getTopicTypeName().
                val iModule : TopicDetailModule = TopicDetailModuleImpl()

                val listener = object:OnHttpResponseListenner<TopicReplyDetailObject> {
                    // A failed fetch shows nothing and leaves the clipboard unchanged.
                    override fun onFailure(data: TopicReplyDetailObject?, throwable: Throwable) {

                    }

                    override fun onSuccsess(data: TopicReplyDetailObject?) {
                        val cm = mTopicDetailActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // If data or its content is null, an empty string is copied, but the
                        // success toast still shows.
                        cm.setPrimaryClip(ClipData.newPlainText(null, data?.content?:""))

                        mTopicDetailActivity.showToast("复制回复内容成功")
                    }
                }

                val mIsSpecialTopic = mTopicDetailActivity.getIsSpecialTopic(currentTopicTypeName_forCopy)
                if (mIsSpecialTopic) {
                    iModule.getTopicReplyDetailSpecial(frId.toLongNoException(),mTopicDetailActivity.mTopicId,UserHelper.USERID.toLong(),"",mTopicDetailActivity,listener)
                } else {
                    iModule.getTopicReplyDetailGeneral(frId.toLongNoException(),mTopicDetailActivity.mTopicId,UserHelper.USERID.toLong(),"",mTopicDetailActivity,listener)
                }

            }

            // By this point the sheet always holds at least the copy item, plus the delete or
            // report item.
            dialog.show()

        }

    }



    /**
     * 广告点击
     * @param adType 广告类型
     * @param adVal 广告参数
     */
    @JavascriptInterface
    fun jumpAd(adType: String, adVal: String) {

        Log.e("TopicDetailWebViewJsInterface", "jumpAd() 广告 adType = $adType , adVal = $adVal")

        //广告的点击事件加入无限点击的判断
        val currentTime = Calendar.getInstance().timeInMillis
        // Same 500 ms throttle, with its own timestamp.
        if (currentTime - lastJumpAdClickTime > 500L) {
            lastJumpAdClickTime = currentTime
        }else{
            return
        }

        // Codes 0, 4, 5 and 6 open a topic detail, with no type for 0 and a type string for the
        // others. Codes 1, 3, 7 and any unknown code send a broadcast. Code 2 opens a web page, 8
        // opens a book detail, and 9 and 10 open a promotion page, with 10 first requiring login.
        when(adType.toIntNoException()){
            0 -> {
                //打开帖子详情
                TopicDetailActivity.open(mTopicDetailActivity, adVal.toLongNoException())
            }

            1 ->{
                //打开小能

                val intent = Intent()
                // Each broadcast action is the app's package name plus a fixed suffix, and
                // setPackage limits delivery to this app.
                intent.action = mTopicDetailActivity.packageName + ".topicdetail.ad.open.xiaoneng"
                intent.putExtra("xnId", adVal)
                intent.setPackage(mTopicDetailActivity.packageName)
                mTopicDetailActivity.sendBroadcast(intent)
            }
            2 ->{
                //打开内部链接 - 直接做跳转

                WebViewUtilActivity.open(mTopicDetailActivity, adVal)
            }
            3 ->{
                //商品ID - 发broadcast打开商品详情
                val intent = Intent()
                intent.action = mTopicDetailActivity.packageName + ".topicdetail.ad.open.goodsdetail"
                // goodsId goes out as an Int, while xnId in case 1 stays the raw string.
                intent.putExtra("goodsId", adVal.toIntNoException())
                intent.setPackage(mTopicDetailActivity.packageName)
                mTopicDetailActivity.sendBroadcast(intent)
            }
            4 ->{
                //打开点睛帖子详情
                TopicDetailActivity.open(mTopicDetailActivity, adVal.toLongNoException(), mTopicDetailActivity.getString(R.string.lt_topic_type_diantai))
            }
            5->{
                //打开资讯帖子详情
                TopicDetailActivity.open(mTopicDetailActivity, adVal.toLongNoException(), mTopicDetailActivity.getString(R.string.lt_topic_type_zixun))
            }
            6->{
                //打开活动帖子详情
                TopicDetailActivity.open(mTopicDetailActivity, adVal.toLongNoException(), mTopicDetailActivity.getString(R.string.lt_topic_type_huodong))
            }
            7->{
                //加一个课程列表
                val intent = Intent()
                intent.action = mTopicDetailActivity.packageName + ".topicdetail.ad.open.goodslist"
                intent.setPackage(mTopicDetailActivity.packageName)
                mTopicDetailActivity.sendBroadcast(intent)


            }
            8 -> {
                //打开书详情
                val skuId = adVal
                val vipType = ""
                WapJumpUtils.jumpToBookDetail(mTopicDetailActivity, skuId, vipType)
            }
            9 ->{
                //我要促销--商品促销

                val mPromotionJumpUrl = adVal
                PromotionWebviewActivity.startPromotionWeb(mTopicDetailActivity,mPromotionJumpUrl);
            }
            10 ->{
                //我要促销--原价购买,所有进入都需要登录

                val mPromotionJumpUrlForbind : String = adVal

                // This login check uses LoginUserInfoHelper, whereas the other callbacks check
                // UserHelper.USERID.
                if (LoginUserInfoHelper.getInstance().isLogin) {
                    PromotionWebviewActivity.startPromotionWeb(mTopicDetailActivity,mPromotionJumpUrlForbind);
                } else {
                    UserHelper.startDuiaLoginActivity(mTopicDetailActivity,"", "")
                }
            }
            else->{
                //加一个其他的，发broadcast出去
                val intent = Intent()
                intent.action = mTopicDetailActivity.packageName + ".topicdetail.ad.open.other"
                intent.setPackage(mTopicDetailActivity.packageName)
                mTopicDetailActivity.sendBroadcast(intent)
            }
        }
    }

    /**
     * 点击评论图片事件
     *
     * @param imageList  图片路径列表
     * @param clickIndex 点击的是图片组里的第几张
     */
    @JavascriptInterface
    fun detailClickImgs(imageList: Array<String>?, clickIndex: String) {

        Log.e("TopicDetailWebViewJsInterface","detailClickImgs()  imageList = $imageList , clickIndex = $clickIndex")

        // The timestamp is updated before the null check, so a call with a null list still starts
        // the throttle window.
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastClickDetailImgs > 500L) {
            lastClickDetailImgs = currentTime
        }else{
            return
        }

        // The array is copied into an ArrayList for the image viewer. When imageList is null, no
        // viewer opens.
        val list = ArrayList<String>()
        if(imageList != null){
            for (item in imageList) {
                list.add(item)
            }
            ShowImageArrayActivity.open(mTopicDetailActivity,list,clickIndex.toIntNoException())
        }

    }

    /**
     * 点睛音频播放
     * lastDetailDiantaiAudioPlayClickTime
     */
    private var lastDetailDiantaiAudioPlayClickTime : Long = 0
    @JavascriptInterface
    fun detailDiantaiAudioPlayClick(dianTaiAudioUrl : String, dianTaiAudioPicUrl : String){

        Log.e("TopicDetailWebViewJsInterface", "detailDiantaiAudioPlayClick()")

        // This check comes before the throttle, so calls made before the content loads do not use
        // up the 500 ms window.
        if(mTopicDetailActivity.mTopicDetailAllContent == null){
            return
        }

        // Same 500 ms throttle, with its own timestamp.
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastDetailDiantaiAudioPlayClickTime > 500L) {
            lastDetailDiantaiAudioPlayClickTime = currentTime
        }else{
            return
        }

        //判断是否有网
        if (NetWorkUtils.hasNetWorkConection(mTopicDetailActivity.applicationContext)) {
            //记录一下，点击进入了点睛播放页
            mTopicDetailActivity.isClickGoToDianTaiPlayPage = true

            //记录正在播放的点睛音频
            DianTaiPlayState.PLAYING_ID = mTopicDetailActivity.getTopicId().toString()

            DianTaiPlayState.PLAYING_URL  = if(dianTaiAudioUrl.isNotEmpty()) dianTaiAudioUrl else ""

            mainThreadWeakHandler.post {
                // The playing id and URL go into the shared DianTaiPlayState, and the activity
                // flag records that the play page was opened. The cover URL is passed through the
                // URL completion helper, and the title may be null when the content is missing.
                VoicePlayActivity.LAUNCHER.open(mTopicDetailActivity,
                        TopicDetailActivity.S_LAST_DIAN_TAI_LESSON_NUM,
                        HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(dianTaiAudioPicUrl),dianTaiAudioUrl,
                        mTopicDetailActivity.mTopicDetailAllContent?.title)
            }

        } else {
            // When offline, only this toast shows and no play state is changed.
            mainThreadWeakHandler.post {
                DuiaToastUtil.show(mTopicDetailActivity.applicationContext, "无网络链接")
            }
        }
    }



    /**
     * 点击评论中 图片事件
     *
     * @param imageList  图片路径列表
     * @param clickIndex 点击的是图片组里的第几张
     */
    private var lastReplyClickImgs : Long = 0

    /**
     * Same steps as detailClickImgs, but with a separate throttle timestamp.
     */
    @JavascriptInterface
    fun replyClickImgs(imageList: Array<String>?, clickIndex: String) {

        Log.e("TopicDetailWebViewJsInterface", "replyClickImgs()  imageList = $imageList , clickIndex = $clickIndex")

        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastReplyClickImgs > 500L) {
            lastReplyClickImgs = currentTime
        }else{
            return
        }

        val list = ArrayList<String>()

        if(imageList != null){
            for (item in imageList) {
                list.add(item)
            }
            ShowImageArrayActivity.open(mTopicDetailActivity,list,clickIndex.toIntNoException())
        }

    }

    //已经被举报过的回复id
    var alreayInformReplyIdList = arrayOf<Long>()
    /*************************************************** JS加载/分页***********************************************************************/


    /**
     * 前端回传评论列表最后一条评论的mid和正序倒序st
     */
    @JavascriptInterface
    fun getId(mid: String, loginUserId : String, st:String){
        /**
         * loginUserId 都是当前用户登录的userid
         */

        Log.e("TopicDetailWebViewJsInterface", "getId() 获取最后一条评论mid=$mid 用户id=$loginUserId  正序倒序st=$st")

        //赋值
        mReplyListMid = mid
        // The cursor is written on the JavaScript thread, before the posted UI work runs.
        mReplyListSt  = st

        mainThreadWeakHandler.post {
            // Example: a mid of "0" or "undefined" turns load-more off, while "123" turns it on.
            var loadMoreEnable = !((mid == "0") || (mid == JS_UNDEFINED))
            mTopicDetailActivity.loadMoreEnable(loadMoreEnable)
        }

        //若为聊一聊帖子，直接结束加载更多
        if (mTopicDetailActivity.isLiaoYiLiaoTopic()) {
            // For the liao-yi-liao topic type, load-more ends right away; this call is made on the
            // JavaScript thread.
            mTopicDetailActivity.finishLoadMore()
        }

        //正序倒序需要加的控制touch事件的，在详情页所有东西都获取完毕了后恢复
        if (mTopicDetailActivity.isBanTouchiTouchEvent()) {
            Log.d("TopicDetailWebViewJsInterface", "当前屏幕禁止touch，需要恢复touch事件")
            // This undoes the touch ban that getst sets when a sort switch starts.
            mTopicDetailActivity.resumeBanTouchEvent()
        }

        //回调了getId即表示正序倒序切换结束
        mTopicDetailActivity.positiveSequenceInReverseIng = false

    }

    //前端再次回传最后一条评论mid和正序倒序st
    @JavascriptInterface
    fun getIdAgain(mid: String, loginUserId: String, st: String, setReplyImgs: Array<String>?) {

        Log.e("TopicDetailWebViewJsInterface", "getIdAgain() 获取最后一条评论mid=$mid 用户id=$loginUserId  正序倒序st=$st  setReplyImgs = $setReplyImgs")
        // Unlike getId, this only updates the cursor and ends the load-more spinner. Touch, the
        // load-more switch and the sort flag are left as they are.
        mReplyListMid = mid
        mReplyListSt  = st

        //结束加载更多

        mainThreadWeakHandler.post {
            mTopicDetailActivity.finishLoadMore()
        }



    }


    //点击正序倒序，会回到前端该回调
    @JavascriptInterface
    fun getst(st: String){
        Log.e("TopicDetailWebViewJsInterface", "getSt() st = $st")
        // The cursor is reset so an empty result from the reload counts as an empty first page in
        // replyEmpty.
        mReplyListSt  = st
        //清空最后一条mid信息，重新从第一页加载
        mReplyListMid = REPLY_LIST_MID_DEFAULT

        mainThreadWeakHandler.post {
            Log.d("TopicDetailWebViewJsInterface", "当前屏幕可能可以touch，需禁止。因为前端那边在正序倒序时没做处理，可以无限点")
            // Touch is banned, the switching flag is set, and load-more is turned off before page
            // one is reloaded. The next getId reverses these steps.
            mTopicDetailActivity.banTouchEvent()

            mTopicDetailActivity.positiveSequenceInReverseIng = true
            //正序倒序也要重新加载topic回复，自动加载得阻止
            mTopicDetailActivity.loadMoreEnable(false)

            mTopicDetailActivity.loadReplyListPageIndex1()

        }

    }

    /**
     * 回复点击底部的点击
     */
    //点击详情页点击回复，回到这
    private var lastGoReplyTime : Long = 0
    @JavascriptInterface
    fun goReply(topicId: String){

        Log.e("TopicDetailWebViewJsInterface", "goReply() 去回复 topicId = $topicId")

        val currentTime = Calendar.getInstance().timeInMillis
        // The throttle runs before the reply-status check, so a refused tap still starts the 500
        // ms window.
        if (currentTime - lastGoReplyTime > 500L) {
            lastGoReplyTime = currentTime
        }else{
            return
        }

        //是否允许回复
        val mTopicDetailReplyStatus = mTopicDetailActivity.mTopicDetailAllContent?.replyStatus
        // Any status other than "1", including content that has not loaded, refuses the reply with
        // a toast.
        if ((mTopicDetailReplyStatus != "1")) {
            //显示不能回复
            val replyCannotToastStr = mTopicDetailActivity.getString(R.string.lt_click_comment_not_ban_toast)
            mTopicDetailActivity.showToast(replyCannotToastStr)
            return
        }


        if (UserHelper.USERID <= 0) {
            // When not logged in, a login broadcast is sent with a source tag. When logged in,
            // ReplyTopicActivity opens with type 3 and TopicApi's default reply id instead of a
            // reply id, unlike detailClickComment, which passes frId and userName.
            LoginDialogHelper().sendBroadShowLoginDialog(mTopicDetailActivity.applicationContext,"r_plzc_bbsregister")
        } else {
            val mType        : Int        = 3//回复类型
            val mIsSpecialTopic            = mTopicDetailActivity.getIsSpecialTopic(mTopicDetailActivity.getTopicTypeName())
            ReplyTopicActivity.open(
                    mTopicDetailActivity,
                    mType ,
                    mIsSpecialTopic,
                    TopicDetailActivity.REPLY_SUCCESS_REQUEST_CODE,
                    mTopicDetailActivity.getTopicId(),
                    TopicApi.HTTP_ACTION_TOPIC_REPLY_FIRID_DEFAULT)
        }
    }

    //广告页要求登录时，未登录则打开登录页
    @JavascriptInterface
    fun h5AdLogin() {

        // This check goes through UserInfoHelper.isLogin(), unlike the USERID checks in the other
        // callbacks.
        if(!UserInfoHelper.isLogin()){

            UserHelper.startDuiaLoginActivity(mTopicDetailActivity,"", "")
        }
    }

    /*******************************************************初始化加载数据和分页加载数据********************************************************************************/
    //帖子不存在时前端回调，参数无意义
    @JavascriptInterface
    fun htmlEmpty(nonsensicalParameter:String){
        // The argument is ignored, and the topic is treated as deleted on the main thread.
        Log.e("TopicDetailWebViewJsInterface", "htmlEmpty() ")

        mainThreadWeakHandler.post {
            //帖子不存在的回调
            mTopicDetailActivity.topicAlreadyDelete()
        }

    }

    @JavascriptInterface
    fun replyEmpty(){
        // If mReplyListMid still holds the default, the first page had no replies and nothing is
        // shown. Otherwise the list has reached its end: a no-more-data toast shows and load-more
        // finishes.
        Log.e("TopicDetailWebViewJsInterface", "replyEmpty() 没评论更多评论了 mReplyListMid = $mReplyListMid")
        //mReplyListMid = REPLY_LIST_MID_DEFAULT的时候是预示着js加载完了没评论
        if (mReplyListMid == REPLY_LIST_MID_DEFAULT) {
            Log.e("TopicDetailWebViewJsInterface", "replyEmpty() mReplyListMid = 初始值，也就是说加载第一页的时候就没评论")
            return
        }

        mainThreadWeakHandler.post {
            //加载到了底部的情况，提示没有更多并结束加载更多
            var noMoreDataString = mTopicDetailActivity.getString(R.string.duia_base_no_more_data)
            mTopicDetailActivity.showToast(noMoreDataString)
            mTopicDetailActivity.finishLoadMore()
        }
    }


    /**
     * 开始播放帖子里的音频
     */
    @JavascriptInterface
    fun startAudio() {

        Log.e("TopicDetailWebViewJsInterface", "startAudio() 开始播放帖子里的音频")

        mainThreadWeakHandler.post {
            // A voice player that is currently playing is paused before the start-audio broadcast
            // goes out. The ?: false makes a null player or media player count as not playing.
            val duiaVoicePlayer = DuiaVoicePlayer.instance
            if (duiaVoicePlayer?.mediaplayer != null && duiaVoicePlayer?.mediaplayer?.isPlaying ?: false) {
                duiaVoicePlayer.pause()
            }
            LoginDialogHelper().sendBradStartPlayAudio(mTopicDetailActivity.applicationContext)
        }
    }


    @JavascriptInterface
    fun h5VoteDataCallBack(response:String){

        // The raw response string is posted on the bus from the main thread, without any parsing
        // here.
        AndroidSchedulers.mainThread().scheduleDirect {
            //把投票数据通过事件总线发出去
            RxBus2.getDefault().post(response )
        }

    }

    /** 网络连接的回调 */
    @JavascriptInterface()
    fun isNetwork() {
        Log.e("TopicDetailWebViewJsInterface", "isNetwork() ")

        // Only the offline case does anything, by posting a network error toast; when online this
        // callback has no effect.
        if(!NetWorkUtils.hasNetWorkConection(mTopicDetailActivity.applicationContext)){
            mainThreadWeakHandler.post {
                var netErrorStr = mTopicDetailActivity.getString(R.string.net_error)
                mTopicDetailActivity.showToast(netErrorStr)
            }
        }

    }


}
