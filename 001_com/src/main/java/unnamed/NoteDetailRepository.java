/*
 * Asynchronous note operations by id: deleting a note or fetching its detail, each as an RxJava
 * Observable.
 */
package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.NoteDetailBean;

import io.reactivex.Observable;

public interface NoteDetailRepository {

    Observable<BaseModel> deleteNote(long noteId);

    Observable<BaseModel<NoteDetailBean>> getNoteDetail(long noteId);

}
