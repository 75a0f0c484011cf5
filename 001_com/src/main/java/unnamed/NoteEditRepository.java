/*
 * Declares the reactive calls that create a note or modify an existing one, each sending content,
 * an optional image and a classify id, and each returning an Observable server response.
 */
package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.NoteBean;

import io.reactivex.Observable;

import java.io.File;

public interface NoteEditRepository {
    Observable<BaseModel> createNote(long userId, int noteType, String content,
                                        File image, String classifyId, int sourcePlatform, int stateCode);

    Observable<BaseModel<NoteBean>> modifyNote(long noteId, int noteType, String content,
                                                  File image, boolean delete, String classifyId, String sourcePlatform);
}
