package com.evdanix.note.mvp.data;

/**
 * One book of the note book lists NoteAddBookActivity shows (a keyword search hit, or through
 * SearchBookResultBean a book of the user's list): id, name, cover, publisher and author, under the
 * server's names as BookBean has them.
 */
public class SearchBookBean {

    private long id;
    private String name;
    private String bgPicUrl;
    private String publisher;
    private String author;

    public SearchBookBean() {
    }

    public SearchBookBean(long id, String name, String bgPicUrl, String publisher, String author) {
        this.id = id;
        this.name = name;
        this.bgPicUrl = bgPicUrl;
        this.publisher = publisher;
        this.author = author;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBgPicUrl() {
        return bgPicUrl;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getAuthor() {
        return author;
    }
}
