package unnamed

import com.example.duia_customerService.base.BasicModel
import com.example.duia_customerService.model.ChatBean
import com.example.duia_customerService.model.CustomerServiceBean
import com.example.duia_customerService.model.WeChatInfoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The customer-service chat's service: ChatbotClient sends the chat requests to the chatbot host,
 * RetrofitClient the sales WeChat request to the CRM gateway.
 */
interface ChatbotApi {

    /** The chats deployed for the app: each entNumber with its upState. */
    @GET("chat/getChats")
    fun getChats(@Query("appId") appId: Int): Observable<BasicModel<List<ChatBean>>>

    /** One chat with its opening dialogue, staff cards and login texts. */
    @GET("chat/getChat")
    fun getChat(
        @Query("appId") appId: Int,
        @Query("skuId") skuId: Int,
        @Query("entNumber") entNumber: Int,
        @Query("version") version: String
    ): Observable<BasicModel<CustomerServiceBean>>

    /** The sales teacher's WeChat card; body is RetrofitClient.createCommonParam's signed JSON. */
    @POST("crm/getWeChatInfo")
    fun getWeChatInfo(@Body body: RequestBody): Observable<BasicModel<WeChatInfoBean>>
}
