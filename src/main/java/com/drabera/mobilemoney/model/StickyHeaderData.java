/*
 * Lets list items report whether each one is drawn as a sticky header or as a normal row.
 */
package com.drabera.mobilemoney.model;

public interface StickyHeaderData {

    boolean isHeaderView();
}
