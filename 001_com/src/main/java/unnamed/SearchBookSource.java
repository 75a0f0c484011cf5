package unnamed;

import com.evdanix.note.mvp.data.BaseNoteBean;
import com.evdanix.note.mvp.data.SearchBookBean;
import com.evdanix.note.mvp.data.SearchBookResultBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Where AddBookPresenter gets its books (SearchBookRepository): the user's book list from an item
 * offset, and a keyword search by page.
 */
public interface SearchBookSource {

    Observable<BaseNoteBean<List<SearchBookResultBean>>> searchBook(int nextPage);

    Observable<BaseNoteBean<List<SearchBookBean>>> searchBookByKeyWord(String key, int nextPage);
}
