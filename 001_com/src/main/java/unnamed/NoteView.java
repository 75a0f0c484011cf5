package unnamed;

import com.evdanix.note.mvp.data.BaseNoteBean;
import com.evdanix.note.mvp.data.NoteBean;

/**
 * View contract for the note create and modify screens, plus the loading, empty and error states
 * it inherits from LoadView.
 */
public interface NoteView extends LoadView {
    void createNoteView(BaseNoteBean baseNoteBean);

    /**
     * Unlike createNoteView, this receives a response typed to NoteBean.
     */
    void modifyNoteView(BaseNoteBean<NoteBean> baseNoteBean);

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
