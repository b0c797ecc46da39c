/*
 * Two-page pager in which position 0 creates a new pending-customers fragment and any other
 * position a new approved-customers fragment. FragmentStatePagerAdapter calls getItem whenever a
 * page has to be created and keeps a page's saved state when it is dropped.
 */
package com.drabera.mobilemoney.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabera.mobilemoney.template.ApprovedCustomerListFragment;
import com.drabera.mobilemoney.template.PendingCustomersFragment;

public class ReportPagerAdapter extends FragmentStatePagerAdapter {
    public ReportPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 falls through to the approved list.
        if (position == 0) {
            return PendingCustomersFragment.newInstance();
        } else {
            return ApprovedCustomerListFragment.newInstance();
        }
    }
}
