package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.SearchBookBean;
import com.evdanix.note.mvp.data.SearchBookResultBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Where AddBookPresenter gets its books (SearchBookRepository): the user's book list from an item
 * offset, and a keyword search by page.
 */
public interface SearchBookSource {

    Observable<BaseModel<List<SearchBookResultBean>>> searchBook(int nextPage);

    Observable<BaseModel<List<SearchBookBean>>> searchBookByKeyWord(String key, int nextPage);
}
