/*
 * Keeps an in-memory list of chat entries for the current app and answers whether an entry has
 * deployed data. init fetches the list by appId on the io scheduler, unwraps the response to its
 * data, drops empty results, and on the main thread replaces the list's contents. Errors are
 * swallowed, so a failed or empty fetch keeps the previous list. Until a fetch succeeds, every
 * lookup returns false.
 */
package unnamed

import com.example.duia_customerService.base.BasicModel
import com.example.duia_customerService.model.ChatBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

object ChatRepository {

    private val chatBeans = ArrayList<ChatBean?>()

    fun init() {
        ChatbotClient.makeRequest().getChats(CustomerServiceChatHelper.appId)
                .map(ChatListMapper)
                .filter(NonEmptyPredicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatListConsumer, ErrorIgnoringConsumer)
    }

    fun isHasDeployData(entNumber: Int): Boolean {
        // True only when a matching entry exists and its upState is 1; a missing entry gives
        // false.
        return getChatBean(entNumber)?.run { this.upState == 1 } ?: false
    }

    private fun getChatBean(entNumber: Int): ChatBean? {
        // The lookup works only if ChatBean's equals treats a bean built from entNumber alone as
        // equal to the fetched one.
        val indexOf = chatBeans.indexOf(ChatBean(entNumber))
        return if (indexOf >= 0) chatBeans[indexOf] else null
    }

    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Do nothing.
        }
    }

    private object ChatListConsumer : Consumer<List<ChatBean>> {
        override fun accept(t: List<ChatBean>) {
            val chats = chatBeans.apply {
                clear()
            }
            chats.addAll(t)
        }
    }

    private object NonEmptyPredicate : Predicate<List<ChatBean>> {
        override fun test(t: List<ChatBean>): Boolean {
            return t.isNotEmpty()
        }
    }

    private object ChatListMapper : Function<BasicModel<List<ChatBean>>, List<ChatBean>> {
        override fun apply(t: BasicModel<List<ChatBean>>): List<ChatBean> {
            return t.data ?: ArrayList()
        }
    }

}
