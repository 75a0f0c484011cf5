package unnamed;

import com.evdanix.note.mvp.data.BaseNoteBean;
import com.evdanix.note.mvp.data.NoteDetailBean;

/**
 * The note detail page as its presenter ({@link NoteDetailPresenter}) drives it: the loaded note
 * and the outcome of deleting it.
 */
public interface NoteDetailView extends LoadView {

    void getNoteDetailView(BaseNoteBean<NoteDetailBean> bean);

    void deleteNoteView(BaseNoteBean bean);
}
