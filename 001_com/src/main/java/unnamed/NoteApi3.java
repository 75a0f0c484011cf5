package unnamed;

import com.evdanix.note.mvp.data.BaseNoteBean;
import com.evdanix.note.mvp.data.NoteDetailBean;

import io.reactivex.Observable;

/**
 * Note calls returned as RxJava Observables, each taking the note's id.
 */
public interface NoteApi3 {

    Observable<BaseNoteBean> deleteNote(long noteId);

    Observable<BaseNoteBean<NoteDetailBean>> getNoteDetail(long noteId);

}
