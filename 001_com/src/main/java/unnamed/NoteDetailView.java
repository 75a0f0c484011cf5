package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.NoteDetailBean;

/**
 * The note detail page as its presenter ({@link NoteDetailPresenter}) drives it: the loaded note
 * and the outcome of deleting it.
 */
public interface NoteDetailView extends LoadView {

    void getNoteDetailView(BaseModel<NoteDetailBean> bean);

    void deleteNoteView(BaseModel bean);
}
