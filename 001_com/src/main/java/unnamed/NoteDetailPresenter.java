package unnamed;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads and deletes one note through {@link NoteApiRepository} and hands the answers to the note
 * detail page. A failed detail load falls back to the page's own copy of the note
 * (showNetError); a failed delete comes back as a failed answer, so the page re-enables its
 * buttons and shows why.
 */
public class NoteDetailPresenter {

    private final NoteDetailView view;
    private final NoteDetailRepository repository = new NoteApiRepository();

    public NoteDetailPresenter(NoteDetailView view) {
        this.view = view;
    }

    public void getNoteDetail(long noteId) {
        repository.getNoteDetail(noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> view.noteshowProgressDialig())
                .doFinally(view::notedissProgressDialig)
                .subscribe(view::getNoteDetailView, e -> view.showNetError());
    }

    public void deleteNote(long noteId) {
        repository.deleteNote(noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::deleteNoteView, e -> {
                    BaseModel failed = new BaseModel();
                    failed.setState(-1);
                    failed.setStateInfo("删除失败");
                    view.deleteNoteView(failed);
                });
    }
}
