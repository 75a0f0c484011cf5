/*
 * Fetches paged book search results for the logged-in user from the note service, either a general
 * listing or by keyword. Both use a fixed page size of 20 and return the service's observable
 * without subscribing to it.
 */
package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.SearchBookBean;
import com.evdanix.note.mvp.data.SearchBookResultBean;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import io.reactivex.Observable;

import java.util.List;

public class SearchBookRepository implements SearchBookSource {

    @Override
    public Observable<BaseModel<List<SearchBookResultBean>>> searchBook(int nextPage) {
        return NoteServiceProvider.INSTANCE.getCustomNoteService().searchBookData(LoginUserInfoHelper.getInstance().getUserId(), nextPage, 20, false);
    }

    @Override
    public Observable<BaseModel<List<SearchBookBean>>> searchBookByKeyWord(String key, int nextPage) {
        return NoteServiceProvider.INSTANCE.getCustomNoteService().searchBook(LoginUserInfoHelper.getInstance().getUserId(), key, nextPage, 20);
    }
}
