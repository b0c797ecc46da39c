package com.drabera.mobilemoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.Customer;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.CustomerParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

/**
 * Shows one customer read-only. An approved customer can be opened for editing in
 * EditCustomerActivity; after a save it is fetched again. The customer comes in the intent, or,
 * when only its id is given, is fetched with request "0220" as RetailerDetailFragment fetches a
 * retailer.
 */
public class CustomerDetailsActivity extends BaseActionBarActivity implements HeartbeatListener {

    private static final String EXTRA_CUSTOMER = "_customer";
    private static final String EXTRA_CUSTOMER_ID = "_customer_id";
    private static final String EXTRA_APPROVED = "_is_approved";

    private Customer customer;
    private TextView detailsText;
    private Button editButton;

    /**
     * @param approved true for a customer of the approved list, false for a pending one
     */
    public static Intent createIntent(Context context, Customer customer, boolean approved) {
        Intent intent = new Intent(context, CustomerDetailsActivity.class);
        intent.putExtra(EXTRA_CUSTOMER, customer);
        intent.putExtra(EXTRA_APPROVED, approved);
        return intent;
    }

    /**
     * For a list row that carries only the customer's id and status; the customer is fetched on
     * opening. APPROVED and ACTIVE count as approved.
     */
    public static Intent createIntentFromIds(Context context, String customerId, String status) {
        Intent intent = new Intent(context, CustomerDetailsActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(EXTRA_APPROVED, Customer.STATUS.APPROVED.equalsIgnoreCase(status)
                || Customer.STATUS.ACTIVE.equalsIgnoreCase(status));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        showSubtitle(getString(R.string.customer_details_title));

        detailsText = (TextView) findViewById(R.id.customer_details_tv);
        editButton = (Button) findViewById(R.id.customer_details_edit_btn);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(EditCustomerActivity.createIntent(CustomerDetailsActivity.this, customer), 1);
            }
        });

        customer = getIntent().getParcelableExtra(EXTRA_CUSTOMER);
        if (customer != null) {
            showCustomer();
        } else {
            requestCustomer(getIntent().getStringExtra(EXTRA_CUSTOMER_ID));
        }
    }

    /** The editor returns the saved customer's id: the details are fetched again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            requestCustomer(String.valueOf(data.getIntExtra(EXTRA_CUSTOMER_ID, 0)));
        }
    }

    private void requestCustomer(String customerId) {
        Bundle bundle = new Bundle();
        bundle.putString("Reference2", customerId);
        bundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
        bundle.putString("ProcessorCode", "201");
        bundle.putString("transactionType", "201");
        ActionHandler.submitWithConnectivityCheck("0220", bundle, this, new CustomerParser(), this);
    }

    private void showCustomer() {
        detailsText.setText(getString(R.string.customer_details_format,
                AppUtils.orNA(customer.getBusinessName()),
                AppUtils.orNA(customer.getMobileNumber()),
                AppUtils.orNA(customer.getEmail()),
                AppUtils.orNA(customer.getAddress()),
                AppUtils.orNA(customer.getAddressLine2()),
                AppUtils.orNA(customer.getCity()),
                AppUtils.orNA(customer.getState()),
                String.valueOf(customer.getZipCode()),
                AppUtils.orNA(customer.getGSTIN()),
                AppUtils.orNA(customer.getPANNumber()),
                AppUtils.orNA(customer.getCategory()),
                AppUtils.orNA(customer.getStatus())));
        // Only an approved customer is offered for editing.
        editButton.setVisibility(getIntent().getBooleanExtra(EXTRA_APPROVED, false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(ResponseCallback response) {
        if (response instanceof Customer) {
            customer = (Customer) response;
            showCustomer();
        }
    }

    @Override
    public void onError(TransactionResponse response) {
    }

    @Override
    public void onFailure(String transactionType, String transactionCode, String error) {
        AppUtils.showToast(this, error);
    }
}
