/*
 * Declares a presenter for a chat screen that attaches to a ChatView and reads its ids, titles and
 * scene from an Intent. It loads dialogues by entNumber, shows them, and exposes ChatEvent values
 * through a PublishSubject.
 */
package unnamed

import android.content.Intent

import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.WeChatInfoBean

import io.reactivex.subjects.PublishSubject

interface ChatPresenterContract<V : ChatView?> : Presenter<V> {
    fun pubShowDialogue(): PublishSubject<ChatEvent>
    fun disposeObservableEvent()
    override fun onAttach(view: V)
    override fun onDetach()
    val appId: Int
    val skuId: Int
    val entNumber: Int
    val chatId: Int
    fun analysisBundle(intent: Intent)
    fun getChat(entNumber: Int)
    fun showChat(dialogue: Dialogue)
    fun loginSuccess(event: ChatEvent?)
    val position: String
    val title: String
    val teacherUrl: String?
    val weChatInfo: WeChatInfoBean?
    val scene: String
    fun getOriginalId()
}
