/*
 * Stand-in for the SwipeMenuListView library's SwipeMenu (no registry serves that library):
 * the menu items of one list row, built by a SwipeMenuCreator.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final Context context;
    private final int viewType;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    /** The view type of the row, as the list's adapter gives it. */
    public int getViewType() {
        return viewType;
    }
}
