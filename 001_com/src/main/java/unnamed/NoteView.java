/*
 * Declares the screen callbacks for note creation and modification results, plus the empty,
 * progress, message and network-error states redeclared from LoadView.
 */
package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.NoteBean;

public interface NoteView extends LoadView {
    void createNoteView(BaseModel baseNoteBean);

    void modifyNoteView(BaseModel<NoteBean> baseNoteBean);

    @Override
    void noteShowEmpty();

    @Override
    void disEmpty();

    @Override
    void noteshowProgressDialig();

    @Override
    void notedissProgressDialig();

    @Override
    void showMessage(String msg);

    @Override
    void showNetError();
}
