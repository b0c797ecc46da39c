/*
 * Stand-in for the SwipeMenuListView library's SwipeMenuCreator (no registry serves that library):
 * builds the menu items of a row.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
