/*
 * Makes a ViewPager wrap around. onPageSelected records the current page, and when scrolling comes
 * to rest a page at either end is replaced by the opposite end without animation.
 */
package com.drabera.mobilemoney.pager;

import androidx.viewpager.widget.ViewPager;

public class PageLoopListener implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private int currentPosition;
    private int scrollState;

    public PageLoopListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    // Jumps from the first page to the last one and from the last page to the first one
    private void loopToOppositeEnd(){
        // size is the last index. With a single page it is 0, so position 0 matches the first test
        // and setCurrentItem(0) leaves the pager where it is.
        int size = viewPager.getAdapter().getCount() - 1;

        if (currentPosition == 0) {
            viewPager.setCurrentItem(size, false);
        } else if (currentPosition == size) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    private boolean isSettling() {
        return scrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    private void loopIfNotSettling() {
        if (!isSettling()) {
            loopToOppositeEnd();
        }
    }

    private void handleScrollState(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            loopIfNotSettling();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs before scrollState is updated, so isSettling tests the state before this change.
        // Dragging straight to idle loops, but settling then idle does not.
        handleScrollState(state);
        scrollState = state;
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }
}
