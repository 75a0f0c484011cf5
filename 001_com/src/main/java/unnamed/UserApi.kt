/*
 * Retrofit interface for user-profile endpoints. Each call returns an RxJava Observable of
 * BaseModle, which sends the request when subscribed. The picture upload is multipart with userId
 * in the query string. The info, nickname and password calls are form-encoded POSTs with userId as
 * a field.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UserApi {

    /**
     * The part name includes quotes, so the Content-Disposition header comes out as
     * name="inputStream"; filename="image.png" and the server receives the body as a file upload.
     */
    @POST("/users/uploadHeadPic")
    @Multipart
    fun uploadHeadPic(
            @Query("userId") userId: Int,
            @Part("inputStream\"; filename=\"image.png") file: RequestBody): Observable<BaseModle<String>>

    //修改个人信息
    @FormUrlEncoded
    @POST("/users/updateUserInfo")
    fun modifyUserInfo(@Field("userId") userId: Int,
                       @FieldMap map: Map<String, String>): Observable<BaseModle<String>>

    //修改昵称
    @FormUrlEncoded
    @POST("/users/updateUserName")
    fun modifyNickName(@Field("userId") userId: Int,
                       @Field("oldUserName") oldUserName: String,
                       @Field("newUserName") newUserName: String): Observable<BaseModle<List<String>>>

    @FormUrlEncoded
    @POST("/users/updateUserPassWord")
    fun modifyPassWord(@Field("userId") userId: Int,
                       @Field("oldPassWord") oldPassWord: String,
                       @Field("newPassWord") newPassWord: String): Observable<BaseModle<String>>
}
