// Stand-in for SwipeMenuListView by baoyz (com.baoyz.swipemenulistview.SwipeMenuCreator): fills the
// swipe menu of each row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
