/*
 * Runs a scripted customer-service chat. getChat loads a script and the login texts and
 * service-staff configs that go with it, then showChat pushes ChatEvents through a PublishSubject
 * into a concatMap chain, so each event's steps render on the main thread one after another with
 * fixed delays. A normal event shows the user text, the first reply, the remaining replies, the
 * options, the first-position staff card, and then the login step. An event with showType 24 or 25
 * instead loads WeChat contact info or opens a mini program. getChat and getOriginalId fill
 * kefuLoginText, personConfigs and originalId, which the display methods read later, so getChat
 * must finish before any login text is shown.
 */
package unnamed

import android.content.Intent
import android.util.Log
import com.evdanix.signature.MD5
import com.example.duia_customerService.BuildConfig
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.KefuLoginText
import com.example.duia_customerService.model.PersonConfigs
import com.example.duia_customerService.model.WeChatCardBean
import com.example.duia_customerService.model.WeChatInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ChatPresenter<V : ChatView>(
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(compositeDisposable), ChatPresenterContract<V> {
    /**
     * Taken from the chat script's id in getChat.
     */
    override var chatId: Int = 0
    /**
     * Int copied from CustomerServiceChatHelper once, when the presenter is created.
     */
    override var appId: Int = CustomerServiceChatHelper.appId
    override var skuId: Int = CustomerServiceChatHelper.skuId
    override var scene: String = ""
    override var position: String = ""
    override var title: String = ""
    override var entNumber: Int = 0
    override var weChatInfo: WeChatInfoBean? = null
    override var teacherUrl: String? = ""
    /**
     * Holds the beforeLogIn and afterLogIn text lists from getChat. Every reader dereferences it
     * with !!.
     */
    private var kefuLoginText: KefuLoginText? = null

    /**
     * Subscription to the eventSubject chain. showChat creates a new subject only when this is
     * null or disposed.
     */
    private var disposable: Disposable? = null
    /**
     * Configs with type 1 are shown at the first position as ChatInfo 2, and configs with type 2
     * at the second position as ChatInfo 3. getChat replaces the list only when the response has
     * one.
     */
    private var personConfigs: List<PersonConfigs> = ArrayList()
    /**
     * Cleared after the first type-1 config is shown, so that card appears at most once per
     * presenter.
     */
    private var isFirstShowPersonService: Boolean = true
    /**
     * Replaced by getOriginalId when its response has data. Until then, jumps and WeChat cards use
     * this initial value.
     */
    private var originalId: String = "YOUR_WECHAT_ORIGINAL_ID"

    /**
     * Builds the mini program query with sku first and every later pair prefixed by "&". For
     * example, skuId 5 and position "p" start it as "sku=5&position=p&channel=...". serialNum is
     * the MD5 of deviceId plus the current millis, so it changes on every call.
     */
    private fun addGo2MiniProgramParams(): String {
        val params = StringBuilder()
        val params1 = "sku=$skuId"
        val params2 = "&position=$position"
        val params3 = "&channel=" + AppChannelConfig.getChannel()
        val params4 = "&serialNum=" +
            MD5.GetMD5Code(AppChannelConfig.getDeviceId() + System.currentTimeMillis())
        val params5 = "&mobile=" + UserInfoHelper.getMobile()
        val params6 = "&scene=$scene"
        val params7 = "&deviceId=" + AppChannelConfig.getDeviceId()
        val params8 = "&appType=$appId"
        val params9 = "&platform=1"
        val params10 = "&action=5"
        val params11 = "&wx=-1"
        val params12 = "&sceneC=1"
        return params.apply {
            append(params1)
            append(params2)
            append(params3)
            append(params4)
            append(params5)
            append(params6)
            append(params7)
            append(params8)
            append(params9)
            append(params10)
            append(params11)
            append(params12)
        }.toString()
    }

    /**
     * Emits the mini program path and, on the main thread, hands it to jumCallBack with
     * originalId. The jump is skipped when the view context or the callback is null, and nothing
     * happens until the result is subscribed.
     */
    fun go2MiniProgram(): Observable<String> =
        Observable.just("pages/customerService/index?${addGo2MiniProgramParams()}")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { path ->
                mAttachedView?.getContent()?.let { context ->
                    CustomerServiceChatHelper.jumCallBack?.run {
                        jumStudyMiniProgram(context, path, originalId)
                    }
                }
            }

    //  一条空消息
    private fun showEmpty(): Observable<String> {
        // After 1100 ms, shows an empty ChatInfo of type -1 to end a block of messages.
        return Observable.just("")
            .delay(1100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mAttachedView?.showData(ChatInfo(-1, data = ""))
            }
    }

    /**
     * Only events with diaType 2 take the login step; all others pass through at once. Every inner
     * emission is mapped back to k, so a login path emits k up to three times, once for each
     * concatenated part.
     */
    fun showFinallyChat(k: ChatEvent): Observable<ChatEvent> {
        return if (2 == k.dialogue.diaType) {
            Observable.just(k)
                .flatMap {
                    if (UserInfoHelper.isLogin()) {
                        when {
                            // For a logged-in user, every showType except 111 gets the afterLogIn
                            // texts, an empty message and the second-position staff card. showType
                            // 111 gets only the empty message.
                            k.dialogue.showType != 111 -> {
                                EventBus.getDefault().post(ChatLoginSuccessEvent())
                                Observable.concat(
                                    showTextForLogin(kefuLoginText?.afterLogIn!!),
                                    showEmpty(),
                                    showSecondPersonService(k)
                                )
                            }
                            else -> showEmpty()
                        }
                    } else {
                        // A logged-out user sees the beforeLogIn texts and an empty message. Two
                        // seconds later, view.login receives the event, and loginSuccess continues
                        // from it.
                        Observable.concat(
                            showTextForLogin(kefuLoginText?.beforeLogIn!!),
                            showEmpty(),
                            Observable.just(it)
                                .compose((mAttachedView as RxAppCompatActivity).bindUntilEvent(ActivityEvent.PAUSE))
                                .delay(2, TimeUnit.SECONDS)
                            //跳转登录
                            .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext {
                                    mAttachedView?.login(k)
                                })
                    }
                }
                .map { k }
        } else {
            Observable.just(k)
        }
    }

    /**
     * Runs only while the flag is set and configs exist. It shows the first type-1 config. If no
     * config has type 1, the flag stays set and each later event searches again.
     */
    fun showFirstPersonService(event: ChatEvent): Observable<ChatEvent> {
        return if (isFirstShowPersonService && personConfigs.isNotEmpty()) {
            Observable.just(event)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    for (config in personConfigs) {
                        if (1 == config.type) {
                            mAttachedView?.showData(ChatInfo(2, data = config))
                            isFirstShowPersonService = false
                            break
                        }
                    }
                }
                .map { event }
        } else {
            Observable.just(event)
        }
    }

    /**
     * A null options list passes the event through at once. Otherwise the options appear after
     * 1100 ms, with the dialogue's showType used as the ChatInfo type.
     */
    fun showOptions(k: ChatEvent): Observable<ChatEvent> {
        return k.dialogue.options?.let {
            Observable.just(it)
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mAttachedView?.run {
                        showData(ChatInfo(k.dialogue.showType, data = it))
                    }
                }
                .map { k }
        } ?: Observable.just(k)
    }

    /**
     * Shows only the first reply, with an icon (type 0). A non-null replyMsgs is read at index 0
     * without a size check, so it must not be empty.
     */
    fun showReplyMsg(k: ChatEvent): Observable<ChatEvent> {
        return k.dialogue.replyMsgs?.let {
            Observable.just(it[0])
                .map {
                    it.replyMsg
                }
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mAttachedView?.run {
                        showData(ChatInfo(0, data = it))
                    }
                }
                .map { k }
        } ?: Observable.just(k)
    }

    /**
     * Takes replies from index 1 on and keeps those whose isCsMsg equals diaType. Each one is
     * shown as type 30, 1100 ms after the one before it. For example, isCsMsg values [x,1,0,1]
     * with diaType 1 show indices 1 and 3, about 2.2 s in all. toList folds the stream into one
     * emission, so k comes out once, even when no reply matches.
     */
    fun showReplyMsgNoIcon(k: ChatEvent, diaType: Int): Observable<ChatEvent> {
        return if (k.dialogue.replyMsgs != null && k.dialogue.replyMsgs!!.size > 1) {
            Observable.fromIterable(k.dialogue.replyMsgs!!.subList(1, k.dialogue.replyMsgs!!.size))
                .filter { it.isCsMsg == diaType }
                .concatMap {
                    Observable.just(it)
                        .map {
                            it.replyMsg
                        }
                        .delay(1100, TimeUnit.MILLISECONDS)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mAttachedView?.run {
                        showData(ChatInfo(30, data = it))
                    }
                }
                .toList()
                .toObservable()
                .map { k }
        } else {
            Observable.just(k)
        }
    }

    /**
     * Shows the first type-2 config for diaType 2 events, unless showType is 22 (teaching chat).
     */
    fun showSecondPersonService(event: ChatEvent): Observable<ChatEvent> {
        return if (2 == event.dialogue.diaType
            && personConfigs.isNotEmpty()
            && 22 != event.dialogue.showType)
        //正常聊天教学问题不用显示第二位置的人工客服
        {
            Observable.just(event)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    for (config in personConfigs) {
                        if (2 == config.type) {
                            mAttachedView?.showData(ChatInfo(3, data = config))
                            break
                        }
                    }
                }
                .map { event }
        } else {
            Observable.just(event)
        }
    }

    /**
     * Shows the first line as type 0 after 1100 ms, then each further line as type 30 at 1100 ms
     * steps, so three lines appear at about 1.1, 2.2 and 3.3 s. Every branch emits exactly one
     * item. An empty list emits "" at once and shows nothing.
     */
    private fun showTextForLogin(list: List<String>): Observable<out Any> =
        if (list.size > 1) {
            Observable.just(list[0])
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mAttachedView?.run {
                        showData(ChatInfo(0, data = it))
                    }
                }
                .flatMap {
                    Observable.fromIterable(list.subList(1, list.size))
                        .concatMap {
                            Observable.just(it)
                                .delay(1100, TimeUnit.MILLISECONDS)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            mAttachedView?.run {
                                showData(ChatInfo(30, data = it))
                            }
                        }
                        .toList()
                        .toObservable()
                }
        } else if (list.size == 1) {
            Observable.just(list[0])
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mAttachedView?.run {
                        showData(ChatInfo(0, data = it))
                    }
                }
        } else {
            Observable.just("")
        }

    /**
     * Shows the user's own text (type 1) immediately, then holds the next stage for 80 ms per
     * character. For example, 10 characters pause for 800 ms.
     */
    fun showUserInfo(k: ChatEvent): Observable<ChatEvent> {
        return k.userInfo?.let {
            Observable.just(it)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mAttachedView?.run {
                        showData(ChatInfo(1, data = it))
                    }
                }
                .delay((80 * it.length).toLong(), TimeUnit.MILLISECONDS)
                .map { k }
        } ?: Observable.just(k)
    }

    /**
     * Builds a type-31 card from the first option's csMsg, the mini program path and the current
     * originalId. This emits the card, not the event. A null options list passes the event
     * through, and a non-null list must have at least one item.
     */
    fun showWeChatCard(event: ChatEvent): Observable<out Any> =
        event.dialogue.options?.let {
            Observable.just(it)
                .map {
                    WeChatCardBean(
                        it[0].option.csMsg,
                        "pages/customerService/index?${addGo2MiniProgramParams()}",
                        originalId
                    )
                }
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mAttachedView?.run {
                        showData(ChatInfo(31, data = it))
                    }
                }
        } ?: Observable.just(event)

    /**
     * POSTs the common params as JSON on the io thread. Any upstream error, including a null data,
     * is replaced by a bean with null sales fields. That bean fails the completeness check and
     * falls back to go2MiniProgram.
     */
    fun showWeChatInfo(event: ChatEvent): Observable<Any> =
        RetrofitClient
            .makeRequest()
            .getWeChatInfo(
                body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    RetrofitClient.createCommonParam(skuId, position, scene)
                )
            )
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .onErrorResumeNext(Observable.just(WeChatInfoBean(1, null, null, null, null, null)))
            .concatMap {
                // With all five sales fields present, the info is stored and the WeChat sequence
                // runs: first reply, replies with isCsMsg 1, the card, replies with isCsMsg 0,
                // options, then the second-position staff card.
                if (null != it.salesChat && null != it.salesHeadImg && null != it.salesName &&
                    null != it.salesPhone && null != it.salesQRCode
                ) {
                    weChatInfo = it
                    Observable.just(event)
                        .concatMap {
                            showReplyMsg(event)
                                .concatMap {
                                    showReplyMsgNoIcon(event, 1)
                                        .concatMap {
                                            showWeChatCard(event)
                                                .concatMap {
                                                    showReplyMsgNoIcon(event, 0)
                                                        .concatMap {
                                                            showOptions(event)
                                                                .concatMap {
                                                                    showSecondPersonService(event)
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                } else {
                    go2MiniProgram()
                }
            }

    /**
     * Reads the launch extras and fills in defaults when they are absent.
     */
    override fun analysisBundle(intent: Intent) {
        entNumber = intent.getIntExtra("entNumber", 0)
        scene = intent.getStringExtra("scene") ?: "fakechat_index"
        position = intent.getStringExtra("position")?.let {
            // For example, "home" becomes "jlt_home" when BuildConfig.jlt is set. A missing
            // position stays "" with no prefix.
            if (BuildConfig.jlt) {
                "jlt_$it"
            } else {
                it
            }
        } ?: ""
        title = intent.getStringExtra("title") ?: "智能客服"
    }

    /**
     * Disposing and nulling the field makes the next showChat create a fresh subject.
     */
    override fun disposeObservableEvent() {
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
            disposable = null
        }
    }

    /**
     * The response is handled on the io thread, and errors are ignored. A missing chat id or
     * dialogue throws inside onNext, which RxJava sends to the empty error handler, so nothing is
     * shown.
     */
    override fun getChat(number: Int) {
        val disposable = ChatbotClient
            .makeRequest()
            .getChat(appId = appId, skuId = skuId, entNumber = number, version = "1.1")
            .subscribeOn(Schedulers.io())
            .subscribe({
                teacherUrl = it.data?.chat?.teacherImg
                chatId = it.data?.chat?.id!!
                kefuLoginText = it.data?.kefuLoginText
                // Keeps the earlier list when the response has no personConfigs.
                it.data?.personConfigs?.let { personConfigs = it }
                showChat(it.data?.chat?.dialogue!!)
            }, {

            })
        disposable.addComposite(compositeDisposable)
    }

    /**
     * On success, replaces originalId only when the response data is non-null. A failure is only
     * logged.
     */
    override fun getOriginalId() {
        val disposable = OriginalIdApiHolder.instance
            .makeRequest()
            .getOriginalId()
            .subscribeOn(Schedulers.io())
            .subscribe({
                it.data?.run { originalId = this }
            }, {
                Log.d("aaa", "error:${it.message}")
            })
        disposable.addComposite(compositeDisposable)
    }

    /**
     * Posts the login event, then continues by showType: 22 shows the afterLogIn texts and an
     * empty message, 24 adds the WeChat info flow, 25 only opens the mini program, and any other
     * type adds the second-position staff card. A null event only posts the login event.
     */
    override fun loginSuccess(event: ChatEvent?) {
        EventBus.getDefault().post(ChatLoginSuccessEvent())
        event?.run {
            when (dialogue.showType) {
                22 -> {
                    Observable.concat(
                        showTextForLogin(kefuLoginText?.afterLogIn!!),
                        showEmpty()
                    )
                }
                24 -> {
                    Observable.concat(
                        showTextForLogin(kefuLoginText?.afterLogIn!!),
                        showEmpty(),
                        showWeChatInfo(this)
                    )
                }
                25 -> {
                    go2MiniProgram()
                }
                else -> {
                    Observable.concat(
                        showTextForLogin(kefuLoginText?.afterLogIn!!),
                        showEmpty(),
                        showSecondPersonService(this)
                    )
                }
            }.subscribe()
        }
    }


    /**
     * Lets the view push later ChatEvents into the running chain. The subject is lateinit, so
     * showChat must run before this is called.
     */
    override fun pubShowDialogue(): PublishSubject<ChatEvent> {
        return eventSubject
    }

    private lateinit var eventSubject: PublishSubject<ChatEvent>

    /**
     * Reuses a subject whose subscription is still active. Otherwise it creates a new subject
     * before subscribing.
     */
    override fun showChat(dialogue: Dialogue) {
        if (disposable != null) {
            if (disposable!!.isDisposed) {
                eventSubject = PublishSubject.create()
            }
        } else {
            eventSubject = PublishSubject.create()
        }
        // concatMap queues each event until the previous event's steps have all completed, so
        // messages never interleave.
        disposable = eventSubject
            .concatMap { event ->
                if ((event.dialogue.diaType == 2 && event.dialogue.showType == 24) || event.dialogue.showType == 25) {
                    //跳转人工微信、小程序不需要接口用户信息, 直接显示数据
                    if (UserInfoHelper.isLogin()) {
                        // A logged-in user reaching a WeChat or mini program step is reported the
                        // same way as a login.
                        EventBus.getDefault().post(ChatLoginSuccessEvent())
                        if (event.dialogue.showType == 24) {
                            showWeChatInfo(event)
                        } else {
                            go2MiniProgram()
                        }
                    } else {
                        //跳转登录
                        showFinallyChat(event)
                    }
                } else {
                    // Each step re-emits the event, so the next step starts only after the
                    // previous step's delays.
                    showUserInfo(event)
                        .concatMap {
                            showReplyMsg(event)
                                .concatMap {
                                    showReplyMsgNoIcon(event, 1)
                                        .concatMap {
                                            showOptions(event)
                                                .concatMap {
                                                    showFirstPersonService(event)
                                                        .concatMap {
                                                            showFinallyChat(event)
                                                        }
                                                }
                                        }
                                }
                        }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {
                Log.d("CustomerService", "error:${it.message}")
            })
        // Sent after subscribing, because a PublishSubject drops items that arrive with no
        // subscriber. userInfo is null, so the opening dialogue shows no user text.
        eventSubject.onNext(ChatEvent(dialogue, null, -2))
    }
}
