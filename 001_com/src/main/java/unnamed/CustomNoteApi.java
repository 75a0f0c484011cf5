package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.NoteDetailBean;
import com.evdanix.note.mvp.data.SearchBookBean;
import com.evdanix.note.mvp.data.SearchBookResultBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The calls on one note (NoteServiceProvider's customNoteService), beside NoteApi's book calls on
 * the same host. The tree names no paths for them: they are named after the methods, under
 * NoteApi's "api/note/", and the note id goes as "nid", as the detail's cache key names it.
 */
public interface CustomNoteApi {

    @FormUrlEncoded
    @POST("api/note/deleteNote")
    Observable<BaseModel> deleteNote(@Field("nid") long noteId);

    @FormUrlEncoded
    @POST("api/note/getNoteDetail")
    Observable<BaseModel<NoteDetailBean>> getNoteDetail(@Field("nid") long noteId);

    /**
     * The user's note books from an item offset, for the add-book list: NoteApi.getAllBookByUid's call
     * (its path and fields), answered as the list's rows.
     */
    @FormUrlEncoded
    @POST("api/noteBook/getNoteBookListByUid")
    Observable<BaseModel<List<SearchBookResultBean>>> searchBookData(@Field("uid") int userId, @Field("index") int index,
                                                                       @Field("size") int pageSize,
                                                                       @Field("hasSpecification") boolean hasSpecification);

    /** Books whose name matches the keyword, by page; named after the method, under NoteApi's "api/noteBook/". */
    @FormUrlEncoded
    @POST("api/noteBook/searchBook")
    Observable<BaseModel<List<SearchBookBean>>> searchBook(@Field("uid") int userId, @Field("keyword") String keyword,
                                                            @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
}
