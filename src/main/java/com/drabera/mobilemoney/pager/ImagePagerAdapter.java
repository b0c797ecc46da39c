package com.drabera.mobilemoney.pager;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabera.mobilemoney.utils.AppLogger;

/**
 * Pager adapter which supports to show multiple images in the view.
 */
public class ImagePagerAdapter extends FragmentPagerAdapter implements
        ViewPager.OnPageChangeListener{
    private float pageScale;
    private Activity activity;
    private boolean blurred;
    private String showDots="";
    /**
     * showDotsVal is handed unchanged to every fragment the adapter creates.
     */
    public ImagePagerAdapter(Activity activity, FragmentManager fm, String showDotsVal) {
        super(fm);
        this.activity=activity;
        this.showDots=showDotsVal;
    }

    /**
     * Returns the no of views in the adapter.
     *
     * @return int value displaying no of views.
     */
    @Override
    public int getCount() {
        // With a count of 1 the pager only asks for position 0.
        return 1;
    }

    /**
     * Creates fragment object to get displayed in the viewpager
     *
     * @return fragment object.
     */
    @Override
    public Fragment getItem(int position) {
        // make the first pager bigger than others
        AppLogger.logDebug("",
                "getItem is called:");
          // Position 0 gets full scale and any other position 0.8. blurred is never reset, so once
          // true it stays true for later calls, including for position 0.
          if (position == 0)
            pageScale = 1;
         else {
            pageScale = 0.8f;
            blurred = true;
        }


        AppLogger.logDebug("getItem position", String.valueOf(position));


        return MarketImageFragment.newInstance(activity, position,
                pageScale, blurred, showDots);
    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
