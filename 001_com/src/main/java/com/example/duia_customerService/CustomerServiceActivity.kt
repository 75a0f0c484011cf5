/*
 * Runs a customer-service chat screen: a ChatPresenter fetches the conversation and each ChatInfo
 * it returns is added to a RecyclerView adapter. onCreate must create and attach the presenter
 * before it reads the intent, builds the adapter and requests the chat, because those steps read
 * presenter state. EventBus events drive the rest. Chat events collect option ids and feed the
 * presenter's dialogue stream, entrance changes reset the conversation, and upload events report
 * and clear the ids. A login request stores its event, and after a login-success message the next
 * onResume hands that event to the presenter.
 */
package com.example.duia_customerService

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.adapter.CustomerServiceMainAdapter
import com.example.duia_customerService.base.BasicActivity
import com.example.duia_customerService.model.ChatInfo
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChatEvent
import unnamed.ChatPresenter
import unnamed.ChatPresenterContract
import unnamed.ChatView
import unnamed.ChatbotClient
import unnamed.CustomerServiceChatHelper
import unnamed.EntCounter
import unnamed.CommonUtils2
import unnamed.SignedTrackUploader
import unnamed.StatusBarUtil
import unnamed.UploadConsultationEvent

class CustomerServiceActivity : BasicActivity(), ChatView {
    companion object {
        @JvmStatic
        fun startMe(
            context: Context, entNumber: Int, position: String? = null,
            scene: String? = null,
            title: String? = null
        ) {
            // NEW_TASK lets this start from a non-Activity context. Null position, scene or title
            // are put in as null extras.
            val i = Intent(context, CustomerServiceActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            i.putExtra("entNumber", entNumber)
            i.putExtra("scene", scene)
            i.putExtra("position", position)
            i.putExtra("title", title)
            context.startActivity(i)
        }
    }

    private lateinit var presenter: ChatPresenterContract<ChatView>

    private var adapter: CustomerServiceMainAdapter? = null
    /**
     * Holds the option ids picked in the current conversation, in the order they were picked. They
     * go into the login bundle and the consultation upload, and are cleared on an entrance change
     * or after an upload.
     */
    private val optionIds = mutableListOf<Int>()

    private var loginSuccessPending = false
    private var pendingLoginEvent:ChatEvent?= null

    private fun bindEvent() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }
    }

    private fun extractArguments() {
        with(intent) {
            presenter.analysisBundle(this)
        }
    }


    private fun initData() {
        findViewById<TextView>(R.id.tv_title).text = presenter.title
        presenter.getChat(presenter.entNumber)
        presenter.getOriginalId()
    }

    override fun getContent(): Context {
        return this
    }


    /**
     * Keeps the event so it can be replayed once login succeeds, then sends the chat context to
     * the external login callback. The ids are joined as text, so [3, 7] becomes "3,7". If no
     * callback is set, the event is still stored.
     */
    override fun login(event: ChatEvent) {

            pendingLoginEvent =event
            val bundle = Bundle()
            bundle.putString("chatId", presenter.chatId.toString())
            bundle.putString("optionIds", optionIds.joinToString(","))
            bundle.putString("scene", presenter.scene)
            bundle.putString("position", presenter.position)
            CustomerServiceChatHelper.jumCallBack?.login(bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.customerservice_activity)
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0)
        StatusBarUtil.setLightMode(this)
        findViewById<ConstraintLayout>(R.id.root).setPadding(0, CommonUtils2.getStatusBarHeight(this), 0, 0)
        EventBus.getDefault().register(this)
        val disposable = CompositeDisposable()
        // The presenter must exist and be attached before extractArguments and the adapter,
        // because both read its entNumber.
        presenter = ChatPresenter(disposable)
        presenter.onAttach(this)
        extractArguments()
        findViewById<RecyclerView>(R.id.main_recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.main_recyclerview).adapter =
            CustomerServiceMainAdapter(this, presenter.entNumber).apply { adapter = this }
        initData()
        bindEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter, disposes its subscriptions, destroys the chatbot client and
        // unregisters so this finished activity gets no more events.
        presenter.onDetach()
        presenter.disposeObservableEvent()
        ChatbotClient.destroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginInSuccessMsg) {
        // The replay waits for onResume, when the screen is back in front after the login flow.
        loginSuccessPending = true
        adapter!!.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EntCounter) {
        // Disposes the running subscriptions, then reloads the chat for the new entrance number
        // with an empty list and no option ids.
        presenter.disposeObservableEvent()
        adapter!!.entNumber = event.entNumber
        adapter!!.clear()
        optionIds.clear()
        presenter.getChat(event.entNumber)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatEvent) {
        // Records only ids above -2, so -1 is kept and -2 is not.
        if (event.optionId > -2) {
            optionIds.add(event.optionId)
        }
        // Type 1 redraws the whole list. Every event then goes to the presenter's dialogue
        // subject.
        if (event.type == 1) adapter?.notifyDataSetChanged()

        presenter.pubShowDialogue().onNext(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadConsultationEvent) {
        // Report the chosen options, if any, then start a fresh selection
        if (optionIds.size > 0) {
            SignedTrackUploader.uploadChatInfoConsultation(
                presenter.skuId,
                presenter.scene,
                presenter.position,
                presenter.chatId.toString(),
                optionIds
            )
            optionIds.clear()
        }
    }


    override fun onResume() {
        super.onResume()
        if (loginSuccessPending) {
            // Hands the stored event to the presenter once. Clearing the flag stops later resumes
            // from repeating it.
            presenter.loginSuccess(pendingLoginEvent)
            loginSuccessPending = false
        }

    }

    override fun showData(data: ChatInfo<Any>) {
        // A type of -1 adds no item but still scrolls to the bottom.
        if (data.type != -1) {
            adapter!!.addData(data, presenter.teacherUrl, presenter.weChatInfo)
        }
        val id = R.id.main_recyclerview
        // Posting makes the scroll run after the queued layout of the new item, so fullScroll
        // reaches the real bottom.
        findViewById<RecyclerView>(id).post {
            findViewById<NestedScrollView>(R.id.scrollVieww).fullScroll(View.FOCUS_DOWN)
        }
    }

}
