/*
 * Fetches note data from the remote note service. Deletion goes straight through, while detail
 * requests pass through RxCache with a remote-first strategy and are then unwrapped from the cache
 * result to the plain response.
 */
package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.NoteDetailBean;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

public class NoteApiRepository implements NoteDetailRepository {
    @Override
    public Observable<BaseModel> deleteNote(long noteId) {
        return NoteServiceProvider.INSTANCE.getCustomNoteService().deleteNote(noteId);
    }

    @Override
    public Observable<BaseModel<NoteDetailBean>> getNoteDetail(long noteId) {
        // The cache key ends with the note id, so each note's detail is cached under its own
        // entry.
        return NoteServiceProvider.INSTANCE.getCustomNoteService().getNoteDetail(noteId)
                .compose(RxCache.getDefault().transformObservable("NoteDetailActivityModelgetNoteDetailnid : " + noteId,
                new TypeToken<BaseModel<NoteDetailBean>>() {
                }.getType(), CacheStrategies.firstRemote()))
                .map(CacheResult::getData);
    }
}
