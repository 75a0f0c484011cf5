package unnamed;

import com.evdanix.note.mvp.data.BaseNoteBean;
import com.evdanix.note.mvp.data.NoteDetailBean;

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
    Observable<BaseNoteBean> deleteNote(@Field("nid") long noteId);

    @FormUrlEncoded
    @POST("api/note/getNoteDetail")
    Observable<BaseNoteBean<NoteDetailBean>> getNoteDetail(@Field("nid") long noteId);
}
