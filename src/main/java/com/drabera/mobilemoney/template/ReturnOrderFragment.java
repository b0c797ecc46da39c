/*
 * Inflates the return form and wires its single button to open a ParentTemplate10 screen
 * configured by a fixed properties file.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.customwidgets.CustomButton;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.wc.salesman.R;

/**
 * Retailer return order entry; the button opens the return order and invoice list.
 */
public class ReturnOrderFragment extends ActionBarConfigurer {

    private CustomButton orderIdButton;

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater, ViewGroup container, Bundle state) {
        return layoutInflater.inflate(R.layout.fragment_return, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        TextInputEditText retailerNameEdt = view.findViewById(R.id.retailer_name_edt);
        TextView orderIdText = view.findViewById(R.id.order_id_tv);
        TextView invoiceIdText = view.findViewById(R.id.invoice_id);

        orderIdButton = view.findViewById(R.id.get_order_id_button);
        orderIdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString(
                        "PROPERTIES_FILE_NAME", "Return_Order_And_InvoiceList.properties");
                args.putString("nextTempalteName", "ParentTemplate10");
                // rtId is put in the bundle as an empty string rather than left out.
                args.putString("rtId", "");

                androidx.fragment.app.FragmentActivity activity = getActivity();
                // Navigation needs the hosting activity, so a tap after the fragment is detached
                // does nothing.
                if (activity != null) {
                    ActionHandler.proceedWithAction(
                            activity, args, R.id.navigation_template_content_framelayout);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Registers for options-menu callbacks, though this class inflates no menu of its own.
        setHasOptionsMenu(true);
    }
}
