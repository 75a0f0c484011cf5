package unnamed

import com.example.duia_customerService.base.BasicModel
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * The guide host's service that gives the chat the WeChat original id of the mini program it opens.
 */
class OriginalIdApiHolder private constructor() {

    interface OriginalIdApi {
        @GET("guideJumpCrm/getOriginalId")
        fun getOriginalId(): Observable<BasicModel<String>>
    }

    private val client = OkHttpClient.Builder().build()

    /** The base URL follows the current environment, as ChatbotClient's does. */
    fun makeRequest(): OriginalIdApi {
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .baseUrl(
                when (AppChannelConfig.getEnvironment()) {
                    127474 -> "http://guide.api.test.learnhub.example/"
                    193010 -> "http://guide.api.rd.learnhub.example/"
                    else -> "https://guide.api.learnhub.example/"
                }
            )
            .build().create(OriginalIdApi::class.java)
    }

    companion object {
        val instance: OriginalIdApiHolder by lazy { OriginalIdApiHolder() }
    }
}
