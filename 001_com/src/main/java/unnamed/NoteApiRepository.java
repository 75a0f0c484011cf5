package unnamed;

import com.evdanix.note.mvp.data.BaseNoteBean;
import com.evdanix.note.mvp.data.NoteDetailBean;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

public class NoteApiRepository implements NoteApi3 {
    @Override
    public Observable<BaseNoteBean> deleteNote(long noteId) {
        return NoteServiceProvider.INSTANCE.getCustomNoteService().deleteNote(noteId);
    }

    @Override
    public Observable<BaseNoteBean<NoteDetailBean>> getNoteDetail(long noteId) {
        // The note id is part of the cache key, so each note caches separately. The TypeToken
        // keeps the full generic type, which erasure would otherwise lose.
        return NoteServiceProvider.INSTANCE.getCustomNoteService().getNoteDetail(noteId)
                .compose(RxCache.getDefault().transformObservable("NoteDetailActivityModelgetNoteDetailnid : " + noteId,
                new TypeToken<BaseNoteBean<NoteDetailBean>>() {
                }.getType(), CacheStrategies.firstRemote()))
                .map(CacheResult::getData);
    }
}
