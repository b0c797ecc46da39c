/*
 * Hosts a screen for editing one customer. createIntent packs the Customer into the intent as a
 * parcelable under "_edit_customer". onCreate unpacks it and adds a CustomerEditFragment built
 * from it to the fragment_holder container.
 */
package com.drabera.mobilemoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drabera.mobilemoney.model.Customer;
import com.drabera.mobilemoney.template.CustomerEditFragment;
import com.lorratro.wc.salesman.R;

public class EditCustomerActivity extends BaseActionBarActivity {

	public static Intent createIntent(Context context, Customer customer) {
		Intent intent = new Intent(context, EditCustomerActivity.class);

		Bundle extras = new Bundle();
		extras.putParcelable("_edit_customer", customer);
		intent.putExtras(extras);

		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_holder);
		showSubtitle(getString(R.string.edit_customer));

		// The fragment is added only on first creation, because after recreation the fragment
		// manager restores the existing fragment. The intent must carry extras here, since
		// getExtras is dereferenced without a check.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			Customer customer = extras.getParcelable("_edit_customer");

			Fragment fragment = CustomerEditFragment.newInstance(customer);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.fragment_holder, fragment, fragment.getTag());
			transaction.commitAllowingStateLoss();
		}
	}
}
