/*
 * Sticky-list item that carries only a title and always reports itself as a header through
 * isHeaderView.
 */
package com.drabera.mobilemoney.model;

public class CategoryHeaderDraw implements StickyHeaderData {

    private String title;

    public CategoryHeaderDraw(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
    @Override
    public boolean isHeaderView() {
        return true;
    }
}
