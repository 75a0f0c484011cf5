package unnamed

import android.content.Intent

import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.WeChatInfoBean

import io.reactivex.subjects.PublishSubject

/**
 * V is the chat view type and may be nullable.
 */
internal interface ChatPresenterContract<V : ChatView?> : MvpPresenter {
    /**
     * Both the subject and its events are nullable, so callers must check for null.
     */
    fun pubShowDialogue(): PublishSubject<ChatEvent?>?
    fun disposeObservableEvent()
    override fun onAttach(mvpView: MvpView?)
    override fun onDetach()
    val appId: Int
    val skuId: Int
    val entNumber: Int
    val chatId: Int
    /**
     * The intent may be null.
     */
    fun analysisBundle(intent: Intent?)
    fun getChat(entNumber: Int)
    fun showChat(dialogue: Dialogue)
    fun loginSuccess(event: ChatEvent?)
    fun getPosition(): String
    fun getTitle(): String
    fun getTeacherUrl(): String
    val weChatInfo: WeChatInfoBean?
    fun getScene(): String
    fun getOriginalId()
}
