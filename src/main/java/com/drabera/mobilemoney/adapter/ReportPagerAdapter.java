package com.drabera.mobilemoney.adapter;

import c.i.a.d_2;
import c.i.a.i;
import c.i.a.o;

import com.drabera.mobilemoney.template.ApprovedCustomerListFragment;
import com.drabera.mobilemoney.template.PendingCustomersFragment;

public class ReportPagerAdapter extends o {
    public ReportPagerAdapter(i fm) {
        super(fm);
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public d_2 e(int position) {
        // Position 0 yields a new pending-customers fragment. Any other position yields the
        // approved-customers fragment.
        if (position == 0) {
            return PendingCustomersFragment.newInstance();
        } else {
            return ApprovedCustomerListFragment.newInstance();
        }
    }
}
