package com.evdanix.note.mvp.data;

/**
 * A book of the user's note book list (the default list of NoteAddBookActivity, which shows it
 * beside the keyword hits), or one just added there from a BookBean.
 */
public class SearchBookResultBean extends SearchBookBean {

    public SearchBookResultBean() {
    }

    public SearchBookResultBean(long id, String name, String bgPicUrl, String publisher, String author) {
        super(id, name, bgPicUrl, publisher, author);
    }
}
