/*
 * Fetches one retailer's details by the SelectedItemID argument, shows them in locked fields and
 * offers an edit menu action. onViewCreated binds the fields and submits request "0220" with a
 * RetailerParser. onSuccess receives the parsed Retailer, fills and locks the fields, and stores
 * the retailer, which enables the edit action. Edit copies the raw retailer values into a bundle
 * and opens the modify template.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.Retailer;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.RetailerParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.wc.salesman.R;

public class RetailerDetailFragment extends ActionBarConfigurer implements HeartbeatListener {

    /**
     * Null until onSuccess stores a parsed retailer, and the edit action checks it before opening
     * the form.
     */
    private Retailer retailer;
    private TextInputEditText nameField, phoneField, address1Field, address2Field, routeField, gstField, categoryField,
            idTypeField, idNumberField;
    private TextView locationTagView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return  inflater.inflate(R.layout.fragment_retailer_detail, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.retailer_detail_menu, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameField = view.findViewById(R.id.retailer_name_edt);
        phoneField = view.findViewById(R.id.retailer_phone_edt);
        address1Field = view.findViewById(R.id.retailer_address_1_edt);
        address2Field = view.findViewById(R.id.retailer_address_2_edt);
        routeField = view.findViewById(R.id.retailer_route_edt);
        gstField = view.findViewById(R.id.retailer_gst_edt);
        categoryField = view.findViewById(R.id.retailer_category_edt);
        idTypeField = view.findViewById(R.id.identification_id_type_edt);
        idNumberField = view.findViewById(R.id.identification_id_number_edt);
        locationTagView = view.findViewById(R.id.location_tag_tv);

        requestRetailerDetail();

    }

    private void requestRetailerDetail() {
        Bundle arguments = getArguments();
        // Requires arguments carrying SelectedItemID; the id is sent as Reference2.
        String id = arguments.getString("SelectedItemID");
        Bundle bundle = new Bundle();
        bundle.putString("Reference2", id);
        // The agent id is the application's stored phone number.
        bundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
        bundle.putString("ProcessorCode","201");
        bundle.putString("transactionType","201");
        // This fragment receives the parsed result through onSuccess, or onFailure.
        ActionHandler.submitWithConnectivityCheck("0220", bundle, getActivity(), new RetailerParser(), this);
    }

    @Override
    public void onSuccess(ResponseCallback response) {
        if(response instanceof Retailer){
            retailer = (Retailer) response;
            nameField.setText(retailer.name);
            phoneField.setText(retailer.mobileNumber);
            // Empty or null values are shown as "--" in each field below.
            address1Field.setText(TextUtils.isEmpty(retailer.address1) ? "--" : retailer.address1);
            address2Field.setText(TextUtils.isEmpty(retailer.address2) ? "--" : retailer.address2);
            String routeValue = retailer.routeName;
            if (TextUtils.isEmpty(routeValue)){
                routeField.setText("--");
            } else {
                // The route and id type hold '#'-separated parts, and only the second is shown,
                // e.g. "R1#North" shows "North".
                routeField.setText(routeValue.split("#")[1]);
            }
            String idType = retailer.idType;
            if(TextUtils.isEmpty(idType)){
                idTypeField.setText("--");
            } else {
                idTypeField.setText(idType.split("#")[1]);
            }
            gstField.setText(TextUtils.isEmpty(retailer.gstNumber) ? "--" : retailer.gstNumber);
            // The category also treats the literal text "null" as empty.
            categoryField.setText(TextUtils.isEmpty(retailer.categoryName)||(retailer.categoryName.equalsIgnoreCase("null"))?"--":retailer.categoryName);
            // Shows only whether geo coordinates exist, never the coordinates themselves.
            locationTagView.setText(TextUtils.isEmpty(retailer.geoCoordinates) ? "No" : "Yes");
            idNumberField.setText(TextUtils.isEmpty(retailer.idValue) ? "--" : retailer.idValue);

            // Disabling and removing focus together make every field read-only for display.
            nameField.setEnabled(false);
            phoneField.setEnabled(false);
            address1Field.setEnabled(false);
            address2Field.setEnabled(false);
            routeField.setEnabled(false);
            gstField.setEnabled(false);
            categoryField.setEnabled(false);
            idTypeField.setEnabled(false);
            idNumberField.setEnabled(false);

            nameField.setFocusable(false);
            phoneField.setFocusable(false);
            address1Field.setFocusable(false);
            address2Field.setFocusable(false);
            routeField.setFocusable(false);
            gstField.setFocusable(false);
            categoryField.setFocusable(false);
            idTypeField.setFocusable(false);
            idNumberField.setFocusable(false);

        }
    }

    @Override
    public void onError(TransactionResponse response) {
    }

    @Override
    public void onFailure(String headerCode, String message, String exceptionHeader) {
        AppUtils.showToast(getActivity(), exceptionHeader);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Edit is ignored until the details have loaded.
        if(id == R.id.action_edit && retailer != null){
            openEditScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    private void openEditScreen() {
        Bundle bundle = new Bundle();
        // The bundle carries the raw values, including the full '#' forms of the route and id
        // type, not the shortened text on screen.
        bundle.putString("ProcessorCode", "0220");
        bundle.putString("RetailerMobileNumber", retailer.mobileNumber);
        bundle.putString("BusinessName", retailer.name);
        bundle.putString("RegisteredAddress1", retailer.address1);
        bundle.putString("RegisteredAddress2", retailer.address2);
        bundle.putString("NationalID", retailer.idType);
        bundle.putString("IdValue",retailer.idValue);
        bundle.putString("RouteName",retailer.routeName);
        bundle.putString("RegisteredAddress3",retailer.gstNumber);
        bundle.putString("Reference2",retailer.id);
        bundle.putString("AssociateFirstName1",retailer.categoryName);
        bundle.putString("GeoCoordinate",retailer.geoCoordinates);
        bundle.putString("PROPERTIES_FILE_NAME", "Distributor_On_Board_modify_RetailerParentTemplate4.properties");
        bundle.putString("nextTempalteName", "ParentTemplate7");
        ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(), -1, "Distributor_On_Board_modify_RetailerParentTemplate4.properties", "ParentTemplate7",
                bundle, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked and the edit action never appears.
        setHasOptionsMenu(true);
    }

}
