/*
 * Lets the user pick a category for a topic drafted earlier and then submit it. business() reads
 * the draft's content, title, picture paths, audio path and audio length from the launching
 * intent, creates the presenter and starts loading categories. The presenter answers through the
 * TopicSendView callbacks: SuccessCate fills the list, and FailGetCate shows a placeholder whose
 * retry reloads. The push button's handler checks the network, login, any send in flight and the
 * chosen category before calling sendTopic. isSending blocks a second send until a callback clears
 * it; on success the screen broadcasts a notice, deletes the cached picture and audio folders and
 * closes.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.evdanix.duiba.luntan.topiclist.adapter.TopicChooseAdapter
import com.evdanix.duiba.luntan.topiclist.entity.SendTopicNotify
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.lt_actvity_choose.*
import org.greenrobot.eventbus.EventBus
import unnamed.FileCacheUtil
import unnamed.LoginDialogHelper
import unnamed.TopicPresenter
import unnamed.TopicSendView

/**
 * 描述:选择分类的Ativity
 */
class TopicTypeChooseActivity : BaseActivity(), TopicSendView{
    //Presenter
    var preccenter: TopicPresenter?=null
    //话题分类的list
    private var cates: MutableList<TopicCates> = ArrayList()
    //选择分类的adapter
    var adapter: TopicChooseAdapter? = null
    //分类的cid
    var cid:Int? = 0
    //内容
    var content:String? = null
    //标题
    private var title:String? = null
    //图片列表
    var picList: SelectPic? = null
    /**
     * Rebuilt from picList's paths on every push attempt; it is cleared first so a retry does not
     * send the same files twice.
     */
    var picListFile:ArrayList<File> = arrayListOf()
    //语音的长度
    var audioLenght:Long = 0
    //语音的本地路径
    var audio:String? = null
    /**
     * Set to true just before sendTopic; FailSendTopic, SuccessSendTopic, SuccessCate and
     * FailGetCate set it back to false.
     */
    var isSending:Boolean = false//正在发送时不可用
    override fun showNoDataPlaceholder(throwable: Throwable) {
    }
    override fun showWrongStatePlaceholder(throwable: Throwable) {
    }

    /**
     * Hides the push button and its container so nothing can be sent without categories; the
     * placeholder's retry calls startLoad again.
     */
    override fun FailGetCate() {
        isSending=false
        lt_sendtopic_push_view.visibility= View.GONE
        lt_sendtopic_push.visibility= View.GONE
        this.showEmpty(BaseSubstituteEnum.loadingFail){preccenter?.startLoad()}
    }

    override fun FailSendTopic() {
        isSending=false
    }

    override fun SuccessCate(cate: List< TopicCates>) {
        lt_sendtopic_push_view.visibility= View.VISIBLE
        lt_sendtopic_push.visibility= View.VISIBLE
        isSending=false
        cates=cate.toMutableList()
        lt_RecyclerView_choosetype.layoutManager = LinearLayoutManager(this).apply {
            orientation=LinearLayoutManager.VERTICAL
        }
        // Clears every isSelect flag so a reload starts with nothing chosen, and counts the
        // categories whose type is 0 for the adapter; for types [0, 0, 1] the count is 2.
        var type = 0
        cates.indices.forEach {
            cates[it].isSelect=false
            if (cates[it].type==0){
                type++
            }
        }

        if (cates.size>0){
            this.dismissEmpty()
            adapter =TopicChooseAdapter(cates,type)
            lt_RecyclerView_choosetype.adapter = adapter
        }else{
            showEmpty(BaseSubstituteEnum.dataEmpty)
            lt_sendtopic_push.visibility=View.GONE
            lt_sendtopic_push_view.visibility=View.GONE
        }
    }

    override fun showLodding() {
        this.showEmpty(BaseSubstituteEnum.loading)
    }
    override fun dismissLodding() {
        this.hideProgress()
    }

    override fun SuccessSendTopic() {
        // The EventBus notice is posted 100 ms later through the view's handler, while the cache
        // deletion and finish() run at once.
        lt_sendtopic_push_view.postDelayed({ EventBus.getDefault().post(SendTopicNotify()) }, 100)
        isSending=false
        deleteCache()
        finish()
    }

    override fun mContext(): Context {
        // The !! throws if getCurrentContext() returns null.
        return getCurrentContext()!!
    }
    override fun setLayoutRes(): Int {
        return R.layout.lt_actvity_choose
    }
    override fun click(view: View) {
    }
    override fun handleView() {
        // throttleFirst handles the first click in each 1000 ms window and drops the rest, so fast
        // taps cannot call finish() repeatedly.
        RxView.clicks(lt_sendtopic_back_view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(`object`: Any) {
                        finish()
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun business() {
        content=intent.getStringExtra("content")
        title=intent.getStringExtra("title")
        var bun = intent.extras
        // A missing "picList" extra casts to null, and the topic is then sent with no pictures.
        picList= bun?.getSerializable("picList") as SelectPic?
        audioLenght=intent.getLongExtra("audioLenght",0)
        audio=intent.getStringExtra("audio")

        preccenter = TopicPresenter(this,this).apply {
            startLoad()
        }
        RxView.clicks(lt_sendtopic_push_view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(`object`: Any) {
                        if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                            DuiaToastUtil.show(getCurrentContext(), R.string.net_error)
                            return
                        }
                        // A USERID of zero or below counts as not logged in; the handler shows the
                        // login dialog and does not send.
                        if (UserHelper.USERID <= 0) {
                            LoginDialogHelper().sendBroadShowLoginDialog(applicationContext)
                            DuiaToastUtil.show(applicationContext, R.string.lt_substitute_nologin)
                            return
                        }

                        if (isSending) {
                            DuiaToastUtil.show(applicationContext, R.string.lt_topicsending)
                            return
                        }

                        cid=adapter?.cid
                        // A cid of 0 means the adapter has no category selected.
                        if (cid==0){
                            DuiaToastUtil.show(applicationContext, R.string.lt_topip_nochoose)
                            return
                        }

                        picListFile.clear()
                        // Each path in picList.list becomes one File, in the same order.
                        if (picList != null) for (i in picList!!.list.indices) picListFile.add(File(picList!!.list[i]))
                        isSending = true
                        // title!! and content!! throw unless the intent supplied both extras; a
                        // null audio path sends null instead of an audio File.
                        preccenter?.sendTopic(cid!!,title!!, content!!,audioLenght, picListFile, if (audio==null) null else File(audio),0)
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })

    }

    fun getTitle_2():String?{
        return title
    }

    /**
     * This overload takes a String? and only stores the draft title that sendTopic uses; its body
     * does not touch the window title.
     */
    fun setTitle(n:String?){
        this.title=n
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {

    }

    /**
     * 删除所有缓存的文件
     */
    fun deleteCache() {
        // Deletes both cache folders, "sendtopic_pic" and "sendicAudio"; SuccessSendTopic calls
        // this only after a send succeeds, so a failed send keeps the files for a retry.
        FileCacheUtil.deleteDir(FileCacheUtil.SDPATH_OtherApp(getCurrentContext(), "sendtopic_pic"))
        FileCacheUtil.deleteDir(FileCacheUtil.SDPATH_OtherApp(getCurrentContext(), "sendicAudio"))
    }

}
