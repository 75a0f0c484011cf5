package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.SearchBookBean;
import com.evdanix.note.mvp.data.SearchBookResultBean;

import java.util.List;

/**
 * View contract of the add-book list (NoteAddBookActivity) that AddBookPresenter drives: the
 * progress dialog, the two result lists (success flag, then whether the page replaces the list),
 * the empty state and messages.
 */
public interface NoteAddBookView {

    void noteshowProgressDialig();

    void notedissProgressDialig();

    void searchBookByKeyWordView(BaseModel<List<SearchBookBean>> response, boolean success, boolean refresh);

    void searchBookView(BaseModel<List<SearchBookResultBean>> response, boolean success, boolean refresh);

    void noteShowEmpty();

    void showMessage(String message);
}
