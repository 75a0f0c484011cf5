/*
 * Presenter for adding books: it runs two paged searches through a SearchBookRepository, one by
 * keyword and one unfiltered, and reports results to a NoteAddBookView. The work runs on the io
 * scheduler and the view is updated on the Android main thread. The keyword search tracks a page
 * number in searchPageIndex. The unfiltered search tracks an item offset in pageIndex. Callers
 * reset or bump pageIndex between calls, so it must be set before searchBookData is called.
 */
package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.SearchBookBean;
import com.evdanix.note.mvp.data.SearchBookResultBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddBookPresenter {

    private NoteAddBookView view;
    private SearchBookRepository repository;
    /**
     * An item offset, not a page number: searchBookData adds the size of each non-empty result to
     * it.
     */
    private int pageIndex = 0;
    /**
     * The page number for keyword searches, starting at 1 and reset whenever the keyword changes.
     */
    private int searchPageIndex = 1;
    /**
     * The last keyword searched; it starts as null, so the first search always resets the page.
     */
    private String keyword = null;

    public AddBookPresenter(NoteAddBookView view) {
            this.view = view;
            this.repository = new SearchBookRepository();
    }


    public void addPageIndexOne() {
        this.pageIndex++;
    }

    /**
     * Returns the keyword page number, not the pageIndex offset used by searchBookData.
     */
    public int getPageSearchIndex() {
        return searchPageIndex;
    }

    public void resetPageIndex() {
        this.pageIndex = 0;
    }


    /**
     * 根据关键字搜索书籍
     *
     * @param str
     * @param refreshLayout
     */
    public void searchBookByKeyWord(final String str, final boolean refreshLayout) {
        // A new keyword restarts at page 1, while repeating the same keyword asks for the next
        // page; for example, "a" fetches page 1, "a" again fetches page 2, and "b" goes back to
        // page 1. str must not be null, since equals is called on it.
        if (!str.equals(keyword)) {
            searchPageIndex = 1;
            keyword = str;
        }
        repository.searchBookByKeyWord(str, searchPageIndex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This sits after subscribeOn, so it runs on the subscribing thread rather
                        // than on the io scheduler.
                        view.noteshowProgressDialig();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // This sits after observeOn, so it runs on the main thread, but only on
                        // completion; an error skips it.
                        view.notedissProgressDialig();
                    }
                })
                .subscribe(new Consumer<BaseModel<List<SearchBookBean>>>() {
                    @Override
                    public void accept(BaseModel<List<SearchBookBean>> response) throws Exception {
                        if (response.getState()==0) {
                            if(response.getResInfo().size()!=0){
                                // The page advances only when the result is non-empty, so an empty
                                // last page is requested again on the next call.
                                searchPageIndex++;
                            }
                            view.searchBookByKeyWordView(response, true, refreshLayout);
                        } else {
                            // A non-zero state passes null with a false flag, so the view must
                            // handle a null response.
                            view.searchBookByKeyWordView(null, false, refreshLayout);
                            view.showMessage(response.getStateInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is dismissed here as well, because doOnComplete does not fire
                        // on error.
                        view.notedissProgressDialig();
                        view.showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取数据
     * @param refreshLayout
     */
    public void searchBookData(final boolean refreshLayout) {
        // The request uses the current offset; for example, after a first load of 20 items it asks
        // from 20.
        repository.searchBook(pageIndex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.noteshowProgressDialig();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.notedissProgressDialig();
                    }
                })
                .subscribe(new Consumer<BaseModel<List<SearchBookResultBean>>>() {
                    @Override
                    public void accept(BaseModel<List<SearchBookResultBean>> response) throws Exception {
                        if (response.getState()==0) {
                            // The empty view is shown only for an empty first load; an empty later
                            // page still reaches searchBookView with the offset unchanged.
                            if(response.getResInfo().size()==0 && pageIndex ==0){
                                view.noteShowEmpty();
                            }else{
                                view.searchBookView(response, true, refreshLayout);
                                // The offset grows by the number of items received: 20 items from
                                // offset 0 give 20.
                                pageIndex += response.getResInfo().size();
                            }
                        } else {
                            view.searchBookView(null, false, refreshLayout);
                            view.showMessage(response.getStateInfo());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.notedissProgressDialig();
                        view.showMessage(throwable.getMessage());
                    }
                });

    }


}
