/*
 * View contract that a chat presenter drives: it supplies a Context, shows ChatInfo data and
 * handles login events.
 */
package unnamed

import android.content.Context

import com.example.duia_customerService.model.ChatInfo

interface ChatView : BasePresenterView{
    fun getContent():Context
    fun showData(data: ChatInfo<Any>)
    fun login(event: ChatEvent)

}
