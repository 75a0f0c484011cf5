/*
 * Retrofit interface exposing notebook endpoints as RxJava Observables. It covers creating and
 * updating books, either as multipart uploads with query parameters or as form posts, plus ISBN
 * lookup, detail, paged book lists and note listing. @Field values are form-encoded into the POST
 * body. Kotlin default arguments such as uid are evaluated at each call, so they read the
 * logged-in user's id at that moment.
 */
package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BaseResponse
import com.evdanix.note.mvp.data.BaseSearchBean
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.NoteBean
import com.evdanix.note.mvp.data.ScanResultBean
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

interface NoteApi {
    /**
     * Multipart post: params go into the URL query string and the optional file goes in as a part.
     * A null part is left out of the body.
     */
    @Multipart
    @Streaming
    @POST("api/noteBook/insertDuibaNoteBook")
    fun addBook(
        @QueryMap params: HashMap<String, String>,
        @Part fileContent: MultipartBody.Part? = null
    ): Observable<BaseModel<BookBean>>

    /**
     * Same path as addBook, but form-encoded, so it can send no file.
     */
    @FormUrlEncoded
    @POST("api/noteBook/insertDuibaNoteBook")
    fun addScanBook(
        @FieldMap params: HashMap<String, String>
    ): Observable<BaseModel<BookBean>>

    /**
     * Looks up a book by ISBN. A null isbnCode is left out of the form, and the response is a
     * ScanResultBean rather than a BaseModel wrapper.
     */
    @FormUrlEncoded
    @POST("api/noteBook/findBookFromLibrary")
    fun ScanBookData(
        @Field("isbnCode") isbnCode: String?
    ): Observable<ScanResultBean>

    @POST("api/noteBook/findDuibaNoteBookDetail")
    @FormUrlEncoded
    fun bookDetail(
        @Field("id") noteBookId: String?
    ): Observable<BaseModel<BookBean>>

    /**
     * Form-encoded counterpart of updateBook, carrying fields only and no file.
     */
    @POST("api/noteBook/updateDuibaNoteBook")
    @FormUrlEncoded
    fun updateFormBook(
        @FieldMap params: HashMap<String, String>?
    ): Observable<BaseModel<BookBean>>

    /**
     * Multipart update with params in the query string and an optional file part, mirroring
     * addBook.
     */
    @POST("api/noteBook/updateDuibaNoteBook")
    @Streaming
    @Multipart
    fun updateBook(
        @QueryMap params: HashMap<String, String>,
        @Part fileContent: MultipartBody.Part? = null
    ): Observable<BaseModel<BookBean>>

    /**
     * Pages by fields named index and size. getAllBookByUserId instead uses pageIndex and pageSize
     * against a different path, so the two are not interchangeable.
     */
    @POST("api/noteBook/getNoteBookListByUid")
    @FormUrlEncoded
    fun getAllBookByUid(
        @Field("uid") userid: String =LoginUserInfoHelper.getInstance().userId.toString(),
        @Field("index") index: Int,
        @Field("size") pageSize: Int = 20,
        @Field("hasSpecification") hasSpecification: Boolean = true
    ): Observable<BaseModel<List<BookBean>>>

    @POST("api/noteBook/getNoteBookListById")
    @FormUrlEncoded
    fun getAllBookByUserId(
        @Field("uid") userid: String =LoginUserInfoHelper.getInstance().userId.toString(),
        @Field("pageIndex") page: Int,
        @Field("pageSize") pageSize: Int = 20,
        @Field("hasSpecification") hasSpecification: Boolean = true
    ): Observable<BaseModel<List<BookBean>>>

    /**
     * Lists the notes of one notebook, 20 per page unless pagesize is given.
     */
    @POST("api/note/g-n-l-id")
    @FormUrlEncoded
    fun noteList(
        @Field("nbid") notebookid: String?,
        @Field("pageIndex") index: Int,
        @Field("pageSize") pagesize: Int = 20
    ): Observable<BaseModel<List<NoteBean>>>

    /**
     * 模糊检索
     */
    @POST("api/es-nb/search")
    @FormUrlEncoded
    fun getSearchByKeyWord(
        @Field("uid") userid: String = LoginUserInfoHelper.getInstance().userId.toString(),
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int = 20,
        @Field("keyword") keywrds: String = ""
    ): Observable<BaseModel<BaseSearchBean>>

    /**
     * 笔记模块获取百度接口剩余次数
     */
    @POST("api/note/validateCharacterRecognitionChance")
    @FormUrlEncoded
    fun getBaiduLimit(
        @Field("uid") userid: String = LoginUserInfoHelper.getInstance().userId.toString()
    ): Observable<BaseModel<String>>

    /**
     * 删除一个笔记本
     */
    @POST("api/noteBook/deleteBook")
    @FormUrlEncoded
    fun deleteBook(
        @Field("id") notebookuid: String?
    ): Observable<BaseResponse>
}
