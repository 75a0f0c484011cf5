package com.evdanix.video.bean;

import java.util.List;

/**
 * The book commodities sold beside a sku's videos (HttpServer's getBookCommodityList): their commodity ids,
 * the first of which the sell-book panel opens.
 */
public class BookCommodityBean {

    private List<Integer> bookCommodityList;

    public List<Integer> getBookCommodityList() {
        return bookCommodityList;
    }

    public void setBookCommodityList(List<Integer> bookCommodityList) {
        this.bookCommodityList = bookCommodityList;
    }
}
